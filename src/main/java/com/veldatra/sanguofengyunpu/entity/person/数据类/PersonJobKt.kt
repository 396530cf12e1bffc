@file:JvmName("PersonJobKt")

package com.veldatra.sanguofengyunpu.entity.person.u6570u636eu7c7b

fun PersonJob.toPersonJobDB(
    personId: Int
): PersonJobDB {
    // id keeps its default 0; only personId, jobName and year are set.
    return PersonJobDB(
        personId = personId,
        jobName = jobName,
        year = year)
}
