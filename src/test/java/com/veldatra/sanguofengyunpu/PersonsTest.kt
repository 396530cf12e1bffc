/*
 * Exercises the 人物 screens and the 剧情 and 台词 pages under Robolectric, comparing what the screen
 * and the view model show with the built-in list from PersonStorage.getAllPerson. The agreed rule
 * stores the policy flag before the activity starts, so each test begins on 主界面. Helpers find
 * nodes by text or by layout. menu picks the top bar's settings icon by its position, card scrolls
 * the person list to a name, and expand and icon reach a card's icons through a sibling
 * story-count text. Results are checked through shown (allPersonStoryDB), toasts, activities
 * started by the app and the navigation back stack. until polls with one 60-second limit.
 */
package com.veldatra.sanguofengyunpu

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.veldatra.sanguofengyunpu.entity.KeyValueStorage
import com.veldatra.sanguofengyunpu.entity.person.PersonStorage
import com.veldatra.sanguofengyunpu.entity.person.addDefaultSanGuoRenWu
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

/** Jobs 7–9: 人物 (list, search, filters, persons, stories, statistics, reset, menu), 剧情, 台词. */
@RunWith(RobolectricTestRunner::class)
class PersonsTest {

    /** The policy was agreed earlier, so the app starts on 主界面. */
    private val agreed = object : ExternalResource() {
        override fun before() =
            KeyValueStorage(ApplicationProvider.getApplicationContext<Context>()).put("同意隐私政策", true)
    }

    private val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The chain makes agreed run before the activity rule launches MainActivity.
     */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(agreed).around(rule)

    private val vm get() = ViewModelProvider(rule.activity)[NewViewModel::class.java]
    /**
     * The built-in persons: every expected name, count and story total here is derived from this
     * list.
     */
    private val defaults get() = PersonStorage.getAllPerson()
    /**
     * The view model's current person list, re-read on each access and so fit for polling.
     */
    private val shown get() = vm.allPersonStoryDB.value

    private fun until(condition: () -> Boolean) = rule.waitUntil(60_000, condition)

    /** 主界面 → 人物, once the seeded persons are loaded. */
    private fun openRenWu() {
        // Waits until every built-in person is loaded and then for idle, so the list is composed
        // before tests search it.
        rule.onNodeWithText("人物").performScrollTo().performClick()
        until { shown.size == defaults.size }
        rule.waitForIdle()
    }

    /** The top bar's Settings icon (the right one of its two bare icons) opens the menu. */
    private fun menu(item: String) {
        // Among clickable nodes with no text, those whose top edge is above 70 px of the root
        // count as the top bar, and the one furthest right is taken. With none, maxBy throws.
        val settings = rule.onAllNodes(bareIcon).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top < 70f }.maxBy { it.boundsInRoot.left }.id
        // A matcher on the node id targets exactly that node, since it has no text to match by.
        rule.onNode(SemanticsMatcher("Settings") { it.id == settings }).performClick()
        rule.onNodeWithText(item).performClick()
    }

    private fun card(name: String): SemanticsNodeInteraction {
        // The first scrollable list is the person list. It composes only the items near the
        // viewport, so it is scrolled until the name exists before the node is looked up.
        rule.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText(name))
        return rule.onNodeWithText(name)
    }

    /**
     * Exact label match, unlike the substring match used for fields in the ring tests.
     */
    private fun field(label: String) = rule.onNode(hasSetTextAction() and hasText(label))

    private fun filter(kind: String, option: String) {
        menu("筛选人物")
        rule.onNodeWithText(kind).performClick()
        // The last scrollable node is taken to be the option list of the open filter dialog; it is
        // scrolled so that the option exists before the click.
        rule.onAllNodes(hasScrollToIndexAction()).onLast().performScrollToNode(hasText(option))
        rule.onNodeWithText(option).performClick()
        click("确认")
    }

    private val bareIcon = hasClickAction() and !hasText("", substring = true)

    private fun click(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    /** The Add (0) and Edit (1) icons of the expanded card whose story count reads [count]. */
    private fun icon(count: String, index: Int) {
        val icons = bareIcon and hasAnySibling(hasText(count))
        rule.onAllNodes(icons)[index].performClick()
    }

    /**
     * Taps the card only when its icons are missing, so calling it on a card that is already
     * expanded does not tap it again.
     */
    private fun expand(name: String, count: String) {
        val icons = bareIcon and hasAnySibling(hasText(count))
        if (rule.onAllNodes(icons).fetchSemanticsNodes().isEmpty()) card(name).performClick()
    }

    @Test
    fun listShowsSeededPersonsSearchAndStatistics() {
        openRenWu()
        // Sorting both sides compares the sets of names regardless of the list's display order.
        assertEquals(defaults.map { it.name }.sorted(), shown.map { it.person.name }.sorted())
        rule.onNodeWithText("刘备").assertExists()
        // The last built-in person is reachable only by scrolling, which checks that the whole
        // list is present.
        card(defaults.last().name).assertExists()

        menu("搜索人物")
        rule.onNode(hasSetTextAction()).performTextInput("诸葛亮")
        click("确认")
        rule.onNodeWithText("共 1 位人物，搜索：诸葛亮").assertExists()
        rule.onNodeWithText("诸葛亮").assertExists()
        rule.onNodeWithText("刘备").assertDoesNotExist()

        menu("信息统计")
        val stories = defaults.sumOf { it.storyList.size }
        // Totals are computed from the built-in data: the person count and the sum of all story
        // lists.
        rule.onNodeWithText("共${defaults.size}位人物，共${stories}个人物事迹", substring = true).assertExists()
        listOf("蜀汉", "曹魏", "东吴", "群雄").forEach { country ->
            rule.onNodeWithText("$country${defaults.count { it.country == country }}位", substring = true).assertExists()
        }
    }

    @Test
    fun filtersSortByBirthByPlaceAndByPeriod() {
        openRenWu()
        // Stored order starts with 刘备 (161) and ends with the 群雄; by birth 董卓 (138) comes first.
        rule.onNodeWithText("董卓").assertDoesNotExist()
        filter("排序", "出生")
        rule.onNodeWithText("筛选出${defaults.size}个结果").assertExists()
        rule.onNodeWithText("董卓").assertIsDisplayed()
        rule.onNodeWithText("张角").assertIsDisplayed()
        // Scrolls to the 返回 entry and taps it to leave the filtered view before the next filter.
        card("返回").performClick()

        filter("出生地", "涿郡")
        // Expected count: built-in persons whose place starts with 涿郡.
        rule.onNodeWithText("筛选出${defaults.count { it.place.startsWith("涿郡") }}个结果").assertExists()
        listOf("刘备", "张飞", "孙礼").forEach { card(it).assertExists() }
        rule.onNodeWithText("曹操").assertDoesNotExist()
        card("返回").performClick()

        // 三国后期 (264..280): born by 269 and alive in 280.
        filter("时间段", "三国后期")
        rule.onNodeWithText("筛选出${defaults.count { it.bornYear <= 269 && it.diedYear >= 280 }}个结果").assertExists()
        card("孙皓").assertExists()
        rule.onNodeWithText("刘禅").assertDoesNotExist()
    }

    @Test
    fun addEditAndDeletePersonRefusingAnEmptyYear() {
        openRenWu()
        menu("添加人物")
        field("人物名称").performTextInput("测试将军")
        click("确认")
        // A name alone is refused for its missing years, and the dialog stays open, which is why
        // its title is still found.
        assertEquals("出生/去世年份格式有误", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("添加人物").assertExists()

        field("出生年份（整数）").performTextInput("190")
        field("去世年份（整数）").performTextInput("250")
        click("确认")
        until { shown.any { it.person.name == "测试将军" } }
        assertEquals(defaults.size + 1, shown.size)

        // A new person has no stories, so 0个事迹 identifies its card, and index 1 opens the edit
        // dialog.
        expand("测试将军", "0个事迹")
        icon("0个事迹", 1)
        rule.onNodeWithText("修改人物（测试将军）").assertExists()
        field("人物名称").performTextReplacement("测试都督")
        click("确认")
        until { shown.any { it.person.name == "测试都督" && it.person.bornYear == 190 } }

        expand("测试都督", "0个事迹")
        icon("0个事迹", 1)
        // 删除 sits in the edit dialog opened just above.
        click("删除")
        // The list can shrink before the toast, which is posted back to the main thread after.
        until { shown.size == defaults.size && ShadowToast.getTextOfLatestToast() == "删除成功！" }
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addEditAndDeleteStory() {
        openRenWu()
        // A lambda, so every call re-reads 刘备's current stories from the view model.
        val stories = { shown.first { it.person.name == "刘备" }.storyList }
        val count = stories().size
        expand("刘备", "${count}个事迹")
        icon("${count}个事迹", 0)
        field("事迹标题").performTextInput("试事")
        click("保存")
        // A title without a year is refused, and the dialog stays open for the fields filled next.
        assertEquals("事迹的年份格式有误！", ShadowToast.getTextOfLatestToast())
        field("发生年份（整数）").performTextInput("200")
        field("事迹内容").performTextInput("测试事迹内容")
        click("保存")
        until { stories().any { it.title == "试事" && it.year == 200 } }

        // A tap shows the story's text; tapping the text opens it for editing.
        rule.onNodeWithText("试事").performClick()
        rule.onNodeWithText("测试事迹内容").performClick()
        rule.onNodeWithText("修改人物事迹").assertExists()
        field("事迹标题").performTextReplacement("改事")
        click("保存")
        until { stories().any { it.title == "改事" } }

        // If the story text is no longer shown after the edit, tapping the title shows it again so
        // it can be opened.
        if (rule.onAllNodesWithText("测试事迹内容").fetchSemanticsNodes().isEmpty()) rule.onNodeWithText("改事").performClick()
        rule.onNodeWithText("测试事迹内容").performClick()
        click("删除")
        until { stories().size == count }
    }

    @Test
    fun resetLeavesExactlyOneCopyOfTheDefaults() {
        openRenWu()
        val names = defaults.map { it.name }.sorted()
        // A second NewViewModel in this process registers the defaults again.
        addDefaultSanGuoRenWu()
        val dao = vm.database.personDao()
        // Room refuses the main thread, so the extra person is written on a worker and join waits
        // for the write.
        thread {
            dao.addPerson(PersonDB(name = "测试将军", styled = "", bornYear = 190, diedYear = 250, country = "群雄", job = "", jobType = ""))
        }.join()
        until { shown.size == names.size + 1 }

        menu("重置数据")
        click("确认")
        // Reset must drop the added person; >= lets the wait end even while rows are still coming
        // in.
        until { shown.size >= names.size && shown.none { it.person.name == "测试将军" } }
        // A fixed pause lets any late inserts land, so the exact equalities below would catch a
        // second copy.
        Thread.sleep(2000)
        rule.waitForIdle()
        // Sorted names equal to the built-in names mean that each default appears exactly once.
        assertEquals(names, shown.map { it.person.name }.sorted())
        assertEquals(defaults.sumOf { it.storyList.size }, shown.sumOf { it.storyList.size })
        assertEquals(defaults.sumOf { it.jobList.size }, shown.sumOf { it.jobDBList.size })
    }

    @Test
    fun longPressMenuEntriesDoTheirJobs() {
        openRenWu()
        fun open(item: String) {
            // (161~223) is the year label on 刘备's card; a long press on it opens the card's menu.
            rule.onNodeWithText("(161~223)").performTouchInput { longClick() }
            rule.onNodeWithText(item).performClick()
        }
        open("汇报错误")
        rule.onNodeWithText("给我们留言").assertExists()
        rule.onNodeWithText("我发现刘备存在错误，请更新修正。").assertExists()
        click("取消")

        open("收藏人物")
        assertEquals(" 该功能暂未开放", ShadowToast.getTextOfLatestToast())

        // The app starts a chooser whose EXTRA_INTENT carries the shared text; nextStartedActivity
        // removes that intent from the queue, so each call reads the next share.
        fun sharedText() = shadowOf(rule.activity).nextStartedActivity
            .getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        open("分享人物")
        val shared = sharedText()
        assertTrue(shared.startsWith("刘备 字玄德 - 蜀汉") && shared.contains("赤壁之战"))

        open("百度百科")
        rule.waitForIdle()
        // This entry opens the in-app web route with the person's encyclopedia address as its url
        // argument.
        val entry = vm.navController.currentBackStackEntry!!
        assertEquals("网站/{url}", entry.destination.route)
        assertEquals("https://baike.baidu.com/item/刘备", entry.arguments!!.getString("url"))

        // shared from a search result: that person's own stories
        rule.runOnUiThread { vm.navController.popBackStack() }
        val zhuGe = defaults.first { it.name == "诸葛亮" }
        menu("搜索人物")
        rule.onNode(hasSetTextAction()).performTextInput("诸葛亮")
        click("确认")
        rule.onNodeWithText("(${zhuGe.bornYear}~${zhuGe.diedYear})").performTouchInput { longClick() }
        rule.onNodeWithText("分享人物").performClick()
        val sharedZhuGe = sharedText()
        assertTrue(sharedZhuGe.startsWith("诸葛亮"))
        // Each story must appear as "<year>年 <title>" plus a newline, which shows that the share
        // lists 诸葛亮's own stories.
        assertTrue(zhuGe.storyList.all { sharedZhuGe.contains(it.year.toString() + "年 " + it.title + "\n") })
    }

    @Test
    fun plotPagerExpandsAnEpisode() {
        rule.onNodeWithText("剧情").performScrollTo().performClick()
        rule.onNodeWithText("第1集").assertExists()
        // The episode text is hidden until its title is tapped.
        rule.onNodeWithText("桃园焚香", substring = true).assertDoesNotExist()
        rule.onNodeWithText("桃园结义").performClick()
        rule.onNodeWithText("桃园焚香", substring = true).assertExists()
    }

    @Test
    fun linesDialogListsAPersonsLines() {
        rule.onNodeWithText("台词").performScrollTo().performClick()
        // Totals come from the app's fixed line data: 6 persons and 11 lines.
        rule.onNodeWithText("共6位人物，11句台词").assertExists()
        rule.onNodeWithText("曹操").performClick()
        rule.onNodeWithText("曹操经典台词").assertExists()
        rule.onNodeWithText("共3句").assertExists()
        rule.onNodeWithText("宁教我负天下人，休教天下人负我。").assertExists()
        // Exactly one node holds this line, so the 曹操 dialog lists it once.
        assertEquals(1, rule.onAllNodesWithText("生子当如孙仲谋。").fetchSemanticsNodes().size)
    }
}
