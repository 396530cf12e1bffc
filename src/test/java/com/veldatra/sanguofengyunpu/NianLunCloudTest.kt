/*
 * Drives the own-ring screens (制作年轮, 我的年轮, 云端年轮) end to end under Robolectric, and checks the
 * local Room data through the view model and the rows of a remote SQL database reached over JDBC.
 * The seed rule runs before the activity rule: it marks the policy as agreed and empties both
 * cloud tables, so exact counts such as "0" or "1" read back from the cloud hold for each test.
 * Local rings are written through the DAO on a worker thread with io. The test then polls the view
 * model's allOtherNianLun value until they show, and only after that opens a menu entry through
 * open. Outcomes are read from the latest toast, from the view model, straight from Room through
 * stored, and from the cloud through cloud.
 */
package com.veldatra.sanguofengyunpu

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.veldatra.sanguofengyunpu.entity.KeyValueStorage
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLun
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLunDB
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLunPerson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.sql.DriverManager
import java.sql.Statement
import java.util.Properties
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** Jobs 12-14: 制作年轮, 我的年轮 and 云端年轮, with the local MariaDB as the remote database. */
@RunWith(RobolectricTestRunner::class)
class NianLunCloudTest {
    /**
     * The chain below runs this before MainActivity launches, so the agreement flag is already
     * stored when the app starts and both cloud tables are empty before any screen queries them.
     */
    private val seed = object : ExternalResource() {
        override fun before() {
            KeyValueStorage(ApplicationProvider.getApplicationContext<Context>()).put("同意隐私政策", true)
            sql {
                // Person rows are cleared before the rings they point to through nianLunId.
                it.executeUpdate("DELETE FROM othernianlunperson")
                it.executeUpdate("DELETE FROM othernianlun")
            }
        }
    }
    /**
     * Not annotated as a rule itself; it runs only as the inner link of chain.
     */
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(seed).around(rule)

    /**
     * A getter, so each use resolves the view model again from the current activity's store
     * instead of keeping a reference captured at construction.
     */
    private val vm get() = ViewModelProvider(rule.activity)[NewViewModel::class.java]
    /**
     * A snapshot of the current list; tests read it inside waitUntil, so it is polled again until
     * the asynchronous Room writes show up.
     */
    private val mine get() = vm.allOtherNianLun.value

    /**
     * Opens one connection per call and closes both the statement and the connection when block
     * returns. Anything block reads from a ResultSet must therefore be consumed inside it.
     */
    private fun <T> sql(block: (Statement) -> T): T {
        // If mysql.properties is missing from the classpath, the stream is null, nothing is loaded
        // and every setting must come from system properties.
        val file = Properties().apply { NianLunCloudTest::class.java.classLoader!!.getResourceAsStream("mysql.properties")?.use { load(it) } }
        // A system property named mysql.<key> overrides the file's <key>. For example, -Dmysql.url
        // wins over url in mysql.properties.
        fun setting(key: String) = System.getProperty("mysql.$key") ?: file.getProperty(key)
        return DriverManager.getConnection(setting("url"), setting("user"), setting("password"))
            .use { c -> c.createStatement().use(block) }
    }

    /**
     * Moves to the first row and returns column 1 as a string while the ResultSet is still open.
     * The query must therefore yield a row, and counts compare as strings such as "2".
     */
    private fun cloud(query: String) = sql { s -> s.executeQuery(query).use { it.next(); it.getString(1) } }

    /** A local ring 190-260 with 甲 (190-230) and 乙 (200-250). */
    /** Room refuses the main thread: runs [block] on another one and hands back its failure. */
    private fun io(block: () -> Unit) {
        // The worker stores any Throwable here, and after join() it is rethrown on the test
        // thread. An assertion or SQL error inside block then fails the test instead of ending
        // only the worker thread.
        var failure: Throwable? = null
        thread { try { block() } catch (t: Throwable) { failure = t } }.join()
        failure?.let { throw it }
    }

    /**
     * Inserts the ring first because its returned row id is needed as nianLunId for the two person
     * rows. Every seeded ring spans 190 to 260, and its content is 测试.
     */
    private fun seedRing(name: String, fromCloud: Boolean = false) {
        val dao = vm.database.otherNianLunDao()
        io {
            val id = dao.addNianLun(OtherNianLunDB(name = name, content = "测试", startYear = 190, endYear = 260, fromCloud = fromCloud)).toInt()
            dao.addName(OtherNianLunPerson(nianLunId = id, name = "甲", bornYear = 190, dieYear = 230))
            dao.addName(OtherNianLunPerson(nianLunId = id, name = "乙", bornYear = 200, dieYear = 250))
        }
        // Waiting for both persons, and not just the name, keeps later steps from reading a ring
        // whose person list is still incomplete.
        rule.waitUntil(10_000) { mine.any { it.otherNianLunDB.name == name && it.personList.size == 2 } }
    }

    /**
     * Returns the object shown by the view model, and fails with NoSuchElementException when no
     * ring has that name.
     */
    private fun ring(name: String): OtherNianLun = mine.first { it.otherNianLunDB.name == name }

    /** The ring as Room holds it now (screens edit the shown objects in place before saving). */
    private fun stored(name: String): OtherNianLun =
        runBlocking { vm.database.otherNianLunDao().getAllNianLunWithNames().first() }.first { it.otherNianLunDB.name == name }

    private fun open(menu: String) {
        // first-run seeding (persons, default rings) finishes before the test goes on
        rule.waitUntil(60_000) { vm.allSanGuoNianLun.value.size == 5 && vm.allPersonStoryDB.value.size == vm.personStorage.getAllPerson().size }
        // Scrolls the entry into view and then runs its click action instead of a touch, so an
        // entry that is only partly on screen still responds.
        rule.onNode(hasText(menu) and hasClickAction()).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
    }

    /**
     * Finds the editable node whose text contains the label; a substring match still finds it when
     * the label is only part of the node's text.
     */
    private fun field(label: String) = rule.onNode(hasSetTextAction() and hasText(label, substring = true))

    /**
     * Only clickable nodes inside a dialog match, so a button with the same text on the screen
     * behind the dialog is never chosen.
     */
    private fun inDialog(text: String) = rule.onNode(hasText(text) and hasClickAction() and hasAnyAncestor(isDialog()))

    /** The mode icon of a ring card in 制作年轮. */
    private fun modeIcon(name: String) = rule.onNode(hasClickAction() and hasParent(hasText("年轮名称：$name")))

    /**
     * Returns only the most recent toast, so each check has to follow directly after the action
     * that posts it.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Opens the ring's playback screen; 190年 is the seeded startYear, so its presence shows that
     * playback opened at the ring's first year.
     */
    private fun playRing(name: String) {
        seedRing(name)
        open("制作年轮")
        rule.onNodeWithText("年轮名称：$name").performClick()
        rule.onNodeWithText("190年").assertExists()
    }

    @Test
    fun quickCreateRefusesBlankNameThenDeletes() {
        // Starts from an empty local list, which the final isEmpty wait relies on.
        open("制作年轮")
        rule.onNodeWithText("快制年轮").performClick()
        // Only the description is filled, so the first 添加 must be refused with the empty-name
        // toast.
        field("年轮描述").performTextInput("三国群英")
        inDialog("添加").performClick()
        assertEquals("年轮的名称或内容不能为空", toast())
        field("年轮名称").performTextInput("群英")
        field("开始年份").performTextInput("184")
        field("结束年份").performTextInput("280")
        inDialog("添加").performClick()
        rule.waitUntil(10_000) { mine.any { it.otherNianLunDB.name == "群英" } }
        rule.onNodeWithText("年轮名称：群英").assertExists()
        // Switches the cards to delete mode, so the mode icon tapped next removes the ring instead
        // of playing it.
        rule.onNodeWithText("删除年轮").performClick()
        modeIcon("群英").performClick()
        rule.waitUntil(10_000) { mine.isEmpty() }
        assertEquals("改年轮已删除", toast())
    }

    @Test
    fun uploadThenUpdateInTheCloud() {
        // Uploading the seeded ring must create one cloud ring and its two person rows; the wait
        // polls the person count until it reaches "2".
        seedRing("北伐")
        open("制作年轮")
        rule.onNodeWithText("上传年轮").performClick()
        modeIcon("北伐").performClick()
        rule.waitUntil(10_000) { cloud("SELECT COUNT(*) FROM othernianlunperson") == "2" }
        assertEquals("测试", cloud("SELECT content FROM othernianlun WHERE name = '北伐'"))
        // Edits the entity held in the shown list, and io writes it to Room off the main thread
        // before 更新年轮 sends it again.
        val db = ring("北伐").otherNianLunDB.apply { content = "六出祁山" }
        val dao = vm.database.otherNianLunDao()
        io { dao.updateNianLun(db) }
        rule.onNodeWithText("更新年轮").performClick()
        modeIcon("北伐").performClick()
        rule.waitUntil(10_000) { cloud("SELECT content FROM othernianlun WHERE name = '北伐'") == "六出祁山" }
        // After the update the cloud still holds a single ring, so the update rewrote the uploaded
        // row instead of adding a second one.
        assertEquals("1", cloud("SELECT COUNT(*) FROM othernianlun"))
    }

    @Test
    fun cloudBornRingIsNotUploaded() {
        // fromCloud = true marks the ring as downloaded, and upload mode must then refuse it with
        // a toast.
        seedRing("下载的", fromCloud = true)
        open("制作年轮")
        rule.onNodeWithText("上传年轮").performClick()
        modeIcon("下载的").performClick()
        assertEquals("此年轮来自云端，无法上传", toast())
        // A fixed pause, not a condition wait, gives any stray upload time to arrive before the
        // count is checked as "0".
        Thread.sleep(500)
        assertEquals("0", cloud("SELECT COUNT(*) FROM othernianlun"))
    }

    @Test
    fun playPauseAndSlide() {
        // Play must advance from 190 to 191, and after 暂停 the slider jump must not restart
        // playback, so the button reads 播放 again.
        playRing("播放年轮")
        rule.onNodeWithText("播放").performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("191年")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("暂停").performClick()
        // The year slider is the only node that defines SetProgress; setting 230 must move the
        // shown year to 230年.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(230f) }
        rule.onNodeWithText("230年").assertExists()
        rule.onNodeWithText("播放").assertExists()
    }

    /** A bad interval is refused; 20 ms plays the 70 years within seconds (650 ms would take 45 s). */
    @Test
    fun setPlayInterval() {
        playRing("间隔年轮")
        rule.onNodeWithContentDescription("播放设置").performClick()
        // Replaces the current interval text, whatever its default, with a non-numeric value.
        field("年份间隔").performTextReplacement("快")
        inDialog("确认").performClick()
        assertEquals("时间间隔格式错误", toast())
        field("年份间隔").performTextReplacement("20")
        inDialog("确认").performClick()
        rule.onNodeWithText("播放").performClick()
        // 260 is the seeded endYear, so seeing 260年 means playback went through all 70 years at
        // the 20 ms interval.
        rule.waitUntil(15_000) { rule.onAllNodes(hasText("260年")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun changeRange() {
        // Moves the start from 190 to 200, then checks both the screen and the row stored in Room.
        playRing("范围年轮")
        rule.onNodeWithText("修改时间").performClick()
        field("开始年份").performTextReplacement("200")
        inDialog("修改").performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("200年")).fetchSemanticsNodes().isNotEmpty() }
        rule.waitUntil(10_000) { stored("范围年轮").otherNianLunDB.startYear == 200 }
    }

    @Test
    fun addEditAndDeletePerson() {
        playRing("人物年轮")
        rule.onNodeWithText("添加人物").performClick()
        // The add dialog opens with an empty name, so saving at once must be refused.
        inDialog("添加").performClick()
        assertEquals("人物名称不能为空", toast())
        field("人物名称").performTextInput("丙")
        field("出生年份").performTextInput("181")
        field("去世年份").performTextInput("234")
        inDialog("添加").performClick()
        // Waits for a clickable 丙, the card the edit step taps, rather than for any node with that
        // text.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("丙") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("编辑人物").performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("丙") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("丙") and hasClickAction()).performClick()
        field("人物名称").performTextReplacement("丁")
        inDialog("修改").performClick()
        // The rename is confirmed in Room before the screen is checked, because the shown objects
        // can change before they are saved.
        rule.waitUntil(10_000) { stored("人物年轮").personList.any { it.name == "丁" } }
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("丁") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("删除人物").performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("丁") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("丁") and hasClickAction()).performClick()
        // Deleting 丁 must leave exactly the two seeded persons, in their seeded order.
        rule.waitUntil(10_000) { stored("人物年轮").personList.map { it.name } == listOf("甲", "乙") }
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("丁")).fetchSemanticsNodes().isEmpty() }
    }

    /** Dragging 甲 past 乙 is kept once the add dialog saves the order, and the added person comes last. */
    @Test
    fun reorderIsSaved() {
        playRing("排序年轮")
        // the name is the card's drag handle
        rule.onNode(hasText("甲"), useUnmergedTree = true).performTouchInput {
            down(center)
            // Fifteen steps of 10 px move the pointer 150 px to the right in small moves, so the
            // drag sees a continuous motion instead of one jump.
            repeat(15) { moveBy(Offset(10f, 0f)) }
            up()
        }
        // Lets the drag and the reorder settle before the add dialog opens, because that dialog's
        // save writes the order.
        rule.waitForIdle()
        rule.onNodeWithText("添加人物").performClick()
        field("人物名称").performTextInput("丙")
        field("出生年份").performTextInput("181")
        field("去世年份").performTextInput("234")
        inDialog("添加").performClick()
        rule.waitUntil(10_000) { stored("排序年轮").personList.size == 3 }
        // 甲 was dragged behind 乙, and the new 丙 is appended last, which gives 乙, 甲, 丙.
        assertEquals(listOf("乙", "甲", "丙"), stored("排序年轮").personList.map { it.name })
        // the ring's persons read by the ring's id
        val ring = stored("排序年轮")
        // Reads the same persons through the per-ring query; comparing sets of ids ignores order
        // and checks only that both queries return the same rows.
        val byRing = runBlocking { vm.database.otherNianLunDao().getNameForNianLunID(ring.otherNianLunDB.id).first() }
        assertEquals(ring.personList.map { it.id }.toSet(), byRing.map { it.id }.toSet())
    }

    @Test
    fun colourIsKeptAfterReopening() {
        playRing("颜色年轮")
        // The colour entry is scrolled into view first; 颜色3 must then set bornColor to the purple
        // value below.
        rule.onNodeWithText("颜色(未去世)").performScrollTo().performClick()
        rule.onNodeWithContentDescription("颜色3").performClick()
        val purple = Color(0xFF6A1B9A).toArgb()
        rule.waitUntil(10_000) { stored("颜色年轮").otherNianLunDB.bornColor == purple }
        // Goes back through the activity's dispatcher to the ring list, so reopening the ring
        // reloads it into showMyNianLun.
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("年轮名称：颜色年轮").performClick()
        assertEquals(purple, vm.showMyNianLun!!.otherNianLunDB.bornColor)
        // ageColor stays null, so choosing the not-yet-dead colour changed only bornColor.
        assertEquals(null, vm.showMyNianLun!!.otherNianLunDB.ageColor)
    }

    /**
     * Each cloud ring i gets name 云i and createTime i, plus one person 甲. LAST_INSERT_ID() refers
     * to the ring just inserted on this same connection. For example, seedCloud(2) adds 云1 and 云2
     * with one person each.
     */
    private fun seedCloud(count: Int) = sql { s ->
        (1..count).forEach { i ->
            s.executeUpdate("INSERT INTO othernianlun (name, content, startYear, endYear, createTime) VALUES ('云$i', '云端', 190, 260, $i)")
            s.executeUpdate("INSERT INTO othernianlunperson (nianLunId, name, bornYear, dieYear, job) VALUES (LAST_INSERT_ID(), '甲', 190, 230, '')")
        }
    }

    @Test
    fun cloudListPagesByTwenty() {
        // With 21 rings a page shows 20, so the second page holds the one left over, which here is
        // 云21.
        seedCloud(21)
        open("云端年轮")
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("20条数据")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("第1页").assertExists()
        rule.onNodeWithText("下一页").performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("1条数据")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("云21").assertExists()
        rule.onNodeWithText("第2页").assertExists()
    }

    @Test
    fun downloadUsesOneOfTheQuota() {
        // The download quota shows 10 at first, and one download must lower it to 9, both on
        // screen and in KeyValueStorage under xiaZaiYunDuanCiShu.
        seedCloud(1)
        open("云端年轮")
        rule.onNodeWithText("可下载次数：10次").assertExists()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("云1")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("下载").performClick()
        rule.waitUntil(10_000) { mine.any { it.otherNianLunDB.name == "云1" } && vm.xiaZaiYunDuanCiShu == 9 }
        rule.onNodeWithText("可下载次数：9次").assertExists()
        // A downloaded ring is marked fromCloud, which is the flag that later blocks its upload,
        // and it brings its single person along.
        assertTrue(ring("云1").otherNianLunDB.fromCloud)
        assertEquals(listOf("甲"), ring("云1").personList.map { it.name })
        assertEquals(9, KeyValueStorage(rule.activity).get("xiaZaiYunDuanCiShu", 10))
    }

    @Test
    fun deleteRemovesTheCloudRing() {
        seedCloud(2)
        open("云端年轮")
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("2条数据")).fetchSemanticsNodes().isNotEmpty() }
        // Deletes the first listed cloud ring; afterwards only 云2 must remain, and only one person
        // row, so the ring's person rows are removed as well.
        rule.onAllNodes(hasText("删除") and hasClickAction())[0].performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("1条数据")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals("云2", cloud("SELECT GROUP_CONCAT(name) FROM othernianlun"))
        assertEquals("1", cloud("SELECT COUNT(*) FROM othernianlunperson"))
    }
}
