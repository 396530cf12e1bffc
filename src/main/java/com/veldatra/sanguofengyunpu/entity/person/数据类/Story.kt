/*
 * Plain story value with no row id or owning person.
 */
package com.veldatra.sanguofengyunpu.entity.person.数据类

data class Story(
    val year: Int,
    val title: String,
    val content: String
)
