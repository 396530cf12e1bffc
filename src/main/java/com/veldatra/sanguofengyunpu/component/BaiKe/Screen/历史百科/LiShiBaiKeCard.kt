/*
 * Draws the entries that LiShiBaiKe lists: SanGuoLiShi renders one LiShi period, WarBaiKe renders
 * one War, and warList holds the wars that WarBaiKe is given. Both composables put a large title
 * first and then pass each TitleAndContent section, in list order, to BaiKeBiaoTiHeWenZi.
 */
package com.veldatra.sanguofengyunpu.component.BaiKe.Screen.历史百科

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.component.BaiKe.BaiKeBiaoTiHeWenZi
import com.veldatra.sanguofengyunpu.component.BaiKe.BaiKeWenZiCard
import com.veldatra.sanguofengyunpu.component.BaiKe.TitleAndContent

/** One history period: its title and time, then each section as a collapsible card. */
@Composable
fun SanGuoLiShi(liShi: LiShi) {
    // The 8.dp spacing separates the header row from the first section and each section from the
    // next.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Alignment.Bottom lines up the bottom edges of the 22.sp title and the 16.sp time, so the
        // smaller time sits low beside the title instead of at its top.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Bottom) {
            // The time and WarBaiKe's war name use the same color literal, so changing the look of
            // one means changing all three.
            Text(text = liShi.title, fontSize = 22.sp, color = Color(0xFF6B4226))
            Text(text = liShi.time, fontSize = 16.sp, color = Color(0xFF6B4226))
        }
        // If totalParts is empty, only the header row is shown.
        liShi.totalParts.forEach { BaiKeBiaoTiHeWenZi(it.title, it.content) }
    }
}

/** One war: its name, a card with time, leaders and result, then each section. */
@Composable
fun WarBaiKe(war: War) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = war.name, fontSize = 22.sp, color = Color(0xFF6B4226))
        // The three fields become three lines of one card, each after its own label. A blank field
        // still gives a line that holds only its label.
        BaiKeWenZiCard("时间：${war.time}\n主要人物：${war.leader}\n结果：${war.result}")
        // Sections follow the order of war.content.
        war.content.forEach { BaiKeBiaoTiHeWenZi(it.title, it.content) }
    }
}

/** Wars in the order they were fought. */
val warList = listOf(
    War(
        name = "官渡之战",
        time = "200 年",
        leader = "曹操、袁绍",
        result = "曹操以少胜多，大败袁绍",
        content = listOf(
            TitleAndContent(
                "经过",
                "200 年，袁绍率大军南下进攻许都，曹操在官渡抵御。双方相持数月，曹操采纳许攸之计，亲率轻骑奇袭乌巢，烧毁袁军粮草，袁军随即崩溃。"
            ),
            TitleAndContent(
                "影响",
                "官渡之战后袁绍势力衰落，曹操逐步平定河北，为统一北方奠定了基础。"
            )
        )
    ),
    War(
        name = "赤壁之战",
        time = "208 年",
        leader = "周瑜、刘备、曹操",
        result = "孙刘联军大败曹军",
        content = listOf(
            TitleAndContent(
                "经过",
                "208 年，曹操南下荆州，刘琮投降，刘备退至夏口。孙权与刘备结盟，周瑜、程普率军与曹军在赤壁相遇。黄盖献火攻之计，以诈降之船纵火，烧毁曹军战船，曹操退回北方。"
            ),
            TitleAndContent(
                "影响",
                "赤壁之战后曹操无力南下，刘备得以占据荆州，奠定了三国鼎立的基础。"
            )
        )
    ),
    War(
        name = "夷陵之战",
        time = "221-222 年",
        leader = "刘备、陆逊",
        result = "陆逊火烧连营，大败蜀军",
        content = listOf(
            TitleAndContent(
                "经过",
                "221 年，刘备为夺回荆州、为关羽报仇，率军东征孙吴。吴将陆逊坚守不战，222 年趁蜀军连营数百里、士气懈怠之时以火攻大破蜀军。刘备退回白帝城，次年病逝。"
            ),
            TitleAndContent(
                "影响",
                "此战后蜀汉元气大伤，吴蜀重新结盟，共抗曹魏。"
            )
        )
    )
)
