/*
 * Draws a timeline card for a person as seen from a given year. The card's colour, name size and
 * age display change depending on whether that year is before birth, after death, or in between.
 * PersonCard and EasyPersonCard both work out the before-birth and after-death flags from the
 * year. They animate the colours and sizes that follow from those flags, wrap everything in a
 * bordered Surface, and hand the animated State objects to a content composable. PersonCardTopTip
 * draws a small corner tag and PersonCardAge draws a narrow age column. PersonCard takes its
 * colours from getPersonCardColor, keyed by a state label and the country.
 */
package com.veldatra.sanguofengyunpu.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.veldatra.sanguofengyunpu.getPersonCardColor
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonJobDB

@Composable
fun PersonCard(
    year: Int,
    name: String,
    birthYear: Int,
    deathYear: Int,
    country: String,
    job: String,
    jobType: String,
    jobList: List<PersonJobDB>,
    ageType: Int,
    shadowElevation: Dp,
    modifier: Modifier = Modifier
) {
    // The bounds themselves count as alive: with birthYear 155 and deathYear 220, year 220 is
    // alive, 221 is after death and 154 is before birth.
    val outDead = year > deathYear
    val preBorn = year < birthYear
    // Computed again when birthYear or deathYear change. The count is inclusive, so 155 to 220 gives 66.
    val age = remember(birthYear, deathYear) {
        deathYear - birthYear + 1
    }

    // The before-birth case is checked first, so a year that is both before birth and after death
    // gets the not-born colour.
    val backgroundColor = animateColorAsState(
        targetValue = if (preBorn) {
            getPersonCardColor("未出生", country)
        } else if (outDead) {
            Color.LightGray
        } else {
            getPersonCardColor("未死亡", country)
        }, animationSpec = tween(200, easing = LinearEasing)
    )

    // These animations use the default animation spec, unlike the 200 ms linear tween on the
    // background.
    val textColor = animateColorAsState(if (outDead) Color.Gray else Color.White)
    val textSize =
        animateDpAsState(if (outDead) 14.dp else 18.dp)

    val jobColor = animateColorAsState(
        if (outDead) {
            Color(0xFFDCDCDC)
        } else {
            getPersonCardColor("职业", country)
        }
    )

    // The height, width and border are fixed here. The caller's modifier goes to the content
    // instead, so it cannot change the 44 dp height.
    Surface(
        modifier = Modifier
            .height(44.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, Color.DarkGray.copy(0.25f)),
        shadowElevation = shadowElevation,
    ) {
        // State objects are passed rather than their values, so the content reads the current
        // animated value on each frame.
        PersonCardContent(
            backgroundColor = backgroundColor,
            isDie = outDead,
            age = age,
            jobList = jobList,
            year = year,
            isNotBorn = preBorn,
            tipBackgroundColor = jobColor,
            bornYear = birthYear,
            ageGuess = ageType,
            country = country,
            name = name,
            modifier = modifier,
            nameFontSize = textSize,
            nameTextColor = textColor,
            job = job
        )
    }

}

@Composable
fun PersonCardTopTip(
    text: String,
    color: Color
) {
    // Only the bottom-start corner is rounded.
    Surface(
        shape = RoundedCornerShape(topEnd = 0.dp, topStart = 0.dp, bottomEnd = 0.dp, bottomStart = 4.dp),
        color = color,
    ) {
        Text(text, modifier = Modifier.padding(2.dp), color = Color.DarkGray, fontSize = 8.sp, lineHeight = 8.sp)
    }
}

@Composable
fun PersonCardAge(
    outDead: Boolean,
    age: Int,
    ageType: Int,
    color: Color
) {
    Column(modifier = Modifier
        .background(color)
        .fillMaxHeight()
        .width(26.dp)
        .padding(horizontal = 3.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the one at the end have equal weight, which centres the two texts
        // vertically in the full-height column.
        Spacer(Modifier.weight(1f))
        // After death both texts become empty, so the 26 dp coloured column stays but shows
        // nothing.
        Text(if (outDead) "" else age.toString(), color = Color.White, fontSize = 15.sp, lineHeight = 15.sp)

        // Only 1 and 2 select a marker; any other value, including 0 or a negative, falls back to
        // the plain suffix.
        val ageTip = if (outDead) "" else when (ageType) {
            1 -> "约"
            2 -> "猜"
            else -> "岁"
        }
        Text(ageTip, color = Color.White, fontSize = 10.sp, lineHeight = 10.sp)

        Spacer(Modifier.weight(1f))
    }
}

@Composable
fun EasyPersonCard(
    year: Int,
    elevation: Dp,
    name: String,
    birthYear: Int,
    deathYear: Int,
    job: String = "",
    notBornColor: Int? = null,
    aliveColor: Int? = null,
    extraColor: Int? = null,
    modifier: Modifier = Modifier,
    editMode: String = "",
    onClick: () -> Unit = {},
) {
    val outDead = year > deathYear
    val preBorn = year < birthYear

    // A null notBornColor or aliveColor falls back to a fixed pink shade. A non-null one is read
    // as a packed ARGB Int by Color(Int).
    val backgroundColor = animateColorAsState(
        targetValue = if (preBorn) {
            notBornColor?.let {
                Color(it)
            }  ?: Color(0xFFFFCDD2)
        } else if (outDead) {
            Color.LightGray
        } else {
            aliveColor?.let {
                Color(it)
            } ?: Color(0xFFF48FB1)
        }, animationSpec = tween(200, easing = LinearEasing),
        label = "backgroundColorAnimation"
    )

    val textColor = animateColorAsState(if (outDead) Color.Gray else Color.White)
    // The name size is 2 dp larger in each state than in PersonCard: 20 dp when alive and 16 dp
    // when dead.
    val textSize = animateDpAsState(if (outDead) 16.dp else 20.dp)

    // Unlike PersonCard, there is no fillMaxWidth here, so the card's width comes from its content
    // and the caller's modifier.
    Surface(
        modifier = Modifier
            .height(48.dp),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, Color.DarkGray.copy(0.2f)),
        shadowElevation = elevation,
    ) {
        // extraColor is passed on as a nullable Int, and this function applies no fallback to it.
        EasyPersonCardContent(
            backgroundColor = backgroundColor,
            job = job,
            onClick = onClick,
            name = name,
            modifier = modifier,
            outDead = outDead,
            textSize = textSize,
            textColor = textColor,
            year = year,
            deathYear = deathYear,
            birthYear = birthYear,
            preBorn = preBorn,
            extraColor = extraColor
        )
    }
}
