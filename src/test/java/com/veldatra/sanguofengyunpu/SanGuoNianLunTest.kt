package com.veldatra.sanguofengyunpu

import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.veldatra.sanguofengyunpu.entity.KeyValueStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Jobs 10-11: 三国年轮 list, create/edit/delete through EditSanGuoNianLunDialog, playback (plain and 实验性界面). */
@RunWith(RobolectricTestRunner::class)
class SanGuoNianLunTest {
    private val seed = object : ExternalResource() {
        override fun before() {
            KeyValueStorage(ApplicationProvider.getApplicationContext<Context>()).put("同意隐私政策", true)
        }
    }
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(seed).around(rule)

    private val vm get() = ViewModelProvider(rule.activity)[NewViewModel::class.java]
    private val rings get() = vm.allSanGuoNianLun.value

    private val defaults = listOf("蜀汉年轮", "曹魏年轮", "东吴年轮", "丞相北伐", "三国后期")

    /** First-run seeding done: all built-in persons and the five default rings. */
    private fun ready() = rule.waitUntil(60_000) {
        rings.map { it.nianLunDB.name }.containsAll(defaults) && vm.allPersonStoryDB.value.size == vm.personStorage.getAllPerson().size
    }

    private fun openList() {
        ready()
        rule.onNode(hasText("三国年轮") and hasClickAction()).performScrollTo().performClick()
        rule.waitForIdle()
    }

    /** The clickable icons of a ring card: arrow, then (once opened) edit and delete. */
    private fun cardIcons(name: String): SemanticsNodeInteractionCollection =
        rule.onAllNodes(hasClickAction() and hasParent(hasText(name, substring = true)))

    private fun inDialog(text: String) = rule.onNode(hasText(text) and hasAnyAncestor(isDialog()))

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun defaultRingsAreListed() {
        openList()
        defaults.forEach { rule.onNodeWithText(it).assertExists() }
        val shu = rings.first { it.nianLunDB.name == "蜀汉年轮" }
        // the card names its persons (not the row objects) and counts them
        rule.onNode(hasText("蜀汉年轮") and hasText("共${shu.nameList.size}位人物") and hasText(shu.nameList.first().name)).assertExists()
    }

    @Test
    fun createRingWithTwoCountries() {
        openList()
        val fab = SemanticsMatcher("button without text") {
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.config.getOrNull(SemanticsProperties.Text) == null
        }
        rule.onNode(fab and hasClickAction()).performClick()
        rule.onNode(hasSetTextAction() and hasText("年轮名称（非必填）")).performTextInput("赤壁前后")
        rule.onNode(hasSetTextAction() and hasText("开始年份（整数）")).performTextInput("200")
        rule.onNode(hasSetTextAction() and hasText("结束年份（整数）")).performTextInput("215")
        inDialog("蜀汉").performClick() // off
        inDialog("蜀汉").performClick() // on again: 自动全选 selects its persons
        inDialog("曹魏").performClick()
        inDialog("保存").performClick()
        rule.waitUntil(10_000) { rings.any { it.nianLunDB.name == "赤壁前后" } }
        val ring = rings.first { it.nianLunDB.name == "赤壁前后" }
        val countries = vm.allPersonStoryDB.value.filter { p -> ring.nameList.any { it.name == p.person.name } }
            .map { it.person.country }.toSet()
        assertEquals(setOf("蜀汉", "曹魏"), countries)
        assertEquals(ring.nameList.size, ring.nianLunDB.personCount)
        assertEquals(200 to 215, ring.nianLunDB.startYear to ring.nianLunDB.endYear)
        assertEquals("添加年轮成功", toast())
        assertFalse(vm.showEditSanGuoNianLunDialog)
    }

    @Test
    fun createRefusesBadYearAndNoPerson() {
        openList()
        vm.showEditSanGuoNianLunDialog = true
        rule.onNode(hasSetTextAction() and hasText("开始年份（整数）")).performTextInput("二百")
        rule.onNode(hasSetTextAction() and hasText("结束年份（整数）")).performTextInput("215")
        inDialog("保存").performClick()
        assertEquals("开始或结束年份格式有误", toast())
        rule.onNode(hasSetTextAction() and hasText("二百")).performTextReplacement("200")
        inDialog("保存").performClick()
        assertEquals("至少添加1位人物", toast())
        rule.waitForIdle()
        assertEquals(5, rings.size)
        assertTrue(vm.showEditSanGuoNianLunDialog)
    }

    @Test
    fun editShowsStoredSelectionAndDropsDeselectedName() {
        openList()
        val before = rings.first { it.nianLunDB.name == "丞相北伐" }
        cardIcons("丞相北伐")[0].performScrollTo().performClick()
        rule.waitForIdle()
        cardIcons("丞相北伐")[1].performClick()
        inDialog("已选择${before.nameList.size}位人物").assertExists()
        val dropped = before.nameList.first().name
        rule.onNode(hasScrollToIndexAction() and hasAnyAncestor(isDialog())).performScrollToNode(hasText(dropped))
        rule.onNode(hasText(dropped) and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        inDialog("已选择${before.nameList.size - 1}位人物").assertExists()
        inDialog("保存").performClick()
        rule.waitUntil(10_000) { rings.first { it.nianLunDB.id == before.nianLunDB.id }.nameList.size == before.nameList.size - 1 }
        val after = rings.first { it.nianLunDB.id == before.nianLunDB.id }
        assertFalse(after.nameList.any { it.name == dropped })
        assertEquals("修改年轮成功", toast())
    }

    @Test
    fun deleteRing() {
        openList()
        cardIcons("三国后期")[0].performScrollTo().performClick()
        rule.waitForIdle()
        cardIcons("三国后期")[2].performClick()
        rule.waitUntil(10_000) { rings.size == 4 }
        assertFalse(rings.any { it.nianLunDB.name == "三国后期" })
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("三国后期")).fetchSemanticsNodes().isEmpty() }
        assertEquals("年轮删除成功", toast())
    }

    /** A one-person ring from the year before birth to the year after death: unborn, alive with age 1, dead with his span. */
    @Test
    fun playbackShowsUnbornAliveAndDead() {
        ready()
        val p = vm.allPersonStoryDB.value.map { it.person }.filter { it.ageGuess == 0 && it.diedYear > it.bornYear }.minBy { it.diedYear - it.bornYear }
        vm.addSanGuoNianLun("一生", p.bornYear - 1, p.diedYear + 1, listOf(p.name))
        rule.waitUntil(30_000) { rings.any { it.nianLunDB.name == "一生" } }
        openList()
        rule.onNode(hasText("一生", substring = true) and hasClickAction()).performClick()
        rule.onNodeWithText("${p.bornYear - 1}年").assertExists()
        rule.onNodeWithText(p.name).assertExists()
        rule.onAllNodes(hasText("岁", substring = true)).assertCountEquals(0)
        rule.onNodeWithContentDescription("下一年").performClick()
        rule.onNodeWithText("1").assertExists()
        rule.onNodeWithText("岁").assertExists()
        repeat(p.diedYear - p.bornYear + 1) { rule.onNodeWithContentDescription("下一年").performClick() }
        rule.onNodeWithText("${p.diedYear + 1}年").assertExists()
        rule.onNodeWithText("${p.diedYear - p.bornYear + 1}岁").assertExists()
        rule.onNodeWithContentDescription("下一年").assertIsNotEnabled()
    }

    @Test
    fun experimentalPlaybackOpensWhenSettingIsOn() {
        ready()
        rule.onAllNodes(isToggleable() and hasAnySibling(hasText("实验性界面")))[0].performScrollTo().performClick()
        openList()
        rule.onNode(hasText("丞相北伐", substring = true) and hasClickAction()).performClick()
        val start = rings.first { it.nianLunDB.name == "丞相北伐" }.nianLunDB.startYear
        rule.onNodeWithText("${start}年").assertExists()
        rule.onNodeWithText("播放").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("${start + 1}年").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("暂停").performClick()
        rule.onNodeWithContentDescription("下一年").assertDoesNotExist()
    }
}
