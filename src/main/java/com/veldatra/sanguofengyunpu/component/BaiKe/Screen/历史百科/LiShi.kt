package com.veldatra.sanguofengyunpu.component.BaiKe.Screen.历史百科

import com.veldatra.sanguofengyunpu.component.BaiKe.TitleAndContent

/**
 * time is a String, not a number, so no range or format is enforced.
 */
data class LiShi(val title: String, val time: String, val totalParts: List<TitleAndContent>)
