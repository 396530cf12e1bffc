package com.veldatra.sanguofengyunpu.entity.person.u6570u636eu7c7b

/**
 * personId ties this job row to its owner; id defaults to 0.
 */
data class PersonJobDB(
    val id: Int = 0,
    val personId: Int,
    var jobName: String,
    var year: Int
)
