/*
 * Copies a PersonJob into a PersonJobDB for personId; id stays 0.
 */
@file:JvmName("PersonJobKt")

package com.veldatra.sanguofengyunpu.entity.person.数据类

fun PersonJob.toPersonJobDB(
    personId: Int
): PersonJobDB {
    return PersonJobDB(
        personId = personId,
        jobName = jobName,
        year = year)
}
