/*
 * Shows a scrollable page of Three Kingdoms reference entries, and an index picks which set of
 * entries fills the page. LiShiBaiKe builds a padded, vertically scrolling column. It then loops
 * over one of two lists and hands each item to a per-item composable: SanGuoLiShi for history
 * periods or WarBaiKe for wars. The history periods come from getLiShiList, which holds all of its
 * text inline. Each period is a LiShi with a title, a time span and ordered TitleAndContent
 * sections.
 */
package com.veldatra.sanguofengyunpu.component.BaiKe.Screen.历史百科

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.veldatra.sanguofengyunpu.component.BaiKe.TitleAndContent

/**
 * Index 0 shows the history periods and index 1 shows warList. Any other value leaves the column
 * empty, since the when below has no else branch.
 */
@Composable
fun LiShiBaiKe(index: Int) {
    // verticalScroll comes before padding, so the 8dp inset sits inside the scrolled content and
    // scrolls away with it. The remembered scroll state belongs to this call site, not to an index
    // value, so this code does not reset the offset when the index changes.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The when is used as a statement, not as a value, so the compiler does not require it to
        // cover every Int. An unmatched index simply emits nothing.
        when (index) {
            0 -> {
                // getLiShiList is a plain function, so every composition of this branch builds a
                // fresh list of LiShi objects. Entries are emitted in list order, and spacedBy
                // puts 12dp between them but not before the first.
                getLiShiList().forEach {
                    // Each LiShi is passed whole to SanGuoLiShi, so how its title, time and
                    // sections appear on screen is decided there.
                    SanGuoLiShi(it)
                }
            }
            // The wars tab follows the same pattern as the history tab, emitting one WarBaiKe per
            // element of warList in list order.
            1 -> warList.forEach { war -> WarBaiKe(war) }
        }

    }
}

/**
 * Returns nine periods, ordered by the first year of their time string: 184, 192, 207, 212, 220,
 * 228, 238, 250, 265. The time field is free text such as "184-189" and is not parsed here. The
 * spans are allowed to overlap, for example 207-219 and 212-219. Each totalParts list keeps its
 * sections in reading order, with two to five sections per period. In every TitleAndContent, the
 * first argument is a short heading and the second is the body text.
 */
fun getLiShiList() = listOf(
    LiShi(
        title = "黄巾起义",
        time = "184-189",
        totalParts = listOf(
            TitleAndContent(
                "时间界定",
                "三国时期时间分狭义和广义，狭义从 220 年曹丕逼汉献帝禅让、曹魏建国、东汉灭亡开始；广义从 184 年黄巾起义开始。历史学家因注重三国鼎立的形成与过程，常将 184 年到 220 年纳入三国时期。"
            ),
            TitleAndContent(
                "社会状况",
                "东汉末年，存在外戚专权、宦官秉政、政治腐败、天灾不断、赋税繁重等问题，百姓生活困苦。"
            ),
            TitleAndContent(
                "黄巾起义",
                "184 年，太平道首领张角及兄弟张梁、张宝率信徒发起黄巾起义，迅速发展到数百万追随者，引发全国性战乱。汉灵帝派皇甫嵩、卢植、朱隽等率中央军及地方协助镇压，主力虽很快被击溃，但余部仍在各地，各地山贼土匪频出，中央军精疲力竭。黄巾起义被镇压后，外戚、宦官在内斗中失势。"
            ),
            TitleAndContent(
                "州牧制度及影响",
                "188 年，汉灵帝采纳刘焉建议，赋予刺史地方军政权力，部分升为州牧，由刘姓宗室或重臣担任，州成为一级行政区。此措施虽利于镇压叛乱，但朝廷内乱后，州牧及刺史纷纷割据，如益州牧刘焉割据巴蜀，东汉的州牧制度反而开启了群雄割据局面。"
            ),
            TitleAndContent(
                "戚宦之争与董卓掌权",
                "189 年，汉灵帝驾崩，戚宦之争再起。宦官蹇硕等欲杀外戚何进，改立太子，何进与袁绍等欲除宦官并令董卓、丁原带兵增援。宦官先杀何进，袁绍为其报仇入宫杀宦官两千人，外戚与宦官之争终结，却让董卓顺势夺取朝政大权。"
            )
        )
    ),
    LiShi(
        title = "群雄割据",
        time = "192-200",
        totalParts = listOf(
            TitleAndContent(
                "董卓死后局势及部分势力情况",
                "192 年，董卓被王允和吕布合谋刺杀，讨伐董卓后地方军阀各自发展势力。张济缺粮掠夺时战死，其军队由张绣继承后被刘表安置在宛城抗曹；孙坚参与镇压黄巾和讨伐董卓，得玉玺后归袁术，进攻刘表时被杀，子孙策借兵离开袁术向江东发展，得周瑜相助，征战江东，拒袁术联曹操封吴侯，199 年破刘勋并得豫章郡地，200 年孙策被许贡门客刺杀，孙权统众霸江东。"
            ),
            TitleAndContent(
                "其他势力发展与兴衰",
                "194 年，刘璋接任益州牧与张鲁决裂；马腾、韩遂在凉州、雍州发展；公孙瓒雄踞幽州后被袁绍灭；吕布先夺曹操兖州，败后附刘备又夺徐州，最终被曹操处死；刘备继任徐州牧后因吕布、曹操失徐州，先后依附袁绍、逃到汝南。"
            ),
            TitleAndContent(
                "袁绍与曹操势力发展及决战",
                "袁绍占据冀州，打败田楷等人，掌握四州，雄霸河北；曹操收编黄巾军余部组成 “青州军” 控制兖州，“挟天子以令诸侯”，先后破袁术、灭吕布、降张绣、逐刘备，势力发展到中原多地。200 年，曹操在官渡之战中以少胜多击败袁绍，随后几年消灭袁绍儿子势力，在白狼山之战大破乌桓并斩杀单于，平定辽东，统一北方。"
            ),
            TitleAndContent(
                "曹操统一北方后的社会状况",
                "曹操统一北方后，施行屯田制、租调制，北方社会趋于稳定，生产力逐渐恢复。交通和漕运因道路修整、水利兴建而便利；冶铁业水排得到推广，丝织业兴盛；商品交换有起色，魏明帝时重颁钱币，洛阳等地日趋繁华，曹操进驻冀州后颁行租调制。"
            )
        )
    ),
    LiShi(
        title = "三分之势",
        time = "207-219",
        totalParts = listOf(
            TitleAndContent(
                "益州势力更迭与刘备得谋士",
                "188 年刘焉任益州牧，194 年刘焉死刘璋继任，二人相继镇压当地豪强。207 年刘备邀诸葛亮辅佐，获 “隆中对” 战略思想。"
            ),
            TitleAndContent(
                "赤壁之战",
                "208 年曹操乘刘表病亡征荆州，刘琮投降，刘备败逃夏口。曹操欲图江东，在诸葛亮和鲁肃推动下孙刘结盟。周瑜火攻破曹，孙刘联军赤壁之战以少胜多，曹操退回北方。"
            ),
            TitleAndContent(
                "曹操巩固北方与孙曹对峙",
                "211 年曹操击破关中马超、韩遂等部，命夏侯渊西征，统一北方，促进三国鼎立形成。孙权军事活动主要在淮南，赤壁战后曹孙在濡须互有胜负，双方南北征伐均无大进展。"
            ),
            TitleAndContent(
                "刘备入蜀与曹操称公称王",
                "211 年刘璋邀刘备入益州击张鲁，刘备逐步占刘璋地盘。214 年曹操称魏公，汉献帝与伏后除曹事泄被诛，刘璋投降，刘备自领益州牧。216 年曹操称魏王，建都邺。"
            ),
            TitleAndContent(
                "刘备势力极盛",
                "219 年刘备夺得汉中，自称汉中王，曹操欲夺回不成退往长安。"
            )
        )
    ),
    LiShi(
        title = "孙刘交恶",
        time = "212-219",
        totalParts = listOf(
            TitleAndContent(
                "孙刘荆州争夺局势初显",
                "孙权和刘备双方开始争夺荆州。210 年，孙权吞并交趾士燮，占据东南半壁。211 年徙治秣陵，212 年改秣陵为建业。刘备乘势占据荆州五郡，逼降荆南四郡；周瑜则夺取荆州战略要地南郡。"
            ),
            TitleAndContent(
                "吕蒙献计与偷袭荆州",
                "刘备大将关羽北攻樊城，吕蒙向孙权上疏，提出自己假称病重回建业，诱使关羽撤掉江陵、公安的部分守军去襄阳。关羽果然中计，孙权得知后令吕蒙进兵。吕蒙将精兵藏于船中伪装成商船，昼夜兼程到达南郡，士仁、麋芳不战而降。吕蒙善待关羽将士家属，给予他们生活上的照顾。"
            ),
            TitleAndContent(
                "关羽败亡与孙权得荆州",
                "219 年十二月，关羽败走麦城，退至漳乡时被孙权军队擒获并杀害，孙权成功取得荆州，占领荆州六郡大部，与汉军隔三峡对峙，限制了蜀汉出峡发展。"
            )
        )
    ),
    LiShi(
        title = "三国鼎立",
        time = "220-229",
        totalParts = listOf(
            TitleAndContent(
                "曹魏建立",
                "220 年正月曹操去世，同年十月，曹丕篡汉称帝，建都洛阳，国号 “魏”，建元黄初，史称 “曹魏”，三国时代正式开始。"
            ),
            TitleAndContent(
                "蜀汉建立及刘备伐吴",
                "221 年，刘备为延续汉朝、兴复汉室，于成都称帝，国号 “汉”，建元章武，史称 “蜀汉”。蜀汉置益州，拥有一定的人口、官吏和兵力。刘备为报孙权夺荆州、杀关羽之仇，称帝后不久率数万大军东讨孙权。221 年张飞被杀，刘备出兵后与吴军相持于夷陵，在猇亭一战中被陆逊击败退回益州，不久刘备驾崩于白帝城，蜀汉实力大损，成为三国中最弱小的一国。之后在诸葛亮和孙权努力下，蜀汉和东吴恢复结盟共抗曹魏。"
            ),
            TitleAndContent(
                "东吴建立及三国鼎立形成",
                "222 年孙权被曹丕封为吴王，229 年孙权在武昌称帝，国号 “吴”，改元黄龙元年，史称 “东吴”，后迁都建业，拥有扬、荆、交三州及相应的人口、官吏和兵力。至此，三国鼎立局面正式形成。此后南北虽常有战事，但力量大体平衡，三国鼎足之势维持了四十余年。"
            )
        )
    ),
    LiShi(
        title = "蜀汉北伐",
        time = "228-234",
        totalParts = listOf(
            TitleAndContent(
                "蜀汉内部叛乱与诸葛亮南征",
                "刘备病逝后刘禅继位，诸葛亮辅佐。当时蜀汉处境艰难，西南夷接连叛乱，益州郡豪强雍闿控制太守并归附东吴，牂柯太守朱褒、越嶲太守高定响应，南中动乱扩大。225 年诸葛亮南征，此时孟获已取代雍闿占据南中，当年秋天诸葛亮打败孟获，平定南中，并将夷人首领安置到成都为官，把南中青羌编入军队。"
            ),
            TitleAndContent(
                "诸葛亮北伐及后续",
                "228 年起诸葛亮开始北伐曹魏，此后三年多次北伐均因军粮不济未成功。234 年第五次北伐时，诸葛亮病逝于五丈原，北伐停顿。诸葛亮死后，蒋琬、费祎相继为相，维持现状。258 年后宦官黄皓擅权，政治腐败，大将姜维继续北伐但受朝廷和宦官掣肘，劳而无功。"
            ),
            TitleAndContent(
                "蜀汉灭亡",
                "司马氏在消灭反抗力量后，于 263 年司马昭派钟会、邓艾、诸葛绪分三路进攻蜀汉，魏蜀两军展开拉锯战，钟会主力被姜维挡在剑阁前，邓艾则抄阴平小路直取涪城进逼成都，刘禅投降。姜维假装投降想借钟会复兴汉室，最终计策失败，邓艾、钟会、姜维都被杀，刘禅被封为安乐公，蜀汉灭亡。蜀汉传两代皇帝，国祚共四十三年。"
            )
        )
    ),
    LiShi(
        title = "司马篡魏",
        time = "238-249",
        totalParts = listOf(
            TitleAndContent(
                "权力之争",
                "魏帝曹芳在位期间，宗室曹爽和太尉司马懿展开权力争夺。曹爽重用名士 “台中三狗”、李胜、毕轨等人，排斥司马懿。司马氏为东汉以来的世家大族，司马懿善谋略且军功卓著，如 238 年率军平定公孙渊之叛，使辽东重归魏版图。"
            ),
            TitleAndContent(
                "高平陵事变及后续",
                "249 年，司马懿趁曹爽陪曹芳出洛阳城谒高平陵之际发动政变，处死曹爽及其党羽，独揽朝政大权，即高平陵事变。此后，司马懿及其子司马师、司马昭相继镇压了王凌、毌丘俭、诸葛诞等人在淮南发起的军事叛乱以及其他曹氏忠臣的反抗，巩固了司马氏对曹魏的统治。"
            ),
            TitleAndContent(
                "名士与司马氏的关系",
                "以竹林七贤为代表的玄学名士对司马氏持消极反抗态度，嵇康因被指非毁名教和欲助毌丘俭叛乱而遭司马氏杀害，大部分玄学名士在魏和西晋初陆续归服于司马氏。"
            )
        )
    ),
    LiShi(
        title = "东吴变乱",
        time = "250-260",
        totalParts = listOf(
            TitleAndContent(
                "东吴的制度与政权支柱",
                "东吴存在武将世袭领兵的制度，这源于诸将以私兵随孙氏征战，且孙氏常以国家佃客赐给功臣，功臣多有大量俸邑。同时江南出现了如吴郡顾、陆、朱、张等占有大量土地、童仆，有门风且世居高位的大族。这些大族和世袭领兵的武将共同构成了东吴政权的主要支柱。"
            ),
            TitleAndContent(
                "东吴与曹魏（司马氏掌权后）的发展态势",
                "孙权去世后，东吴逐渐走向衰弱。曹魏在司马氏平定淮南地区三次军事叛乱后逐步强大起来。司马氏制定了先灭蜀后取吴的国策，在灭蜀并篡魏后，因忙于新朝定制，使得东吴政权得以暂时延续。"
            )
        )
    ),
    LiShi(
        title = "三分归一",
        time = "265-280",
        totalParts = listOf(
            TitleAndContent(
                "西晋建立",
                "265 年司马昭去世，266 年 2 月 8 日（咸熙二年十二月丙寅日），司马昭之子司马炎迫使曹魏皇帝曹奂禅让，称帝建立晋朝，史称西晋，定都洛阳，曹魏灭亡，中国进入西晋时代。"
            ),
            TitleAndContent(
                "晋吴前期对抗",
                "司马炎称帝后筹备伐吴，派王濬在益州造舰，羊祜镇守襄阳与吴将陆抗对峙。264 年孙皓即位后，交州向曹魏投降，两年后吴军夺回交州失败。269 年羊祜让王濬在益州筹建水师并预定攻吴方略，同年孙皓派虞汜等人分海陆两路会师合浦，至 271 年夺回交州。279 年，修允部属郭马在广州叛变，孙皓派滕循等人多方围剿才平定，同年晋军准备南征，东吴形势危急。"
            ),
            TitleAndContent(
                "晋灭吴之战决策",
                "东吴重臣陆凯、陆抗相继去世后，羊祜提议伐吴遭贾充反对作罢。279 年，西北之乱刚平，王濬、杜预建议伐吴，贾充等人以西北未稳反对，最终司马炎决定在该年十一月大举进攻吴国，史称晋灭吴之战，任命贾充为大都督，晋军多路并进。"
            ),
            TitleAndContent(
                "西晋统一",
                "280 年，孙皓派丞相张悌抵御王浑军战败身亡，王濬军配合其他晋军攻下西陵等地，杜预夺下荆州南部。3 月 5 月 1 日（三月壬寅日）孙皓见晋军包围建业，大势已去而投降，孙吴灭亡，西晋统一天下，三家归晋。"
            )
        )
    )
)
