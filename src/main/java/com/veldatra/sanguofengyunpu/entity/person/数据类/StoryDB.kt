/*
 * Room table of stories, linked to their person through personId.
 */
package com.veldatra.sanguofengyunpu.entity.person.数据类

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "story")
data class StoryDB(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo(name = "personId")
    val personId: Int,
    @ColumnInfo(name = "year")
    var year: Int,
    @ColumnInfo(name = "title")
    var title: String,
    @ColumnInfo(name = "content")
    var content: String
)
