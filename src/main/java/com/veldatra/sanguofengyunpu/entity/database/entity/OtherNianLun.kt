package com.veldatra.sanguofengyunpu.entity.database.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Person rows join on nianLunId, the same column that getNameForNianLunID filters on.
 */
data class OtherNianLun(
    @Embedded var otherNianLunDB: OtherNianLunDB,
    @Relation(
        parentColumn = "id",
        entityColumn = "nianLunId"
    )
    var personList:List<OtherNianLunPerson>
)
