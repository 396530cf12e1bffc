/*
 * Room entity for one named record with content, a start and end year, three optional color values
 * and a cloud-origin flag; id 0 lets Room assign the key on insert.
 */
package com.veldatra.sanguofengyunpu.entity.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.veldatra.sanguofengyunpu.getTime

@Entity
data class OtherNianLunDB(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var name: String, // 年轮名称
    var content: String, // 年轮内容
    var startYear: Int, // 开始年份
    var endYear: Int, // 结束年份
    var noBornColor: Int? = null, // 未出生颜色
    var bornColor: Int? = null, // 出生
    var ageColor: Int? = null, // 年龄
    val createTime: Long = getTime(), // 创建时间
    var fromCloud: Boolean = false, // 是否来源于云端
)
