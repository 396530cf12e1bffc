/*
 * Six volume lookups share yanYiBook, each returning a Book only when its volume name matches
 * exactly and null otherwise, so a caller can try them in turn.
 */
package com.veldatra.sanguofengyunpu.component.BaiKe.Screen.作品.三国演义

import com.veldatra.sanguofengyunpu.component.三国志.Book

/**
 * Each lookup answers the chapters of one volume (type is the volume name, name the chapter title)
 * and null for any other volume. Only some chapters have their text stored; the others come back
 * with an empty text.
 */
private fun yanYiBook(volume: String, type: String, name: String, texts: Map<String, Pair<String, String>>): Book? =
    if (type != volume) null else Book(name, type, texts[name]?.first ?: "", texts[name]?.second ?: "")

/**
 * Only the exact volume name matches, full-width parentheses and spacing included; any chapter
 * title under it gets a Book, even one not in that volume, with empty texts unless the title is a
 * key here.
 */
fun getSanGuoYanYiBook1(type: String, name: String): Book? = yanYiBook(
    "黄巾起义至董卓乱政（1-12 回）", type, name, mapOf(
        "第一回 宴桃园豪杰三结义 斩黄巾英雄首立功" to Pair(
            "滚滚长江东逝水，浪花淘尽英雄。是非成败转头空。青山依旧在，几度夕阳红。\n" +
                    "话说天下大势，分久必合，合久必分。周末七国分争，并入于秦。及秦灭之后，楚、汉分争，又并入于汉。\n" +
                    "念刘备、关羽、张飞，虽然异姓，既结为兄弟，则同心协力，救困扶危；上报国家，下安黎庶。不求同年同月同日生，只愿同年同月同日死。",
            "滚滚长江向东流去，翻腾的浪花冲刷尽了多少英雄人物。是非成败转眼成空。青山依然存在，太阳依旧东升西落。\n" +
                    "天下的大势，分裂久了必定统一，统一久了必定分裂。周朝末年七国纷争，后来都并入了秦国。秦朝灭亡后，楚、汉相争，天下又归并于汉朝。\n" +
                    "刘备、关羽、张飞虽然不同姓，但既然结为兄弟，就要同心协力，救助困苦危难之人；对上报效国家，对下安定百姓。不求同年同月同日生，只愿同年同月同日死。"
        )
    )
)

/**
 * Example: this volume name with "第二十一回 …" gets the stored pair, with "第十三回 …" a Book with two
 * empty texts, and with another volume name null.
 */
fun getSanGuoYanYiBook2(type: String, name: String): Book? = yanYiBook(
    "群雄割据与曹操崛起（13-33 回）", type, name, mapOf(
        "第二十一回 曹操煮酒论英雄 关公赚城斩车胄" to Pair(
            "操以手指玄德，后自指，曰：“今天下英雄，惟使君与操耳！”玄德闻言，吃了一惊，手中所执匙箸，不觉落于地下。",
            "曹操先用手指着刘备，然后指着自己说：“如今天下的英雄，只有您和我曹操罢了！”刘备听了，吃了一惊，手里拿着的汤匙和筷子，不知不觉掉到了地上。"
        )
    )
)

/**
 * mapOf runs inside the call, so the map is rebuilt on every lookup.
 */
fun getSanGuoYanYiBook3(type: String, name: String): Book? = yanYiBook(
    "荆襄风云与赤壁之战（34-50 回）", type, name, mapOf(
        "第三十八回 定三分隆中决策 战长江孙氏报仇" to Pair(
            "大梦谁先觉？平生我自知。草堂春睡足，窗外日迟迟。",
            "人生如大梦一场，谁能先觉醒？我平生自己心中有数。在草堂里睡足了春觉，窗外的太阳迟迟才落下。"
        )
    )
)

fun getSanGuoYanYiBook4(type: String, name: String): Book? = yanYiBook(
    "三国鼎立与夷陵之战（51-85 回）", type, name, mapOf(
        "第七十二回 诸葛亮智取汉中 曹阿瞒兵退斜谷" to Pair(
            "操见碗中有鸡肋，因而有感于怀。正沉吟间，夏侯惇入帐，禀请夜间口号。操随口曰：“鸡肋！鸡肋！”",
            "曹操看见碗里有鸡肋，因而心有所感。正在沉思时，夏侯惇进帐请示夜间的口令。曹操随口说：“鸡肋！鸡肋！”"
        )
    )
)

fun getSanGuoYanYiBook5(type: String, name: String): Book? = yanYiBook(
    "诸葛亮北伐与蜀汉兴衰（86-104 回）", type, name, mapOf(
        "第九十五回 马谡拒谏失街亭 武侯弹琴退仲达" to Pair(
            "孔明乃披鹤氅，戴纶巾，引二小童携琴一张，于城上敌楼前，凭栏而坐，焚香操琴。",
            "孔明于是披上鹤氅，戴上纶巾，带着两个小童，拿着一张琴，在城上的敌楼前靠着栏杆坐下，点上香弹起琴来。"
        )
    )
)

/**
 * first becomes Book's third argument and second its fourth; in the stored pairs, first is the
 * original passage and second its modern rendering.
 */
fun getSanGuoYanYiBook6(type: String, name: String): Book? = yanYiBook(
    "三国归晋与天下一统（105-120 回）", type, name, mapOf(
        "第一百二十回 荐杜预老将献新谋 降孙皓三分归一统" to Pair(
            "纷纷世事无穷尽，天数茫茫不可逃。鼎足三分已成梦，后人凭吊空牢骚。",
            "纷乱的世事没有穷尽，天命渺茫而无法逃避。三国鼎立已成为一场梦，后人凭吊古迹，也只是空发感慨罢了。"
        )
    )
)
