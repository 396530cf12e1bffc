/*
 * Room entity for nameList, with each row belonging to one nianLunList row through nianLunId.
 */
package com.veldatra.sanguofengyunpu.entity.database.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Inserting with a nianLunId absent from nianLunList fails the foreign key; the index serves the
 * cascade and relation lookups.
 */
@Entity(tableName = "nameList",
    foreignKeys = [
        ForeignKey(
        entity = NianLunDB::class,
        parentColumns = ["id"],
        childColumns = ["nianLunId"],
        onDelete = ForeignKey.CASCADE
    )
    ],
    indices = [
        Index("nianLunId")
    ])
data class NianLunName(
    @PrimaryKey(true) val id:Int = 0,
    val nianLunId:Long,
    val name:String,
)
