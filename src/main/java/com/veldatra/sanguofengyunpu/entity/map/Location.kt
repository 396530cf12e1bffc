/*
 * Plain latitude/longitude pair with no database mapping, unlike LocationEntity.
 */
package com.veldatra.sanguofengyunpu.entity.map

data class Location(
    val lat: Double,
    val lng: Double
)
