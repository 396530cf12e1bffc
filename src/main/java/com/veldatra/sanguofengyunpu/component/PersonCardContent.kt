/*
 * Renders the body of a person card for a given year. A colored box puts a small status tip and an
 * age card at its right end, and a horizontally scrollable name at its left, followed by a job
 * label for the dead. The status is the age at death when isDie is set. Otherwise it is the job
 * held in that year, found by a binary search over jobList, which must be sorted by ascending
 * year.
 */
package com.veldatra.sanguofengyunpu.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonJobDB
import com.veldatra.sanguofengyunpu.getPersonCardColor
import com.veldatra.sanguofengyunpu.truncateString

@Composable
fun PersonCardContent(
    backgroundColor: State<Color>, isDie: Boolean, age: Int, jobList: List<PersonJobDB>, year: Int,
    isNotBorn: Boolean, tipBackgroundColor: State<Color>, bornYear: Int, ageGuess: Int, country: String,
    name: String, modifier: Modifier, nameFontSize: State<Dp>, nameTextColor: State<Color>, job: String
) {
    Box(
        modifier = Modifier
            .background(backgroundColor.value)
            .fillMaxSize()
    ) {
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.CenterEnd)
        ) {
            val status = if (isDie) "${age}岁" else if (jobList.isEmpty()) "" else {
                // Keyed on year, remember keeps one comparator per year; it returns zero for an
                // entry starting in year + 1 and a negative value for earlier entries.
                val comparison = remember(year) { { entry: PersonJobDB -> entry.year - year - 1 } }
                val result = jobList.binarySearch(comparison = comparison)
                // Insertion point when no entry starts in the following year
                val i = if (result < 0) -result - 1 else result
                var jobName = ""
                // Index i - 1 is then the last entry started in or before year. With years 200,
                // 205, 210: year 207 gives i = 2 and the 205 job, year 204 finds 205 at i = 1 and
                // takes the 200 job, and year 199 gives i = 0 and no job.
                if (i == 0 && year < jobList.first().year) {
                    jobName = ""
                } else if (i >= jobList.size) {
                    jobName = jobList.last().jobName
                } else if (i > 0) {
                    jobName = jobList[i - 1].jobName
                }
                // Only the first of several titles joined by 、 is kept, then it is passed through
                // truncateString with a limit of 6.
                val shortName = if (jobName.contains("、")) jobName.split("、")[0] else jobName
                truncateString(shortName, 6)
            }
            // An empty status (alive with no jobs, or before the first job) shows no tip at all;
            // otherwise the tip is hidden while isNotBorn.
            if (status.isNotEmpty()) {
                AnimatedVisibility(visible = !isNotBorn) {
                    Text(
                        text = status,
                        modifier = Modifier.background(tipBackgroundColor.value),
                        fontSize = 9.sp
                    )
                }
            }
            AnimatedVisibility(visible = !isDie && !isNotBorn) {
                // Age counts the birth year as 1, so bornYear 181 in year 200 gives 20.
                PersonCardAge(isDie, year - bornYear + 1, ageGuess, getPersonCardColor("年龄卡", country))
            }
        }
        Row(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.CenterStart)
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the name Text receives the caller's modifier, and its Dp number is reused
            // unchanged as an sp font size.
            Text(
                name,
                modifier = modifier,
                color = nameTextColor.value,
                fontSize = nameFontSize.value.value.sp
            )
            // Dead persons show their job string in gray beside the name.
            AnimatedVisibility(visible = isDie) {
                Text(job, color = Color.Gray, fontSize = 9.sp)
            }
        }
    }
}
