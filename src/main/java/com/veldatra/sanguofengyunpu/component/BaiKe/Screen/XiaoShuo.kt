/*
 * Renders one page of encyclopedia text about a classic Chinese historical novel inside a
 * vertically scrolling column, and chooses the page by the integer passed in. Pages 0 and 5 pass
 * whole paragraphs straight to BaiKeWenZiCard. The other pages keep two parallel lists, one of
 * section titles and one of section bodies, and pair them by position into BaiKeBiaoTiHeWenZi
 * calls. All the text is fixed string literals, so nothing is loaded or shared between calls.
 */
package com.veldatra.sanguofengyunpu.component.BaiKe.Screen

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.veldatra.sanguofengyunpu.component.BaiKe.BaiKeBiaoTiHeWenZi
import com.veldatra.sanguofengyunpu.component.BaiKe.BaiKeWenZiCard

/**
 * Takes page as an index from 0 to 8; any other value matches no branch of the when and leaves the
 * scrolling column empty, with no error. The scroll state is remembered at this call site rather
 * than per page, so if the same instance recomposes with a new page, the old scroll offset carries
 * over.
 */
@Composable
fun XiaoShuoBaiKe(page: Int) {
    // Modifier order matters here: verticalScroll comes before padding, so the 8.dp padding sits
    // inside the scrolled content and scrolls with it instead of staying fixed at the edges.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Each branch emits its children directly into the Column, so spacedBy(12.dp) puts a gap
        // only between neighbours; for example, page 3 has six sections and gets five 12.dp gaps.
        when (page) {
            // Unlike most pages, this one has no section titles and only two stand-alone text
            // cards.
            0 -> {
                BaiKeWenZiCard("罗贯中（约 1330 年 — 约 1400 年），元末明初小说家，名本，字贯中，号湖海散人，并州太原府人。早年参与反元起义，后专心创作，作品有《三国志通俗演义》《隋唐志传》等，其杂剧《赵太祖龙虎风云会》也留存于世。")
                BaiKeWenZiCard("《三国演义》（又名《三国志演义》《三国志通俗演义》）是元末明初小说家罗贯中创作的长篇章回体历史演义小说，与《西游记》《水浒传》《红楼梦》并称为中国古典四大名著。它以东汉末年到西晋初年近百年历史为背景，展现了三国时期的政治、军事斗争和社会风貌。")
            }
            1 -> {
                // The titles and bodies are matched only by their position, so the two lists must
                // stay the same length and in the same order when sections are added or reordered.
                val sections = listOf("（一）历史背景", "（二）创作过程", "（三）创作争议")
                val contents = listOf(
                    "西晋陈寿所著《三国志》是记载三国事迹的早期源头，不过是纪传体史书，内容简略。南朝宋裴松之为其作注，增加了奇闻轶事，增强了传奇性与可读性。中唐时三国故事已在民间广泛流传，晚唐李商隐诗中就提及相关内容。宋代通过民间艺人说唱，三国故事更为流行，且呈现 “尊刘贬曹” 倾向。金元时代，三国故事大量搬上舞台，元英宗至治年间出现的《全相三国志平话》是今存最早的三国题材平话，虽粗具《三国演义》规模，但存在诸多不足。",
                    "元末明初，罗贯中在陈寿《三国志》和裴松之注的基础上，吸收民间传说、话本和戏曲故事，创作了《三国演义》。最早刊本是嘉靖元年（1522 年）的嘉靖本，题 “晋平阳侯陈寿史传，后学罗本贯中编次” 。清代初年，毛纶、毛宗岗父子对明代《三国志通俗演义》修订、评论，突出蜀汉正统地位，使全书更紧凑畅达，其版本成为流传最广的大众阅读版本。",
                    "《三国演义》作者存在争议，明清多认为是罗贯中，但也有王实甫之说，未得到证实。20 世纪 80 年代以来，又出现否定罗贯中为作者的观点，争论至今。其成书时间也存争议，它是不同历史时期众多创作者的成果，从明中叶开始刊刻并广泛流传。"
                )
                // contents[index] throws IndexOutOfBoundsException if contents is shorter than
                // sections, and any extra bodies beyond the number of titles are never shown; each
                // page after this one uses the same pattern.
                sections.forEachIndexed { index, section ->
                    BaiKeBiaoTiHeWenZi(section, contents[index])
                }
            }
            2 -> {
                val sections = listOf("（一）总体类别", "（二）各版本特点", "（三）版本差异")
                val contents = listOf(
                    "《三国演义》版本众多，学术界分为通俗演义版本类、志传版本类、批评版本类、毛氏版本类。嘉靖壬午本和叶逢春刊本是保存最早的完整和较完整刊本。毛宗岗版本因 “拥刘反曹” 原则、人物形象丰满、情节合理，成为流传最广、艺术和学术价值最高的版本。",
                    "通俗演义版本：今见最早为明嘉靖本，明清两代有十余种刻本，文字有修改，接近原著面貌，有 24 卷嘉靖壬午本等多种版本，均为 240 则，标目形式不同。志传版本：涵括余象斗本等数十种，多以《三国志传》为名，上图下文，常插增关索故事，多刊刻于万历年间福建建阳一带，又称 “闽本” 或 “建本”。批评版本：包括钟伯敬本等十几个，首次将回目由单题变为双题，合并为 120 回，使情节更紧凑，开创版本批评先河。毛氏版本：由毛纶、毛宗岗父子以李卓吾评本为基础，参考《三国志传》修订、评点而成，情节流畅、文字精练，可读性强。现代版本：1953 年人民文学出版社以毛宗岗批评本为底本出版整理本。之后，上海古籍出版社、中州古籍出版社等也出版了不同版本。",
                    "嘉靖本《三国志通俗演义》24 卷 240 回，毛批本为 120 回。毛批本删除了原文中赞扬曹操一方的诗词和评论，还删去诸葛亮准备烧死魏延等情节，添加了卷首词《临江仙・滚滚长江东逝水》。"
                )
                sections.forEachIndexed { index, section ->
                    BaiKeBiaoTiHeWenZi(section, contents[index])
                }
            }
            3 -> {
                // This page has six titles, and the contents list below it has exactly six bodies
                // to match.
                val sections = listOf(
                    "（一）黄巾起义，群雄逐鹿",
                    "（二）衣带秘诏，官渡之战",
                    "（三）荆襄风云，火烧赤壁",
                    "（四）曹丕篡汉，三国鼎立",
                    "（五）七擒孟获，六出祁山",
                    "（六）三分归晋，天下一统"
                )
                val contents = listOf(
                    "汉末年，皇帝昏聩，宦官专权，引发张角领导的黄巾起义。刘备、关羽、张飞桃园结义后参与镇压。起义后，刘备任安喜县尉，后辞官。朝廷中，宦官与外戚争斗，董卓借机入京掌权，废少帝立献帝。曹操刺杀董卓不成出逃，后召集十八路诸侯讨董。讨董联盟瓦解后，各方势力纷争不断，袁绍占据冀州，曹操收编青州兵，势力逐渐壮大。",
                    "曹操父亲被杀，他兴兵伐徐州，陶谦向刘备求救。吕布偷袭兖州，曹操回兵。之后，曹操 “挟天子以令诸侯”。汉献帝联合董承、刘备等人欲除曹操，事败，刘备投奔袁绍。关羽身在曹营心在汉，斩颜良诛文丑后千里走单骑与刘备会合。孙策借玉玺向袁术借兵，称霸江东，后遇刺身亡，孙权继位。袁绍以 “衣带诏” 为名讨伐曹操，双方在官渡激战，曹操获胜，统一北方。",
                    "刘备汝南战败后投奔刘表，三顾茅庐请出诸葛亮。曹操统一北方后南征荆州，刘表病故，荆州落入曹操手中。刘备遭曹操追杀，派诸葛亮与孙权结盟。孙刘联军在赤壁之战中，运用反间计、连环计、苦肉计等，以弱胜强击败曹操。战后，刘备、孙权争夺荆州，周瑜多次设计均被诸葛亮识破，最终周瑜呕血而亡。",
                    "赤壁之战后，曹操与孙权爆发濡须之战。马超起兵报仇被曹操平定，曹操进爵魏公、魏王。刘备夺得西川、汉中，自封汉中王。关羽水淹七军威震天下，却因荆州防务空虚被东吴吕蒙白衣渡江偷袭，兵败身亡。曹操去世后，曹丕逼迫汉献帝退位，自称魏帝。刘备在益州称帝建立蜀汉，孙权也在江东称吴王，三国鼎立局面形成。刘备称帝后不听劝阻东征吴国，在夷陵之战中被陆逊火烧连营，败退白帝城托孤。",
                    "蜀汉元气大伤时，曹丕联合多方势力进攻蜀国，诸葛亮安居平五路。为完成刘备遗愿，诸葛亮南征孟获，七擒七纵平定南中。之后，诸葛亮六出祁山北伐曹魏，期间收服姜维。诸葛亮与司马懿多次交锋，留下诸多典故，最终诸葛亮因操劳过度在五丈原病逝。",
                    "姜维继承诸葛亮遗志北伐，但因国力衰微和奸臣陷害而屯田汉中。魏将邓艾偷渡阴平，兵临成都，刘禅投降，蜀汉灭亡。东吴自孙权死后内乱不止，孙亮被废，孙休继位后联合丁奉除掉孙綝 。曹睿死后，司马懿夺得兵权，司马师、司马昭兄弟把持魏国大权，司马昭之子司马炎篡位建立晋朝，魏国灭亡。最终吴主孙皓投降西晋，天下一统。"
                )
                sections.forEachIndexed { index, section ->
                    BaiKeBiaoTiHeWenZi(section, contents[index])
                }
            }
            4 -> {
                val sections = listOf("（一）核心人物", "（二）其他重要人物")
                val contents = listOf(
                    "曹魏：曹操是政治野心家和军事家，凶残奸诈又有雄才大略；司马懿工于心计，老谋深算，其子孙把握曹氏朝政。蜀汉：刘备自称中山靖王刘胜后代；诸葛亮足智多谋，小说对其军事才能多有渲染和虚构。孙吴：孙权承父兄之业，保有江东，是有胆识的政治家和军事家。",
                    "曹魏、蜀汉、孙吴均有众多文臣武将，如曹魏的荀彧、张辽，蜀汉的庞统、关羽，孙吴的陆逊、周瑜等。此外，还有诸侯、黄巾军、东汉朝廷官员、宦官等各类人物，共同构成了复杂的三国人物群像。"
                )
                sections.forEachIndexed { index, section ->
                    BaiKeBiaoTiHeWenZi(section, contents[index])
                }
            }
            // Renders a single card whose several themes all sit in one string, so the text cannot
            // be split or reordered without editing the literal.
            5 -> {
                BaiKeWenZiCard("赞颂传统文化精神：以人物为载体展现仁、义、礼、智、信、勇等传统文化价值核心因素，如刘备代表 “仁”，关羽代表 “义”。揭示历史发展规律：通过三国故事体现 “合久必分，分久必合” 的历史规律，总结历史兴衰。表现人民向往和平愿望：“拥刘反曹” 思想贯穿始终，体现人民拥护明君、向往和平、憎恶暴君、反对战争的愿望。宣扬信义思想：借 “桃园结义” 宣扬刘关张的义气，关羽是 “义” 的典型化身。展现历史斗争智慧：通过三国间政治、军事、外交事件，展现各种斗争经验和智慧，诸葛亮是智慧的代表 。")
            }
            6 -> {
                // Five titles are paired here with five bodies, the longest title and body pairing
                // apart from page 3.
                val sections = listOf("（一）历史叙事", "（二）情节结构", "（三）人物塑造", "（四）战争描写", "（五）应用文使用")
                val contents = listOf(
                    "采用浅近文言，雅俗共赏，笔法多变，结构宏伟，依史演义，以三国纷争为主线，“七实三虚”，但存在历史与文学界限模糊、时间和空间叙事有局限等问题。",
                    "以三国兴亡为纵线，战争发展和人物活动为材料，分三个主要阶段，章回之间前后呼应，形成统一系统。",
                    "人物形象并非绝对的忠奸分明，采用春秋笔法虚构加强人物品质，达到艺术真实，毛评本对理想君王将相的外貌有一定描写特点。",
                    "战争形式多样，军事行动与政治策略结合，胜负取决于智谋，着重写人而非战争过程 。",
                    "首次大量、频繁运用书信等应用文体，推动故事发展，使复杂故事成为有机整体 。"
                )
                sections.forEachIndexed { index, section ->
                    BaiKeBiaoTiHeWenZi(section, contents[index])
                }
            }
            7 -> {
                val sections = listOf("（一）中国评价", "（二）外国评价")
                val contents = listOf(
                    "清代章学诚认为《三国演义》“七实三虚惑乱观者”；魏裔介称世人多从演义了解三国史；鲁迅指出其写人有失，存在易误会、描写过实、文章与主意不符等问题；胡适认为它是通俗历史讲义；毛泽东提出要看其中的战争、外交和组织；袁阔成称赞其为人才宝库和兵书；金庸肯定其人物塑造功夫；刘再复则对其持批判态度 。",
                    "俄国科洛克洛夫认为它具有丰富人民性；日本吉川英治称赞其结构宏伟、人物活动地域广阔 。"
                )
                sections.forEachIndexed { index, section ->
                    BaiKeBiaoTiHeWenZi(section, contents[index])
                }
            }
            8 -> {
                val sections = listOf("（一）文学影响", "（二）国际影响", "（三）衍生作品")
                // The third body holds embedded \n breaks, so its sub-topics show as separate
                // lines within one section instead of as separate titled sections.
                val contents = listOf(
                    "擅长描写战争，能写出每场战争的特点，注重战术运用和主观能动性发挥；在人物塑造上，将人物置于矛盾中展现性格，许多篇章流传极广。",
                    "在世界多个国家广泛流传，尤其受亚洲各国人民喜爱，在韩国用于企业管理，在泰国衍生出多种版本，在日本有改编作品，在新加坡等国也广受欢迎。",
                    "小说：推动历史演义小说创作，有《三国志后传》等续书。\n曲艺：对戏曲和说唱文学影响重大，清代有多种三国戏，京剧及地方戏有大量三国题材作品，说唱文学也有诸多相关作品。\n影视：1994 年版和 2010 年版《三国演义》电视剧影响较大，还有戏仿型、反串型改编作品以及 “三国” 题材电影。\n动漫：《Q 版三国》《三国演义》动画片以及《火凤燎原》漫画较有影响力。\n游戏：改编类型丰富，有角色扮演类、策略类和动作类等，如《三国志》《三国策 Online》《真三国无双》 。"
                )
                sections.forEachIndexed { index, section ->
                    BaiKeBiaoTiHeWenZi(section, contents[index])
                }
            }
        }
    }
}
