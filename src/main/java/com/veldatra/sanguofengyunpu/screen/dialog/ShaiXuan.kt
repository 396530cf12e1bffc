/*
 * Shows a two-step filter dialog: the user picks a category from a horizontal row of chips, then
 * one value from a grid of options for that category, and confirming passes both strings to
 * onSelect. Three pieces of state drive it: selectIndex for the category, selectNewIndex for the
 * value, and newList for the options shown. Tapping a category rebuilds newList and clears the
 * value choice. Dismissing, or confirming with a value chosen, sets
 * newViewModel.showShaiXuanDialog to false.
 */
package com.veldatra.sanguofengyunpu.screen.dialog

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.PlaceShaiXuanComparator
import com.veldatra.sanguofengyunpu.component.DialogContent
import com.veldatra.sanguofengyunpu.showToast
import com.veldatra.sanguofengyunpu.ui.theme.black300

@Composable
fun ShaiXuanDialog(
    newViewModel: NewViewModel,
    onSelect: (mode: String, shaixuan: String) -> Unit = { _, _ -> }
) {
    val context = LocalContext.current
    // Starts at 0 so the first category is preselected, which matches newList starting as
    // filterValues, the same list the first category's click builds.
    var selectIndex by remember { mutableIntStateOf(0) }
    val filterTypes = remember { listOf("排序", "出生地", "时间段") }
    val filterValues = remember { listOf("名称", "年龄", "出生", "去世") }

    // -1 means no value is chosen yet, and confirm refuses to proceed in that state.
    var selectNewIndex by remember { mutableIntStateOf(-1) }
    var newList by remember { mutableStateOf(filterValues) }

    DialogContent(
        title = "人物筛选",
        onDismiss = { newViewModel.showShaiXuanDialog = false },
        onConfirm = {
            if (selectIndex == -1 || selectNewIndex == -1) {
                context.showToast("请选择一个筛选选项")
            } else {
                // Both indexes are positions, e.g. category 0 with value 2 sends filterTypes[0]
                // and the third entry of the current newList.
                onSelect(
                    filterTypes[selectIndex],
                    newList[selectNewIndex]
                )
                // The dialog closes only after onSelect has run; a failed check above leaves it
                // open with a toast.
                newViewModel.showShaiXuanDialog = false
            }
        }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFD1C4E9))
                .padding(4.dp)
                .horizontalScroll(rememberScrollState()),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            filterTypes.forEachIndexed { i, s ->
                Surface(
                    modifier = Modifier.clickable {
                        selectIndex = i
                        // Clearing the value is needed because lists differ in length; choosing
                        // index 4 of the five-entry time list and then switching to the four-entry
                        // sort list would make newList[4] out of range on confirm.
                        selectNewIndex = -1
                        // This reads selectIndex just after assigning it, so it matches the tapped
                        // chip s. Birthplace options come from the view model, ordered by
                        // PlaceShaiXuanComparator.
                        newList = when (filterTypes[selectIndex]) {
                            "排序" -> listOf("名称", "年龄", "出生", "去世")
                            "出生地" -> newViewModel.getPlaceShaiXuanList().sortedWith(PlaceShaiXuanComparator())
                            "时间段" -> listOf("群雄割据", "官渡赤壁", "鼎立雏型", "三国鼎立", "三国后期")
                            else -> List(20) { "标题$it" }
                        }
                    },
                    shape = RoundedCornerShape(8.dp),
                    color = if (selectIndex == i) Color(0xFFC8E6C9) else Color.White,
                    border = BorderStroke(1.dp, black300),
                ) {
                    Text(
                        text = s,
                        modifier = Modifier
                            .padding(8.dp)
                            .padding(horizontal = 8.dp, vertical = 0.dp),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
        // Height stays between 64 and 256 dp, so longer lists scroll inside the grid, and
        // animateContentSize smooths the height change when newList is swapped.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 64.dp, max = 256.dp)
                .animateContentSize(),
        ) {
            // The time-period list gets 3 columns and every other category gets 4.
            LazyVerticalStaggeredGrid(
                columns = StaggeredGridCells.Fixed(
                    if (filterTypes[selectIndex] != "时间段") 4 else 3
                ),
                verticalItemSpacing = 8.dp,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Items are keyed by position, so the highlight follows selectNewIndex rather than
                // the text.
                items(newList.size) { index ->
                    Surface(
                        modifier = Modifier.clickable {
                            selectNewIndex = index
                        },
                        shape = RoundedCornerShape(8.dp),
                        color = if (selectNewIndex == index) Color(0xFFC8E6C9) else Color(0xFFEDCEEF),
                        border = BorderStroke(1.dp, black300),
                    ) {
                        Text(
                            text = newList[index],
                            modifier = Modifier.padding(8.dp),
                            fontSize = 18.sp
                        )
                    }
                }
            }
        }
    }
}
