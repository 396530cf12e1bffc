/*
 * Room entity for one person tied by nianLunId to a record id, with birth and death years and a
 * sort order.
 */
package com.veldatra.sanguofengyunpu.entity.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class OtherNianLunPerson(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var nianLunId: Int, // 年轮id
    var name: String, // 人物名称
    var bornYear: Int, // 出生年份
    var dieYear: Int, // 死亡年份
    var job: String = "", // 官职
    var order: Int = 0, // 排列顺序
)
