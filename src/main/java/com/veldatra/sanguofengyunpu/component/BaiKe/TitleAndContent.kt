package com.veldatra.sanguofengyunpu.component.BaiKe

/** A heading and its body text. */
data class TitleAndContent(val title: String, val content: String)
