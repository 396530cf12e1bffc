/*
 * Room entity for the liuYan table; answer and answerTime stay null until set, and id 0 lets Room
 * generate the key on insert.
 */
package com.veldatra.sanguofengyunpu.entity.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.veldatra.sanguofengyunpu.getTime

@Entity(tableName = "liuYan")
data class LiuYan (
    @PrimaryKey(true) val id:Int = 0,
    val liuYanID:Long = getTime(),
    val content:String = "你好",
    var answer:String? = null,
    val createTime:Long = getTime(),
    var answerTime:Long? = null
)
