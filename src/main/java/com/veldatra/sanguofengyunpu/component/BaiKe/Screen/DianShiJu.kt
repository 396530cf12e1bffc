/*
 * Shows encyclopedia text about the television series as a scrollable column of text cards, taking
 * the chosen page's paragraphs from a fixed list of lists.
 */
package com.veldatra.sanguofengyunpu.component.BaiKe.Screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.veldatra.sanguofengyunpu.component.BaiKe.BaiKeWenZiCard

/**
 * Renders one page about the 1994 television series, chosen by page index 0 to 5 in the order of
 * the tabs 基本信息, 剧情简介, 分集剧情, 演职员表, 获奖记录, 剧集评价. Any other index shows nothing.
 */
@Composable
fun DianShiJuBaiKe(page: Int) {
    // verticalScroll comes before padding, so the 8.dp padding sits inside the scrolling content
    // and scrolls with it.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // getOrNull turns a negative index or one above 5 into an empty column instead of an
        // exception; each string becomes one card, spaced 12.dp apart.
        dianShiJuPages.getOrNull(page)?.forEach { BaiKeWenZiCard(it) }
    }
}

/**
 * The outer index is the page and each inner list holds its paragraphs in display order; inserting
 * a page shifts every later index and tab.
 */
private val dianShiJuPages = listOf(
    listOf(
        "电视剧《三国演义》根据罗贯中同名小说改编，由中国中央电视台、中国电视剧制作中心出品，王扶林任总导演，共 84 集。1994 年在中央电视台首播。"
    ),
    listOf(
        "该剧讲述了从东汉末年黄巾起义到西晋统一近百年间魏、蜀、吴三国的兴衰。"
    ),
    listOf(
        "第一部《群雄逐鹿》：从桃园结义、讨伐董卓写到群雄争霸。",
        "第二部《赤壁鏖战》：孙刘联合，在赤壁大破曹军。",
        "第三部《三足鼎立》：刘备夺取西川、汉中，魏、蜀、吴三分天下。",
        "第四部《南征北战》：诸葛亮南征孟获、北伐中原。",
        "第五部《三分归一》：三国相继灭亡，天下归于西晋。"
    ),
    listOf(
        "总导演：王扶林。主题曲《滚滚长江东逝水》：谷建芬作曲，杨洪基演唱。",
        "鲍国安饰曹操\n孙彦军饰刘备\n唐国强饰诸葛亮\n陆树铭饰关羽\n李靖飞饰张飞\n张光北饰赵云\n吴晓东饰孙权\n洪宇宙饰周瑜\n魏宗万饰司马懿"
    ),
    listOf(
        "该剧获得中国电视剧飞天奖、中国电视金鹰奖优秀长篇电视连续剧奖。",
        "鲍国安凭借曹操一角获得中国电视金鹰奖最佳男主角奖。"
    ),
    listOf(
        "该剧是中国电视史上的经典历史剧之一，较忠实地再现了原著的情节与人物，多次重播。",
        "主题曲《滚滚长江东逝水》广为传唱。"
    )
)
