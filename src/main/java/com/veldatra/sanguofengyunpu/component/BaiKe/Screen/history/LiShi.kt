package com.veldatra.sanguofengyunpu.component.BaiKe.Screen.history

import com.veldatra.sanguofengyunpu.component.BaiKe.TitleAndContent

/**
 * year is a String, not a number, so no range or format is enforced.
 */
data class LiShi(val name: String, val year: String, val content: List<TitleAndContent>)
