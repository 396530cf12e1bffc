/*
 * Room entity for nianLunList; id 0 lets Room generate the key, and createTime sets NianLunDao's
 * newest-first order.
 */
package com.veldatra.sanguofengyunpu.entity.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "nianLunList")
data class NianLunDB (
    @PrimaryKey(true)
    val id:Int = 0,
    var name:String,
    var startYear:Int,
    var endYear:Int,
    var personCount:Int,
    val createTime:Long
)
