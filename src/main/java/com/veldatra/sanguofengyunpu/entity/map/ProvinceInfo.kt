/*
 * Short name, full name and administrative code of one provincial-level region.
 */
package com.veldatra.sanguofengyunpu.entity.map

data class ProvinceInfo(
    val name: String,        // 简称，如"北京"
    val fullName: String,    // 全称，如"北京市"
    val code: String         // 行政编码，如"110000"
)
