/*
 * Drives MainActivity's main screen under Robolectric and reads the current route from the nav
 * controller of the activity's NewViewModel. Tests that need the app's next start call restart(),
 * which closes the current scenario and launches another. From then on, activity reads that new
 * scenario, and closeRestarted closes it after the test. Once per class, a quote server is started
 * and its URL is set into the lizhiguyan.baseUrl system property; it is cleared after all tests.
 * The reward video tests follow the ad through ShadowLog messages and the OSETRewardVideo.fill
 * flag.
 */
package com.veldatra.sanguofengyunpu

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.kc.openset.ad.reward.OSETRewardVideo
import com.tianapi.lzmy.LzmyServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/** 主界面 (jobs 2-6): cards, info, privacy, toggles, 古言 card, ads, web view, as MainActivity starts them. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Stays null until restart(). While it is null, activity and vm come from the rule's own
     * scenario.
     */
    private var restarted: ActivityScenario<MainActivity>? = null

    /** The activity on screen; reading it also runs the main looper. */
    private val activity: MainActivity
        get() = restarted?.let { s -> var a: MainActivity? = null; s.onActivity { a = it }; a!! } ?: rule.activity

    private val vm get() = ViewModelProvider(activity)[NewViewModel::class.java]

    /** A new MainActivity with a new view model, as on the app's next start. */
    private fun restart() {
        (restarted ?: rule.activityRule.scenario).close()
        // The scenario closed is the previous restart's or else the rule's, so only one
        // MainActivity is alive at a time.
        restarted = ActivityScenario.launch(MainActivity::class.java)
    }

    @After
    fun closeRestarted() {
        // The rule closes only its own scenario, so a restarted one must be closed here.
        restarted?.close()
    }

    private fun route() = vm.navController.currentDestination?.route

    /**
     * Back-stack entries whose destination has no route are left out, so the list holds only named
     * screens.
     */
    private fun routes() = vm.navController.currentBackStack.value.mapNotNull { it.destination.route }

    private fun waitForRoute(route: String) = rule.waitUntil(30_000) { route() == route }

    /** Runs the node's click handler: the cards scroll inside a scrolling screen, beyond the small test window. */
    private fun SemanticsNodeInteraction.tap() = performSemanticsAction(SemanticsActions.OnClick)

    /**
     * On a first start, 确定 in the privacy screen agrees and leads to 主界面.
     */
    private fun agree() {
        rule.onNodeWithText("确定").performClick()
        waitForRoute("主界面")
    }

    @Test
    fun cardButtonsReachTheirRoutes() {
        agree()
        // Pairs of button text and expected route. The four 百科 buttons share one route and differ
        // only by vm.baiKeMode, which must equal the button text.
        val buttons = listOf(
            "剧情" to "剧情", "人物" to "人物", "台词" to "台词", "三国年轮" to "三国年轮", "地图" to "地图",
            "历史" to "百科", "小说" to "百科", "电视剧" to "百科", "相关作品" to "百科",
            "制作年轮" to "制作年轮", "云端年轮" to "云端年轮", "留言记录" to "留言记录",
        )
        for ((button, route) in buttons) {
            rule.onNodeWithText(button).tap()
            waitForRoute(route)
            if (route == "百科") assertEquals(button, vm.baiKeMode)
            // NavController must be driven on the main thread, hence runOnUiThread.
            rule.runOnUiThread { vm.navController.popBackStack() }
            waitForRoute("主界面")
        }
    }

    @Test
    fun infoIconOpensSoftwareNotes() {
        agree()
        // The info icon is taken as the one clickable child of the title's parent. filterToOne
        // fails if there are none or several.
        rule.onNodeWithText("三国风云谱").onParent().onChildren().filterToOne(hasClickAction()).performClick()
        rule.onNodeWithText("专为三国迷们定制", substring = true).assertExists()
        rule.onNodeWithText("确定").performClick()
        rule.onNodeWithText("专为三国迷们定制", substring = true).assertDoesNotExist()
    }

    @Test
    fun privacyAgreementIsKeptAndChangesTheStart() {
        // Each test has a fresh data directory, so no agreement is stored yet and the start opens
        // the privacy screen.
        assertEquals("隐私合规", route())
        rule.onNodeWithText("第三方SDK").performClick()
        rule.onNodeWithText("OSET", substring = true).assertExists()
        agree()
        restart()
        // A new activity opening directly on 主界面 shows that the agreement was persisted.
        assertEquals("主界面", route())
    }

    @Test
    fun togglesPersistAcrossANewActivity() {
        agree()
        // Toggles are addressed by order. Index 0 brings up the 实验性界面 notice, and index 1 the
        // thanks message.
        rule.onAllNodes(isToggleable())[0].tap()
        rule.onNodeWithText("开启实验性界面", substring = true).assertExists()
        rule.onAllNodes(isToggleable())[1].tap()
        rule.onNodeWithText("感谢你开启这个功能").assertExists()

        restart()
        // 开屏广告 on: the start is the splash screen, which gives way to 主界面.
        rule.waitUntil(30_000) { routes() == listOf("主界面") }
        rule.onAllNodes(isToggleable())[0].assertIsOn()
        rule.onAllNodes(isToggleable())[1].assertIsOn()
    }

    /** At the start command's screen size the logo card shows both switches and its button whole, unscrolled. */
    @Test
    @Config(qualifiers = "w400dp-h860dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measures
    fun logoCardShowsItsControlsWithoutScrolling() {
        agree()
        val card = rule.onNodeWithText("激励视频广告").onParent().fetchSemanticsNode()
        // config[...] throws if the card has no vertical scroll range. A maxValue of 0 means there
        // is nothing to scroll.
        assertEquals(0f, card.config[SemanticsProperties.VerticalScrollAxisRange].maxValue())
        val controls = rule.onAllNodes(isToggleable()).fetchSemanticsNodes() +
            listOf("实验性界面", "开屏广告", "激励视频广告").map { rule.onNodeWithText(it).fetchSemanticsNode() }
        // A control lies wholly inside the card only when intersecting its bounds with the card's
        // leaves them unchanged.
        controls.forEach { assertEquals(it.boundsInRoot, it.boundsInRoot.intersect(card.boundsInRoot)) }
    }

    @Test
    fun quoteCardShowsASayingAndRefreshes_hiddenWhenTheServerIsDown() {
        agree()
        // Returns the text of the single node containing 出自：. It is null when there is no such
        // node or more than one.
        val source = {
            rule.onAllNodesWithText("出自：", substring = true).fetchSemanticsNodes().singleOrNull()
                ?.config?.getOrNull(SemanticsProperties.Text)?.joinToString()
        }
        rule.waitUntil(30_000) { source() != null }
        val first = source()
        rule.onNodeWithText("出自：", substring = true).onParent().onChildren().filterToOne(hasClickAction()).tap()
        // The refresh is proven by a different saying replacing the first.
        rule.waitUntil(30_000) { source().let { it != null && it != first } }

        // Pointing the base URL at a loopback port other than the class's server makes the new
        // activity's quote request fail.
        System.setProperty("lizhiguyan.baseUrl", "http://127.0.0.1:9")
        try {
            restart()
            // The fixed sleep gives the failing request time to finish, since waitForIdle covers
            // only compose and the main looper.
            Thread.sleep(1_000)
            rule.waitForIdle()
            rule.onNodeWithText("出自：", substring = true).assertDoesNotExist()
        } finally {
            // Restores the class server's URL for the tests that follow, even if an assertion
            // failed.
            System.setProperty("lizhiguyan.baseUrl", server.url)
        }
    }

    @Test
    fun rewardVideoReturnsToMainWithoutReward() {
        agree()
        // Clearing the log stops messages from earlier steps from satisfying the wait.
        ShadowLog.clear()
        rule.onNodeWithText("激励视频广告").tap()
        // routes() reads the activity, which also runs the main looper's posted ad callbacks
        rule.waitUntil(30_000) { routes() == listOf("主界面") && ShadowLog.getLogs().any { it.msg == "广告关闭" } }
        assertTrue(ShadowLog.getLogs().none { it.msg == "广告产生收益" })
    }

    @Test
    fun rewardVideoLoadFailureReturnsToMain() {
        agree()
        // With fill false the reward video fails to load. The finally block restores it because
        // the flag is shared by every test in the JVM.
        OSETRewardVideo.fill = false
        try {
            ShadowLog.clear()
            rule.onNodeWithText("激励视频广告").tap()
            rule.waitUntil(30_000) { routes() == listOf("主界面") && ShadowLog.getLogs().any { it.msg.startsWith("广告错误") } }
        } finally {
            OSETRewardVideo.fill = true
        }
    }

    @Test
    fun webRouteLoadsTheDecodedUrl() {
        agree()
        val url = "https://baike.baidu.com/item/诸葛亮?from=人物"
        // The URL holds non-ASCII text and a query, so it is encoded into one route segment. The
        // WebView must receive it decoded back to the original.
        rule.runOnUiThread { vm.navController.navigate("网站/${Uri.encode(url)}") }
        rule.waitForIdle()
        // A depth-first search of the view tree returns the first WebView, or null if there is
        // none.
        fun find(v: View): WebView? = v as? WebView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // shadowOf fails on a null view, so a missing WebView also fails the test.
        assertEquals(url, shadowOf(find(activity.window.decorView)).lastLoadedUrl)
    }

    companion object {
        private lateinit var server: LzmyServer

        @JvmStatic
        @BeforeClass
        fun startQuoteServer() {
            server = LzmyServer.start()
            System.setProperty("lizhiguyan.baseUrl", server.url)
        }

        @JvmStatic
        @AfterClass
        fun stopQuoteServer() {
            // The property is cleared before the server stops, so nothing later picks up a dead
            // URL.
            System.clearProperty("lizhiguyan.baseUrl")
            server.stop()
        }
    }
}
