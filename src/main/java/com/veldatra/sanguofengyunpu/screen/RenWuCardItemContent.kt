/*
 * Draws one person's card body. A header row shows the person's job type, job and place, a story
 * count, and add and edit buttons. Below it comes one story card per entry in the story list. The
 * class keeps the data and three callbacks given at construction: the header buttons call
 * onAddClick and onEditClick, and contentClick is passed unchanged to every story card. Content
 * extends AnimatedVisibilityScope, so it can only be invoked from inside an animated-visibility
 * content block.
 */
package com.veldatra.sanguofengyunpu.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.extractStringIn
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonStoryDB
import com.veldatra.sanguofengyunpu.entity.person.数据类.StoryDB
import com.veldatra.sanguofengyunpu.ui.theme.black600
import com.veldatra.sanguofengyunpu.ui.theme.black700

/**
 * Holds no Compose state of its own, so the card shows whatever values personStoryDB holds when
 * Content runs.
 */
class RenWuCardItemContent(
    private val personStoryDB: PersonStoryDB,
    private val onAddClick: () -> Unit,
    private val onEditClick: () -> Unit,
    private val contentClick: (StoryDB) -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // The fixed 168dp width with horizontal scrolling keeps long job or place text
                // inside this box, so it scrolls instead of pushing the count and icons out of the
                // row.
                Row(
                    modifier = Modifier
                        .width(168.dp)
                        .horizontalScroll(rememberScrollState()),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(personStoryDB.person.jobType, fontSize = 18.sp)
                    Text("(" + personStoryDB.person.job + ")", fontSize = 15.sp, color = black600)
                    // When place is blank the place label is skipped entirely, and the bracketed
                    // job text ends the group.
                    if (personStoryDB.person.place.isNotBlank()) {
                        Text(
                            extractStringIn(personStoryDB.person.place) + "人",
                            fontSize = 13.sp, color = black600
                        )
                    }
                }
                // The weighted spacer takes all remaining width, pushing the count and both icons
                // to the end of the row.
                Spacer(Modifier.weight(1f))
                // Counts the unsorted list, so sorting below does not change it; with no stories
                // it shows 0 and the column below stays empty.
                Text(
                    "${personStoryDB.storyList.size}个事迹",
                    color = black700,
                    fontSize = 12.sp
                )
                // Modifier order matters here: background and clickable cover the full 28dp
                // circle, and the padding after them shrinks only the drawn icon, so the touch
                // target stays 28dp. The add icon is inset 2dp and the edit icon 4dp.
                Icon(
                    Icons.Default.Add,
                    contentDescription = null,
                    modifier = Modifier
                        .size(28.dp)
                        .background(Color.White, CircleShape)
                        .clickable { onAddClick() }
                        .padding(2.dp),
                )
                Icon(
                    Icons.Default.Edit,
                    contentDescription = null,
                    modifier = Modifier
                        .size(28.dp)
                        .background(Color.White, CircleShape)
                        .clickable { onEditClick() }
                        .padding(4.dp),
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // sortedWith returns a new list, so storyList itself keeps its order; every card
                // gets the same person and the same contentClick.
                personStoryDB.storyList.sortedWith(StoryYearComparator())
                    .forEach { storyItem ->
                        RenWuStoryCard(
                            personStoryDB.person,
                            storyItem,
                            contentClick
                        )
                    }
            }
        }
    }
}
