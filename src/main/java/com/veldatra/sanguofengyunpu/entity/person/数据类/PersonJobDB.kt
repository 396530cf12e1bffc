package com.veldatra.sanguofengyunpu.entity.person.数据类

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * personId ties this job row to its owner; id defaults to 0.
 */
@Entity(tableName = "personJob")
data class PersonJobDB(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val personId: Int,
    var jobName: String,
    var year: Int
)
