package com.veldatra.sanguofengyunpu.entity.map

/**
 * Same coordinates as Location, plus an id that defaults to 0 when omitted.
 */
data class LocationEntity(
    val id: Int = 0,
    val lat: Double,
    val lng: Double
)
