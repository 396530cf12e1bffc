/*
 * Pairs a nianLunList row with all nameList rows whose nianLunId equals its id.
 */
package com.veldatra.sanguofengyunpu.entity.database.entity

import androidx.room.Embedded
import androidx.room.Relation

data class NianLun(
    @Embedded val nianLunDB: NianLunDB,
    @Relation(
        parentColumn = "id",
        entityColumn = "nianLunId"
    )
    val nameList:List<NianLunName>
)
