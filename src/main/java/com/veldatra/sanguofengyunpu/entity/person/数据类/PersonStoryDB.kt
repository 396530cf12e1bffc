/*
 * Room result that loads one person row together with all of its story and job rows.
 */
package com.veldatra.sanguofengyunpu.entity.person.数据类

import androidx.room.Embedded
import androidx.room.Relation

data class PersonStoryDB(
    @Embedded val person: PersonDB,
    @Relation(
        parentColumn = "id",
        entityColumn = "personId"
    )
    val storyList: List<StoryDB>,
    @Relation(
        parentColumn = "id",
        entityColumn = "personId"
    )
    val jobDBList: List<PersonJobDB>
)
