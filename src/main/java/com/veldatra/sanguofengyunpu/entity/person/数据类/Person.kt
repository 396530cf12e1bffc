/*
 * Holds one person's in-memory record: name, styled, born and died years, country, job, job type
 * and place, plus story and job lists that default to empty.
 */
package com.veldatra.sanguofengyunpu.entity.person.数据类

data class Person(
    val name: String,
    val styled: String = "",
    var bornYear: Int,
    var diedYear: Int,
    var country: String,
    var job: String,
    var jobType: String,
    var place: String = "",
    var url: String = "",
    var ageGuess: Int = 0,
    var storyList: List<Story> = listOf(),
    var jobList: List<PersonJob> = listOf()
)
