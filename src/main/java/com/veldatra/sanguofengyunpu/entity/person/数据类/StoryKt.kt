package com.veldatra.sanguofengyunpu.entity.person.u6570u636eu7c7b

fun Story.toStoryDB(personId: Int): StoryDB {
    // id is left at 0, so inserting this gets a generated key.
    return StoryDB(
        personId = personId, year = year, title = title, content = content
    )
}
