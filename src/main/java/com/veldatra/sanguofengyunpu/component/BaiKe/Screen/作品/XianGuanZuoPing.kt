/*
 * Builds the anthology for "三国演义" from a fixed table of volume labels and chapter titles, and
 * renders an anthology's books as Compose cards grouped by type. 获取三国演义 turns each volume and
 * chapter pair into a Book by trying six lookup functions in order. XianGuanZuoPing picks one
 * anthology from the shared `anthology` collection by index, groups its books by `type`, and
 * chooses colors from the anthology's personName, and for "三国志" also from the type. It then places
 * a height-bounded lazy list or grid of BookNameCard inside each AnthologyTypeCard, and clicking a
 * book stores it in the view model's lookBook before navigating to the route "三国志书".
 */
package com.veldatra.sanguofengyunpu.component.BaiKe.Screen.作品

import com.veldatra.sanguofengyunpu.component.BaiKe.Screen.作品.三国演义.getSanGuoYanYiBook1
import com.veldatra.sanguofengyunpu.component.BaiKe.Screen.作品.三国演义.getSanGuoYanYiBook2
import com.veldatra.sanguofengyunpu.component.BaiKe.Screen.作品.三国演义.getSanGuoYanYiBook3
import com.veldatra.sanguofengyunpu.component.BaiKe.Screen.作品.三国演义.getSanGuoYanYiBook4
import com.veldatra.sanguofengyunpu.component.BaiKe.Screen.作品.三国演义.getSanGuoYanYiBook5
import com.veldatra.sanguofengyunpu.component.BaiKe.Screen.作品.三国演义.getSanGuoYanYiBook6
import com.veldatra.sanguofengyunpu.component.三国志.Anthology
import com.veldatra.sanguofengyunpu.component.三国志.Book
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.component.三国志.anthology
import com.veldatra.sanguofengyunpu.ui.theme.black500

/**
 * Returns an Anthology named "三国演义" holding one Book per chapter title, in table order. It depends
 * on the six getSanGuoYanYiBook functions to produce every Book.
 */
fun 获取三国演义(): Anthology {
    // Keys are volume labels and values are the chapter titles under each label. mapOf keeps
    // insertion order, so the loop below visits volumes and chapters exactly as written here, and
    // bookList follows that same order.
    val chapterList = mapOf(
        "黄巾起义至董卓乱政（1-12 回）" to listOf(
            "第一回 宴桃园豪杰三结义 斩黄巾英雄首立功",
            "第二回 张翼德怒鞭督邮 何国舅谋诛宦竖",
            "第三回 议温明董卓叱丁原 馈金珠李肃说吕布",
            "第四回 废汉帝陈留践位 谋董贼孟德献刀",
            "第五回 发矫诏诸镇应曹公 破关兵三英战吕布",
            "第六回 焚金阙董卓行凶 匿玉玺孙坚背约",
            "第七回 袁绍磐河战公孙 孙坚跨江击刘表",
            "第八回 王司徒巧使连环计 董太师大闹凤仪亭",
            "第九回 除暴凶吕布助司徒 犯长安李傕听贾诩",
            "第十回 勤王室马腾举义 报父仇曹操兴师",
            "第十一回 刘皇叔北海救孔融 吕温侯濮阳破曹操",
            "第十二回 陶恭祖三让徐州 曹孟德大战吕布"
        ),
        "群雄割据与曹操崛起（13-33 回）" to listOf(
            "第十三回 李傕郭汜大交兵 杨奉董承双救驾",
            "第十四回 曹孟德移驾幸许都 吕奉先乘夜袭徐郡",
            "第十五回 太史慈酣斗小霸王 孙伯符大战严白虎",
            "第十六回 吕奉先射戟辕门 曹孟德败师淯水",
            "第十七回 袁公路大起七军 曹孟德会合三将",
            "第十八回 贾文和料敌决胜 夏侯惇拨矢啖睛",
            "第十九回 下邳城曹操鏖兵 白门楼吕布殒命",
            "第二十回 曹阿瞒许田打围 董国舅内阁受诏",
            "第二十一回 曹操煮酒论英雄 关公赚城斩车胄",
            "第二十二回 袁曹各起马步三军 关张共擒王刘二将",
            "第二十三回 祢正平裸衣骂贼 吉太医下毒遭刑",
            "第二十四回 国贼行凶杀贵妃 皇叔败走投袁绍",
            "第二十五回 屯土山关公约三事 救白马曹操解重围",
            "第二十六回 袁本初败兵折将 关云长挂印封金",
            "第二十七回 美髯公千里走单骑 汉寿侯五关斩六将",
            "第二十八回 斩蔡阳兄弟释疑 会古城主臣聚义",
            "第二十九回 小霸王怒斩于吉 碧眼儿坐领江东",
            "第三十回 战官渡本初败绩 劫乌巢孟德烧粮",
            "第三十一回 曹操仓亭破本初 玄德荆州依刘表",
            "第三十二回 夺冀州袁尚争锋 决漳河许攸献计",
            "第三十三回 曹丕乘乱纳甄氏 郭嘉遗计定辽东"
        ),
        "荆襄风云与赤壁之战（34-50 回）" to listOf(
            "第三十四回 蔡夫人隔屏听密语 刘皇叔跃马过檀溪",
            "第三十五回 玄德南漳逢隐沦 单福新野遇英主",
            "第三十六回 玄德用计袭樊城 元直走马荐诸葛",
            "第三十七回 司马徽再荐名士 刘玄德三顾草庐",
            "第三十八回 定三分隆中决策 战长江孙氏报仇",
            "第三十九回 荆州城公子三求计 博望坡军师初用兵",
            "第四十回 蔡夫人议献荆州 诸葛亮火烧新野",
            "第四十一回 刘玄德携民渡江 赵子龙单骑救主",
            "第四十二回 张翼德大闹长坂桥 刘豫州败走汉津口",
            "第四十三回 诸葛亮舌战群儒 鲁子敬力排众议",
            "第四十四回 孔明用智激周瑜 孙权决计破曹操",
            "第四十五回 三江口曹操折兵 群英会蒋干中计",
            "第四十六回 用奇谋孔明借箭 献密计黄盖受刑",
            "第四十七回 阚泽密献诈降书 庞统巧授连环计",
            "第四十八回 宴长江曹操赋诗 锁战船北军用武",
            "第四十九回 七星坛诸葛祭风 三江口周瑜纵火",
            "第五十回 诸葛亮智算华容 关云长义释曹操"
        ),
        "三国鼎立与夷陵之战（51-85 回）" to listOf(
            "第五十一回 曹仁大战东吴兵 孔明一气周公瑾",
            "第五十二回 诸葛亮智辞鲁肃 赵子龙计取桂阳",
            "第五十三回 关云长义释黄汉升 孙仲谋大战张文远",
            "第五十四回 吴国太佛寺看新郎 刘皇叔洞房续佳偶",
            "第五十五回 玄德智激孙夫人 孔明二气周公瑾",
            "第五十六回 曹操大宴铜雀台 孔明三气周公瑾",
            "第五十七回 柴桑口卧龙吊丧 耒阳县凤雏理事",
            "第五十八回 马孟起兴兵雪恨 曹阿瞒割须弃袍",
            "第五十九回 许褚裸衣斗马超 曹操抹书间韩遂",
            "第六十回 张永年反难杨修 庞士元议取西蜀",
            "第六十一回 赵云截江夺阿斗 孙权遗书退老瞒",
            "第六十二回 取涪关杨高授首 攻雒城黄魏争功",
            "第六十三回 诸葛亮痛哭庞统 张翼德义释严颜",
            "第六十四回 孔明定计捉张任 杨阜借兵破马超",
            "第六十五回 马超大战葭萌关 刘备自领益州牧",
            "第六十六回 关云长单刀赴会 伏皇后为国捐生",
            "第六十七回 曹操平定汉中地 张辽威震逍遥津",
            "第六十八回 甘宁百骑劫魏营 左慈掷杯戏曹操",
            "第六十九回 卜周易管辂知机 讨汉贼五臣死节",
            "第七十回 猛张飞智取瓦口隘 老黄忠计夺天荡山",
            "第七十一回 占对山黄忠逸待劳 据汉水赵云寡胜众",
            "第七十二回 诸葛亮智取汉中 曹阿瞒兵退斜谷",
            "第七十三回 玄德进位汉中王 云长攻拔襄阳郡",
            "第七十四回 庞令明抬榇决死战 关云长放水淹七军",
            "第七十五回 关云长刮骨疗毒 吕子明白衣渡江",
            "第七十六回 徐公明大战沔水 关云长败走麦城",
            "第七十七回 玉泉山关公显圣 洛阳城曹操感神",
            "第七十八回 治风疾神医身死 传遗命奸雄数终",
            "第七十九回 兄逼弟曹植赋诗 侄陷叔刘封伏法",
            "第八十回 曹丕废帝篡炎刘 汉王正位续大统",
            "第八十一回 急兄仇张飞遇害 雪弟恨先主兴兵",
            "第八十二回 孙权降魏受九锡 先主征吴赏六军",
            "第八十三回 战猇亭先主得仇人 守江口书生拜大将",
            "第八十四回 陆逊营烧七百里 孔明巧布八阵图",
            "第八十五回 刘先主遗诏托孤儿 诸葛亮安居平五路"
        ),
        "诸葛亮北伐与蜀汉兴衰（86-104 回）" to listOf(
            "第八十六回 难张温秦宓逞天辩 破曹丕徐盛用火攻",
            "第八十七回 征南寇丞相大兴师 抗天兵蛮王初受执",
            "第八十八回 渡泸水再缚番王 识诈降三擒孟获",
            "第八十九回 武乡侯四番用计 南蛮王五次遭擒",
            "第九十回 驱巨兽六破蛮兵 烧藤甲七擒孟获",
            "第九十一回 祭泸水汉相班师 伐中原武侯上表",
            "第九十二回 赵子龙力斩五将 诸葛亮智取三城",
            "第九十三回 姜伯约归降孔明 武乡侯骂死王朗",
            "第九十四回 诸葛亮乘雪破羌兵 司马懿克日擒孟达",
            "第九十五回 马谡拒谏失街亭 武侯弹琴退仲达",
            "第九十六回 孔明挥泪斩马谡 周鲂断发赚曹休",
            "第九十七回 讨魏国武侯再上表 破曹兵姜维诈献书",
            "第九十八回 追汉军王双受诛 袭陈仓武侯取胜",
            "第九十九回 诸葛亮大破魏兵 司马懿入寇西蜀",
            "第一百回 汉兵劫寨破曹真 武侯斗阵辱仲达",
            "第一百一回 出陇上诸葛妆神 奔剑阁张郃中计",
            "第一百二回 司马懿占北原渭桥 诸葛亮造木牛流马",
            "第一百三回 上方谷司马受困 五丈原诸葛禳星",
            "第一百四回 陨大星汉丞相归天 见木像魏都督丧胆"
        ),
        "三国归晋与天下一统（105-120 回）" to listOf(
            "第一百五回 武侯预伏锦囊计 魏主拆取承露盘",
            "第一百六回 公孙渊兵败死襄平 司马懿诈病赚曹爽",
            "第一百七回 魏主政归司马氏 姜维兵败牛头山",
            "第一百八回 丁奉雪中奋短兵 孙峻席间施密计",
            "第一百九回 困司马汉将奇谋 废曹芳魏家果报",
            "第一百十回 文鸯单骑退雄兵 姜维背水破大敌",
            "第一百十一回 邓士载智败姜伯约 诸葛诞义讨司马昭",
            "第一百十二回 救寿春于诠死节 取长城伯约鏖兵",
            "第一百十三回 丁奉定计斩孙綝 姜维斗阵破邓艾",
            "第一百十四回 曹髦驱车死南阙 姜维弃粮胜魏兵",
            "第一百十五回 诏班师后主信谗 托屯田姜维避祸",
            "第一百十六回 钟会分兵汉中道 武侯显圣定军山",
            "第一百十七回 邓士载偷度阴平 诸葛瞻战死绵竹",
            "第一百十八回 哭祖庙一王死孝 入西川二士争功",
            "第一百十九回 假投降巧计成虚话 再受禅依样画葫芦",
            "第一百二十回 荐杜预老将献新谋 降孙皓三分归一统"
        )
    )

    // Filled by the nested loop with one entry per chapter title, so its final size equals the
    // total number of titles across all volumes.
    val bookList = mutableListOf<Book>()
    for ((volumeName, chapters) in chapterList) {
        for (chapter in chapters) {
            // The elvis chain tries the getters in order and stops at the first non-null Book, so
            // later getters are not called once one matches. If all six return null for a pair, !!
            // throws NullPointerException and the whole anthology fails to build, so any title
            // added to the table must be handled by one of the getters.
            bookList.add(
                (getSanGuoYanYiBook1(volumeName, chapter)
                    ?: getSanGuoYanYiBook2(volumeName, chapter)
                    ?: getSanGuoYanYiBook3(volumeName, chapter)
                    ?: getSanGuoYanYiBook4(volumeName, chapter)
                    ?: getSanGuoYanYiBook5(volumeName, chapter)
                    ?: getSanGuoYanYiBook6(volumeName, chapter))!!
            )
        }
    }
    return Anthology("三国演义", bookList)


}


/**
 * Shows the anthology at position index as a scrolling column of type cards. An index outside the
 * collection makes the lookup below throw.
 */
@Composable
fun XianGuanZuoPing(
    index: Int,
    newViewModel: NewViewModel
) {
    // remember keeps the same collection reference across recompositions, but the [index] lookup
    // still runs on every recomposition, so a new index selects a different anthology.
    val anthology = remember {
        anthology
    }[index]

    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        contentPadding = PaddingValues(12.dp)
    ) {
        // Rebuilt each time the LazyColumn content lambda runs. mutableMapOf preserves insertion
        // order, so type cards appear in the order in which each type first occurs in bookList.
        val booksByType = mutableMapOf<String, MutableList<Book>>()
        anthology.bookList.forEach {
            // MutableList.add returns true, so the run branch executes only when the type has no
            // list yet. Example: books with types A, B, A give A to [first, third] and B to
            // [second].
            booksByType[it.type]?.add(it) ?: kotlin.run {
                booksByType[it.type] = mutableListOf(it)
            }
        }
        // Creates one list item per type group; the destructured pair supplies the type label and
        // that type's books in their original order.
        items(booksByType.toList()) { (type, books) ->
            var typeColor: Color? = null
            var bookColor: Color? = null
            var backgroundColor: Color? = null
            // All three colors stay null when personName matches none of the branches, or for
            // "三国志" when the type is not one of the three listed. A null then selects the fallback
            // colors inside AnthologyTypeCard and BookNameCard. "曹植" and the "魏书" type share one
            // palette, while "三国演义", "蜀书" and "诸葛亮" share another.
            when (anthology.personName) {
                "曹植" -> {
                    typeColor = Color(0XFF1E88E5)
                    bookColor = Color(0XFFBCDEFB)
                    backgroundColor = Color(0XFFE3F2FD)
                }

                "三国演义" -> {
                    typeColor = Color(0XFFFB8C00)
                    bookColor = Color(0XFFFFE0B2)
                    backgroundColor = Color(0XFFFFF3E0)
                }

                "三国志" -> {
                    // For "三国志" the palette depends on the group's type rather than on the
                    // anthology, so each of the three listed types gets its own colors.
                    when (type) {
                        "魏书" -> {
                            typeColor = Color(0XFF1E88E5)
                            bookColor = Color(0XFFBCDEFB)
                            backgroundColor = Color(0XFFE3F2FD)
                        }

                        "蜀书" -> {
                            typeColor = Color(0XFFFB8C00)
                            bookColor = Color(0XFFFFE0B2)
                            backgroundColor = Color(0XFFFFF3E0)
                        }

                        "吴书" -> {
                            typeColor = Color(0XFF43A047)
                            bookColor = Color(0XFFC8E6C9)
                            backgroundColor = Color(0XFFE8F5E9)
                        }
                    }
                }

                "诸葛亮" -> {
                    typeColor = Color(0XFFFB8C00)
                    bookColor = Color(0XFFFFE0B2)
                    backgroundColor = Color(0XFFFFF3E0)
                }
            }
            AnthologyTypeCard(
                type = type,
                typeColor = typeColor,
                backgroundColor = backgroundColor,
            ) {
                // Only "三国演义" gets a single-column list of full-width cards. Every other anthology
                // uses a three-column staggered grid with cards sized to their text.
                if (anthology.personName == "三国演义") {
                    // This nested lazy list scrolls in the same direction as the outer LazyColumn,
                    // so it needs a finite maximum height. heightIn(max = 256.dp) provides it,
                    // because Compose rejects a nested vertical lazy layout measured with
                    // unbounded height, and long groups then scroll inside their own card.
                    LazyColumn(
                        modifier = Modifier.heightIn(max = 256.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Items are addressed by position, so books[it] reads the group's list at
                        // that index.
                        this.items(books.size) {
                            BookNameCard(
                                book = books[it],
                                color = bookColor,
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                // Inside the onClick lambda, it is the clicked Book passed by
                                // BookNameCard, shadowing the item index of the enclosing lambda.
                                // lookBook is assigned before navigate, so the stored book is
                                // already updated when navigation starts.
                                newViewModel.run {
                                    lookBook = it
                                    navController.navigate("三国志书")
                                }
                            }
                        }
                    }

                } else {
                    // Uses the same 256.dp height cap as the list branch, for the same nesting
                    // reason. The fixed three columns let short titles pack into staggered rows.
                    LazyVerticalStaggeredGrid(
                        columns = StaggeredGridCells.Fixed(3),
                        modifier = Modifier.heightIn(max = 256.dp),
                        verticalItemSpacing = 12.dp,
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        this.items(books.size) {
                            BookNameCard(
                                book = books[it],
                                color = bookColor,
                            ) {
                                newViewModel.run {
                                    lookBook = it
                                    navController.navigate("三国志书")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * A clickable card that shows a book's name centered. A null color falls back to a fixed default
 * container color, and every card gets the same 1.dp border.
 */
@Composable
fun BookNameCard(
    book: Book,
    color: Color?,
    modifier: Modifier = Modifier,
    onClick: (Book) -> Unit,
) {
    // clickable is chained after the caller's modifier, so sizing such as fillMaxWidth applies
    // first and the whole card area responds to taps, passing this card's book to onClick.
    Card(
        modifier = modifier.clickable {
            onClick(book)
        },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = color ?: Color(0XFFFFF9C4),
        ),
        border = BorderStroke(1.dp, black500)
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = book.name,
                modifier = Modifier.padding(6.dp),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * A rounded container with the type label as a header above the caller's content. A null typeColor
 * or backgroundColor falls back to a fixed default, which is how groups left uncolored by
 * XianGuanZuoPing still render.
 */
@Composable
fun AnthologyTypeCard(
    type: String,
    typeColor: Color?,
    backgroundColor: Color?,
    content: @Composable () -> Unit
) {
    Surface(
        shape = RoundedCornerShape(16.dp),
        color = (backgroundColor ?: Color(0XFFF9FBE7))
    ) {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = type,
                color = typeColor ?: Color(0XFFFDD835),
                fontSize = 18.sp,
            )
            // content is emitted inside the padded Column, so the nested list or grid sits 8.dp
            // below the type label.
            content()
        }
    }
}
