/*
 * Wraps a Story as a new, unsaved StoryDB row for the given person.
 */
package com.veldatra.sanguofengyunpu.entity.person.数据类

fun Story.toStoryDB(personId: Int): StoryDB {
    return StoryDB(
        personId = personId, year = year, title = title, content = content
    )
}
