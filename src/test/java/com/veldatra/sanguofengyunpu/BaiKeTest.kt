/*
 * Drives the app from 主界面 into each 百科 mode and into the 三国志书 reader through the real navigation,
 * on a 411 by 1600 dp screen. Helpers wait on the activity view model's NavController route,
 * assert that text nodes exist, and scroll to a node before tapping it.
 */
package com.veldatra.sanguofengyunpu

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import com.veldatra.sanguofengyunpu.component.三国志.Book
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 百科 (jobs 16-17): the four modes from the 主界面 card, 相关作品's anthologies and the 三国志书 reader. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class BaiKeTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Fetched on each access from the activity's ViewModelProvider, so it returns the
     * activity-scoped instance.
     */
    private val vm get() = ViewModelProvider(rule.activity)[NewViewModel::class.java]

    /**
     * Polls for up to 10 seconds until the current route equals the given one.
     */
    private fun waitForRoute(route: String) = rule.waitUntil(10_000) { vm.navController.currentDestination?.route == route }

    private fun text(s: String, substring: Boolean = false) = rule.onNodeWithText(s, substring).assertExists()

    /**
     * Scrolls the node into view before clicking it.
     */
    private fun tap(s: String) = rule.onNodeWithText(s).performScrollTo().performClick()

    /** From 主界面 (agreeing to the privacy notice on the first start), a card button opens 百科 in its mode. */
    private fun open(mode: String) {
        // On a first start the privacy screen comes first and has to be confirmed.
        if (vm.navController.currentDestination?.route == "隐私合规") rule.onNodeWithText("确定").performClick()
        waitForRoute("主界面")
        tap(mode)
        waitForRoute("百科")
    }

    private fun back(route: String) {
        // popBackStack runs on the UI thread, as NavController calls require.
        rule.runOnUiThread { vm.navController.popBackStack() }
        waitForRoute(route)
    }

    @Test
    fun eachModeShowsItsTabsAndText() {
        open("历史")
        listOf("三国历史", "战争历史", "军事历史").forEach { text(it) }
        // 历史 opens on its first tab, 三国历史, whose content includes 群雄割据 and 192-200.
        text("群雄割据"); text("192-200")
        tap("时间界定")
        text("狭义从 220 年", substring = true)
        tap("战争历史")
        text("官渡之战"); text("结果：孙刘联军大败曹军。")
        back("主界面")

        open("小说")
        listOf("作者简介", "成书过程", "版本信息", "内容简介", "人物介绍", "主题思想", "艺术特色", "作品评价", "后世影响")
            .forEach { text(it) }
        text("号湖海散人", substring = true)
        tap("成书过程")
        text("（一）历史背景")
        // The last 小说 tab, then a mode with four tabs: it opens on its first tab.
        tap("后世影响")
        back("主界面")

        // 电视剧 opens on 基本信息, whose text is checked before switching tabs.
        open("电视剧")
        listOf("基本信息", "剧情简介", "分集剧情", "演职员表", "获奖记录", "剧集评价").forEach { text(it) }
        text("王扶林任总导演", substring = true)
        tap("演职员表")
        text("唐国强饰诸葛亮。")
        back("主界面")

        open("相关作品")
        // 相关作品 opens on the 三国志 anthology, so 魏书 is visible at once.
        text("魏书")
    }

    @Test
    fun eachAnthologyTabListsItsBooksByType() {
        open("相关作品")
        val tabs = mapOf(
            "三国志" to listOf("魏书" to "武帝纪", "蜀书" to "诸葛亮传", "吴书" to "吴主传"),
            "三国演义" to listOf("黄巾起义至董卓乱政（1-12 回）" to "第一回 宴桃园豪杰三结义 斩黄巾英雄首立功"),
            "诸葛亮" to listOf("经典文章" to "出师表", "心书·卷一" to "兵权", "心书·卷二" to "兵势", "便宜十六策" to "治国"),
            "曹植" to listOf("诗" to "七步诗", "赋" to "洛神赋"),
        )
        for ((tab, groups) in tabs) {
            tap(tab)
            for ((type, book) in groups) {
                text(type)
                // A book counts as being in a group when one of its ancestors has a child showing
                // that group's title.
                rule.onNodeWithText(book).assert(hasAnyAncestor(hasAnyChild(hasText(type))))
            }
        }
        // 洛神赋 sits under 赋, so none of its ancestors has a 诗 child.
        rule.onNodeWithText("洛神赋").assert(hasAnyAncestor(hasAnyChild(hasText("诗"))).not())
    }

    @Test
    fun aBookOpensWithItsParagraphsAndTheTogglesChangeThem() {
        open("相关作品")
        tap("诸葛亮")
        tap("诫子书")
        waitForRoute("三国志书")
        val original = "夫君子之行，静以修身，俭以养德。非淡泊无以明志，非宁静无以致远。"
        val translation = "君子的品行，以内心宁静来修养身心"
        text(original); text(translation, substring = true)
        // 诫子书 has three paragraphs, each labelled 第n段，共3段.
        text("第1段，共3段"); text("第3段，共3段")

        // The first toggle hides the translations but keeps the original text.
        rule.onAllNodes(isToggleable())[0].performClick() // 译文
        text(original)
        rule.onNodeWithText(translation, substring = true).assertDoesNotExist()
        // The second toggle hides the paragraph labels.
        rule.onAllNodes(isToggleable())[1].performClick() // 显示段落
        rule.onNodeWithText("第1段，共3段").assertDoesNotExist()

        // A translation with fewer paragraphs than the original still shows every paragraph.
        back("百科")
        rule.runOnUiThread {
            // The newline splits the text into two paragraphs, while the translation has only one.
            // The reader still shows 乙段, labelled 第2段，共2段.
            vm.lookBook = Book("残篇", "诗", "甲段\n乙段", "甲译")
            vm.navController.navigate("三国志书")
        }
        waitForRoute("三国志书")
        text("乙段"); text("第2段，共2段")
    }

    @Test
    fun aTitleWithoutStoredTextOpensTheNotCollectedState() {
        open("相关作品")
        tap("诸葛亮")
        tap("兵权")
        waitForRoute("三国志书")
        // 兵权 is listed under 心书·卷一 but has no stored text, so the reader shows the not-collected
        // message.
        text("文章暂未收录"); text("请返回")
    }
}
