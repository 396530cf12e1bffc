package com.veldatra.sanguofengyunpu.entity

/**
 * A person's well-known lines.
 */
data class Catchphrase(val name: String, val list: List<AncientTextInfo>)

/**
 * One line: the original text, its modern rendering, then a note on where it comes from.
 */
data class AncientTextInfo(val original: String, val translation: String, val comment: String)
