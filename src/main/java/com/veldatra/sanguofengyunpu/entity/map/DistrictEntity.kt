/*
 * Room row for table district, keyed by a string id, that also repeats its province's name, full
 * name and code.
 */
package com.veldatra.sanguofengyunpu.entity.map

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Fields without defaults must be given, while level, pinyin, nested child districts and polygon
 * coordinate lists default to null.
 */
@Entity(tableName = "district")
data class DistrictEntity(
    @PrimaryKey val id: String,
    val name: String,
    val level: Int? = null,
    val fullname: String,
    val pinyin: List<String>? = null,
    val locationId: Int,
    val districts: List<DistrictEntity>? = null,
    val polygon: List<List<Double>>?=null,
    val provinceName: String,
    val provinceFullName: String,
    val provinceCode: String
)
