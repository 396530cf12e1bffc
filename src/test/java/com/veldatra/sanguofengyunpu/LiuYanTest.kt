/*
 * Tests the message feature of MainActivity against both the app's Room database and a remote SQL
 * database reached over JDBC. The seed resource runs before the activity is launched: it empties
 * the remote table and adds one answered row, and it stores the same message in Room without an
 * answer. Each test then drives the dialog, the records screen or the admin console through
 * semantics actions. It waits on the view model's state, the latest toast or remote row counts. A
 * random id keeps each run's rows and texts distinct.
 */
package com.veldatra.sanguofengyunpu

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.veldatra.sanguofengyunpu.entity.KeyValueStorage
import com.veldatra.sanguofengyunpu.entity.database.AppDatabase
import com.veldatra.sanguofengyunpu.entity.database.entity.LiuYan
import org.junit.Assert.assertEquals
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
import java.util.UUID
import kotlin.concurrent.thread

/** Job 15 against the local MariaDB: leave a message, 留言记录 with answers and badge, the admin console. */
@RunWith(RobolectricTestRunner::class)
class LiuYanTest {
    /**
     * Masking keeps the low 40 bits, so the id is never negative and at most 2^40−1. It serves as
     * liuYanID and as both timestamps of the seeded row.
     */
    private val id = UUID.randomUUID().mostSignificantBits and 0xFFFFFFFFFFL
    private val question = "赤壁之战是哪一年？$id"

    /** Before the activity: policy agreed, a message kept locally that is answered only remotely. */
    private val seed = object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            KeyValueStorage(context).put("同意隐私政策", true)
            sql {
                it.executeUpdate("DELETE FROM LiuYan")
                // Only the remote row carries an answer. The local copy added next has none, so
                // the start-up sync has an answer to bring in.
                it.executeUpdate("INSERT INTO LiuYan (liuYanID, content, answer, createTime, answerTime) VALUES ($id, '$question', '建安十三年 $id', $id, $id)")
            }
            // Room refuses queries on the main thread by default, so the insert runs on a worker
            // thread. join makes it finish before the compose rule launches the activity.
            thread { AppDatabase.getDatabase(context).liuYanDao().addLiuYan(LiuYan(liuYanID = id, content = question)) }.join()
        }
    }

    private val rule = createAndroidComposeRule<MainActivity>()

    /**
     * outerRule(seed).around(rule) runs seed.before() before the activity starts. In the other
     * order, the app's start-up sync could run before the rows exist.
     */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(seed).around(rule)

    private val vm get() = ViewModelProvider(rule.activity)[NewViewModel::class.java]

    /**
     * A system property mysql.<key> wins over the same key in mysql.properties on the test class
     * path. The statement and connection are closed once block returns.
     */
    private fun <T> sql(block: (Statement) -> T): T {
        val file = Properties().apply { LiuYanTest::class.java.classLoader!!.getResourceAsStream("mysql.properties")?.use { load(it) } }
        fun setting(key: String) = System.getProperty("mysql.$key") ?: file.getProperty(key)
        return DriverManager.getConnection(setting("url"), setting("user"), setting("password"))
            .use { c -> c.createStatement().use(block) }
    }

    /**
     * where is pasted into the SQL as it is, and the single result row holds the count.
     */
    private fun remoteCount(where: String) =
        sql { s -> s.executeQuery("SELECT COUNT(*) FROM LiuYan WHERE $where").use { it.next(); it.getInt(1) } }

    /**
     * Invokes the OnClick action directly instead of a touch, so the entry need not lie inside the
     * test window.
     */
    private fun openDialog() {
        rule.onNodeWithText("给我们留言").performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun messageIsStoredLocallyAndRemotely() {
        openDialog()
        val text = "希望加入更多人物 $id"
        rule.onNode(hasSetTextAction()).performTextInput(text)
        rule.onNodeWithText("提交").performClick()
        // Both the Room list and the success toast must show the message before the remote row is
        // counted.
        rule.waitUntil(30_000) { vm.allLiuYan.value.any { it.content == text } && ShadowToast.getTextOfLatestToast() == "留言已提交" }
        assertEquals(1, remoteCount("content = '$text'"))
    }

    @Test
    fun blankMessageIsRefused() {
        openDialog()
        rule.onNode(hasSetTextAction()).performTextInput("   ")
        rule.onNodeWithText("提交").performClick()
        assertEquals("空白留言无法提交", ShadowToast.getTextOfLatestToast())
        rule.onAllNodesWithText("给我们留言").assertCountEquals(2)
        // Only the seeded row exists remotely, so nothing was sent.
        assertEquals(1, remoteCount("1 = 1"))
    }

    @Test
    fun remoteAnswerReachesRecordsAndBadge() {
        // The badge reaches 1 when the seeded remote answer matches the one unanswered local
        // message.
        rule.waitUntil(30_000) { vm.liuYanBadgeCount == 1 }
        rule.waitUntil(30_000) { vm.allLiuYan.value.any { it.answer != null } } // Room's list with the answer
        rule.onNodeWithText("1").assertExists()
        rule.onNodeWithText("留言记录").performSemanticsAction(SemanticsActions.OnClick)
        // The records list is scrolled until the answer line is composed, since it may start
        // beyond the window.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("回复：建安十三年 $id"))
        rule.onNodeWithText(question).assertExists()
    }

    @Test
    fun viewAnswerShowsAnAnswerGivenAfterTheStart() {
        rule.waitUntil(30_000) { vm.liuYanBadgeCount == 1 } // the start's sync is done
        // id + 1 differs from the seeded id, and its timestamps are later than the seeded ones.
        val later = id + 1
        val dao = vm.database.liuYanDao()
        thread { dao.addLiuYan(LiuYan(liuYanID = later, content = "后问 $id")) }.join()
        sql { it.executeUpdate("INSERT INTO LiuYan (liuYanID, content, answer, createTime, answerTime) VALUES ($later, '后问 $id', '后答 $id', $later, $later)") }
        rule.waitUntil(10_000) { vm.allLiuYan.value.size == 2 }
        rule.onNodeWithText("留言记录").performSemanticsAction(SemanticsActions.OnClick)
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("后问 $id"))
        // onNodeWithText needs exactly one match, which holds because only the later message still
        // lacks a local answer.
        rule.onNodeWithText("查看回复").performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("回复：后答 $id").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("查看回复").assertDoesNotExist()
    }

    @Test
    fun adminConsoleListsAnswersAndDeletes() {
        openDialog()
        // The text showMessage, submitted through the same dialog, leads to the admin console,
        // which lists the remote messages.
        rule.onNode(hasSetTextAction()).performTextInput("showMessage")
        rule.onNodeWithText("提交").performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText(question).fetchSemanticsNodes().isNotEmpty() }
        // The answer field is found by its current text, the seeded answer, and overwritten.
        rule.onNode(hasSetTextAction() and hasText("建安十三年 $id")).performTextReplacement("公元208年")
        rule.onNodeWithText("回复").performClick()
        rule.waitUntil(30_000) { remoteCount("liuYanID = $id AND answer = '公元208年'") == 1 }
        rule.onNodeWithText("删除").performClick()
        rule.waitUntil(30_000) { remoteCount("liuYanID = $id") == 0 }
        rule.waitUntil(30_000) { rule.onAllNodesWithText(question).fetchSemanticsNodes().isEmpty() }
    }
}
