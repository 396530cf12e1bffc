/*
 * Room row for the person table, holding Person's single-value fields but not its story or job
 * lists; leaving id at 0 lets Room generate it on insert.
 */
package com.veldatra.sanguofengyunpu.entity.person.数据类

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "person")
data class PersonDB(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    var name: String,
    var styled: String,
    var bornYear: Int,
    var diedYear: Int,
    var country: String,
    var job: String,
    var jobType: String,
    var place: String = "",
    var url: String = "",
    var ageGuess: Int = 0
)
