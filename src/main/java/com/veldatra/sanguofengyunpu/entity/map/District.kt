/*
 * Data model of a district tree: each node has a location and may nest child districts and a
 * polygon.
 */
package com.veldatra.sanguofengyunpu.entity.map

data class District(
    val id: String,
    val name: String,
    val level: Int? = null,
    val fullname: String,
    val pinyin: List<String>? = null,
    val location: Location,
    val districts: List<District>? = null,
    val polygon: List<List<Double>>? = null
)
