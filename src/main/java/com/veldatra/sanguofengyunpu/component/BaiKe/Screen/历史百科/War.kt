/*
 * Holds one war record, with time and result as free strings and content as a list of
 * TitleAndContent sections.
 */
package com.veldatra.sanguofengyunpu.component.BaiKe.Screen.历史百科

import com.veldatra.sanguofengyunpu.component.BaiKe.TitleAndContent

data class War(
    val name: String,
    val time: String,
    val leader: String,
    val result: String,
    val content: List<TitleAndContent>
)
