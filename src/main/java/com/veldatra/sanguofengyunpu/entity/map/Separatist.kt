/*
 * A serializable Room table row with optional coordinates and a list of place names; an id of 0
 * lets Room generate the key on insert.
 */
package com.veldatra.sanguofengyunpu.entity.map

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "separatist")
data class Separatist(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    var name: String,
    var lat: Double? = null,
    var lng: Double? = null,
    var fillColor: Int,
    var year: Int,
    var placeList: List<String> = emptyList(),
)
