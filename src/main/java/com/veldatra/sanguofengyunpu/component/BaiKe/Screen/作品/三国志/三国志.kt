/*
 * Builds the 三国志 anthology by joining the book lists from the 魏书, 蜀书 and 吴书 getters into one
 * Anthology.
 */
package com.veldatra.sanguofengyunpu.component.BaiKe.Screen.作品.三国志

import com.veldatra.sanguofengyunpu.component.三国志.Anthology
import com.veldatra.sanguofengyunpu.component.三国志.Book

fun 获取三国志(): Anthology = run {
    val list = mutableListOf<Book>()
        .apply {
            // The order of the addAll calls sets the book order: 魏, then 蜀, then 吴.
            addAll(获取三国志魏书())
            addAll(获取三国志蜀书())
            addAll(获取三国志吴书())
        }
    Anthology("三国志", list)
}
