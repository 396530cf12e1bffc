/*
 * Builds a fixed collection of one author's writings, grouped under four category names, and wraps
 * it in an Anthology. The function declares each category with its ordered list of titles in a
 * read-only map. It then flattens every category and title pair into one Book list by calling
 * getZhuGeLiangBook once per pair, passing the category and the title. It keeps no state between
 * calls, so each call rebuilds the map and makes new Book objects.
 */
package com.veldatra.sanguofengyunpu.component.BaiKe.Screen.作品

import com.veldatra.sanguofengyunpu.component.三国志.Anthology
import com.veldatra.sanguofengyunpu.component.三国志.Book

/**
 * 获取诸葛亮著述集
 * */
fun 获取诸葛亮作品(): Anthology {
    // This value is used only as the Anthology's personName and is never passed to
    // getZhuGeLiangBook. Because the data is built with mapOf, a repeated category key would keep
    // only its last list and silently drop the earlier titles. A title listed under two categories
    // would still yield two separate books.
    val authorName = "诸葛亮"
    // 定义一个映射，存放每个类型及其对应的标题列表
    val zhuGeLiangAnthology = mapOf(
        //经典文章的标题
        "经典文章" to listOf(
            "出师表",
            "诫子书",
            "又诫子书",
            "后出师表",
            "诫外甥书",
            "草庐对",
            "为先帝与后帝遗诏",
            "南征表",
            "临终遗表",
            "为后帝伐魏诏",
            "公文上尚书",
            "街亭自贬疏",
            "正议",
            "绝盟好议",
            "远涉帖",
            "论赏罚",
            "上言追尊甘夫人为昭烈皇后",
            "作木牛流马法",
            "论光武",
            "黄陵庙记",
            "二十八宿分野",
            "阴符经序",
            "阴符经注",
        ),
        //心书卷一
        "心书·卷一" to listOf(
            "兵权",
            "逐恶",
            "知人性",
            "将材",
            "将器",
            "将弊",
            "将志",
            "将善",
            "将刚",
            "将骄吝",
            "将强",
            "出师",
            "择材",
            "智用",
            "不陈",
            "将诫",
            "戒备",
            "习练",
            "军蠹",
            "腹心",
            "谨候",
            "机形",
            "重刑",
            "善将",
            "审因",
        ),
        //心书卷二
        "心书·卷二" to listOf(
            "兵势",
            "胜败",
            "假权",
            "哀死",
            "三宾",
            "后应",
            "便利",
            "揣能",
            "轻战",
            "地势",
            "情势",
            "击势",
            "整师",
            "厉士",
            "自勉",
            "战道",
            "和人",
            "察情",
            "将情",
            "威令",
            "东夷",
            "南蛮",
            "西戎",
            "北狄",
        ),
        //便宜十六策
        "便宜十六策" to listOf(
            "治国",
            "君臣",
            "视听",
            "纳言",
            "察疑",
            "治人",
            "举措",
            "考黜",
            "治军",
            "赏罚",
            "喜怒",
            "治乱",
            "教令",
            "斩断",
            "思虑",
            "阴察",
        )
    )
    //映射各个内容书
    val bookAnthology: List<Book> =
        zhuGeLiangAnthology.flatMap { (type, writeDatas) ->
            writeDatas.map { name ->
                getZhuGeLiangBook(type, name)
            }
        }
    // The books follow the map's insertion order, category by category and title by title within
    // each, so 23 + 25 + 24 + 16 = 88 books in all.
    return Anthology(personName = authorName, bookList = bookAnthology)
}
