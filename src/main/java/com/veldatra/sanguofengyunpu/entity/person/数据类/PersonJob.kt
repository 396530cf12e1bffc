/*
 * A job name paired with a year, kept in Person.jobList.
 */
package com.veldatra.sanguofengyunpu.entity.person.数据类

data class PersonJob(val jobName: String, val year: Int)
