package com.veldatra.sanguofengyunpu.entity.person.u6570u636eu7c7b

/**
 * Copies each field by name; any PersonDB parameter not listed here takes its default.
 */
fun Person.toPersonDB(): PersonDB {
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
