package com.veldatra.sanguofengyunpu.entity.person.u6570u636eu7c7b

/**
 * Turned into PersonJobDB by toPersonJobDB, which adds the owning personId.
 */
data class PersonJob(val jobName: String, val year: Int)
