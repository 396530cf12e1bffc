/*
 * Renders one person card in a lazy list and turns its clicks into shared UI state. invoke reads
 * the entry at the given index of searchList and passes it to RenWuCard with four callbacks. Each
 * callback first writes the person, story or message into the MutableStates passed to the
 * constructor. It then sets a dialog flag on newViewModel, so whatever shows that dialog can read
 * values that are already in place. The share and 百度百科 menu actions instead leave through the
 * Context or the nav controller.
 */
package com.veldatra.sanguofengyunpu.screen

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonDB
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonStoryDB
import com.veldatra.sanguofengyunpu.entity.person.数据类.StoryDB
import com.veldatra.sanguofengyunpu.showToast

internal class RenWuItemContent(
    private val searchList: List<PersonStoryDB>,
    private val newViewModel: NewViewModel,
    private val context: Context,
    private val listState: State<List<PersonStoryDB>>,
    private val personIdState: MutableState<Int?>,
    private val editStoryState: MutableState<StoryDB?>,
    private val editPersonState: MutableState<PersonDB?>,
    private val showLiuYanDefaultStringState: MutableState<String?>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must be within searchList's bounds; the callbacks read the same list again
        // when a click happens.
        val personStory = searchList[index]
        // onAddClick clears editStoryState so the story dialog starts a new story, while
        // contentClick passes in the story that was tapped for editing; menu actions match the
        // exact label strings below.
        RenWuCard(personStoryDB = personStory,
            onAddClick = {
                personIdState.value = searchList[index].person.id
                editStoryState.value = null
                newViewModel.showEditStoryDialog = true
            },
            onEditClick = {
                editPersonState.value = searchList[index].person
                newViewModel.showEditRenWuDialog = true
            },
            contentClick = {
                personIdState.value = searchList[index].person.id
                editStoryState.value = it
                newViewModel.showEditStoryDialog = true
            },
            onDropClick = { it ->
                val person = searchList[index].person
                when (it) {
                    "分享人物" -> {
                        // The story text is taken from the shown list, the same person as the card
                        var str = ""
                        for (item in personStory.storyList) {
                            val year = item.year
                            val title = item.title
                            val content = item.content
                            // Each story adds one block; for example, year 190, title A and
                            // content B append "190年 A\nB\n".
                            str = str + year + "年 " + title + "\n" + content + "\n"
                        }
                        val name = person.name
                        val styled = person.styled
                        val country = person.country
                        val job = person.job
                        val jobType = person.jobType
                        val bornYear = person.bornYear
                        val diedYear = person.diedYear
                        // The age counts both end years, so born 155 and died 220 gives 享年 66.
                        val result = name + " 字" + styled + " - " + country + " " + jobType + " " + job + "\n生年: " + bornYear + " 死年: " + diedYear + " 享年 " + (diedYear - bornYear + 1) + " 岁\n" + str
                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND
                        intent.putExtra(Intent.EXTRA_TEXT, result)
                        intent.type = "text/plain"
                        // The chooser with a null title lets the user pick which app receives the
                        // plain-text share.
                        context.startActivity(Intent.createChooser(intent, null))
                    }

                    "百度百科" -> {
                        // Persons without a stored link open their 百度百科 entry by name.
                        val url = searchList[index].person.url.ifBlank { "https://baike.baidu.com/item/${person.name}" }
                        // The URL is encoded so its slashes and query characters stay inside the
                        // single route argument after 网站/.
                        newViewModel.navController.navigate("网站/${Uri.encode(url)}")
                    }

                    "收藏人物" -> context.showToast(" 该功能暂未开放")
                    "汇报错误" -> {
                        // Prefills the feedback message with the person's name before the flag
                        // below opens the feedback dialog.
                        showLiuYanDefaultStringState.value =
                            "我发现${person.name}存在错误，请更新修正。"
                        newViewModel.showLiuYanDialog = true
                    }
                }
            })
    }

}
