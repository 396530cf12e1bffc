package com.veldatra.sanguofengyunpu

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.veldatra.sanguofengyunpu.entity.person.PersonStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start: MainActivity shows 隐私合规 and then 主界面, and the first start seeds Room with the persons and the five default rings. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsMainScreenAndSeedsRoom() {
        val model = ViewModelProvider(rule.activity)[NewViewModel::class.java]
        // The first start asks for the privacy agreement, then goes on to 主界面.
        assertEquals("隐私合规", model.navController.currentDestination?.route)
        rule.onNodeWithText("确定").performClick()
        rule.waitUntil(10_000) { model.navController.currentDestination?.route == "主界面" }
        rule.onNodeWithText("三国风云谱").assertExists()
        listOf("剧情", "人物", "台词", "三国年轮", "制作年轮", "隐私合规").forEach {
            rule.onNodeWithText(it).assertExists()
        }

        val names = PersonStorage.getAllPerson().map { it.name }.toSet()
        runBlocking {
            withTimeout(60_000) {
                val persons = model.database.personDao().getAllPersonsWithStories()
                    .first { list -> list.map { it.person.name }.toSet() == names }
                assertTrue(persons.first { it.person.name == "诸葛亮" }.storyList.isNotEmpty())

                val rings = model.database.nianLunDao().getAllNianLunWithNames().first { it.size == 5 }
                assertEquals(
                    setOf("蜀汉年轮", "曹魏年轮", "东吴年轮", "丞相北伐", "三国后期"),
                    rings.map { it.nianLunDB.name }.toSet()
                )
                // Every name of every default ring is a seeded person, so playing a ring shows all of them.
                rings.forEach { ring ->
                    assertEquals(ring.nianLunDB.personCount, ring.nameList.size)
                    assertEquals(ring.nameList.size, model.getNianLunRenWuList(ring).size)
                }
            }
        }
    }
}
