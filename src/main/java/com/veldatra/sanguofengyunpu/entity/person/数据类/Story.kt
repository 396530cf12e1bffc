package com.veldatra.sanguofengyunpu.entity.person.u6570u636eu7c7b

/**
 * Plain model with no person link; toStoryDB supplies personId when storing.
 */
data class Story(
    val year: Int,
    val title: String,
    val content: String
)
