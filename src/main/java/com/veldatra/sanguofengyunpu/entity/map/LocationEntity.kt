/*
 * Room row in table location_entity storing one latitude/longitude pair.
 */
package com.veldatra.sanguofengyunpu.entity.map

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id defaults to 0, so Room assigns a fresh key on insert.
 */
@Entity(tableName = "location_entity")
data class LocationEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val lat: Double,
    val lng: Double
)
