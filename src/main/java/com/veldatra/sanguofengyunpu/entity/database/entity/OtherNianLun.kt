package com.veldatra.sanguofengyunpu.entity.database.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Person rows join on nianLunid, the same column that getNameForNianLunID filters on.
 */
data class OtherNianLun(
    @Embedded var otherNianLunDB: OtherNianLunDB,
    @Relation(
        parentColumn = "id",
        entityColumn = "nianLunid"
    )
    var personList:List<OtherNianLunPerson>
)
