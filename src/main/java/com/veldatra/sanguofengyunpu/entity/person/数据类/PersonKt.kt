/*
 * Copies every field of an in-memory Person one to one into a new PersonDB row.
 */
package com.veldatra.sanguofengyunpu.entity.person.数据类

fun Person.toPersonDB(): PersonDB {
    // Any PersonDB parameter not named here takes its declared default.
    return PersonDB(
        name = name,
        styled = styled,
        bornYear = bornYear,
        diedYear = diedYear,
        country = country,
        job = job,
        jobType = jobType,
        place = place,
        url = url,
        ageGuess = ageGuess
    )

}
