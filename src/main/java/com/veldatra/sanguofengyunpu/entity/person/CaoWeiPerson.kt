/*
 * Hands the Cao Wei roster to addSanGuoRenWu, one call per person, each pairing a Person record
 * with a list of dated Story events and a list of PersonJob postings. The function holds no state
 * and returns nothing; its calls run in the order written. Every Person here passes 曹魏 as its
 * state, and the seventh argument is one of 君主, 武将, 文臣 or 宗室. In every entry both the stories and
 * the jobs are listed in ascending year.
 */
package com.veldatra.sanguofengyunpu.entity.person

import com.veldatra.sanguofengyunpu.entity.person.数据类.Person
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonJob
import com.veldatra.sanguofengyunpu.entity.person.数据类.Story

/**
 * 曹魏人物：字、生卒年、国别、官职、籍贯、事迹与任职年份。
 * ageGuess：1 为约数，2 为生年无记载、按事迹推测。
 */
fun addCaoWeiPerson() {
    // Person arguments are positional, with the role category seventh, between title and native
    // place. Here 220 − 155 = 65 years, the stories at 196, 200 and 208 fall inside that span, and
    // the last job, 魏王 at 216, equals the title argument.
    addSanGuoRenWu(
        Person("曹操", "孟德", 155, 220, "曹魏", "魏王", "君主", "沛国谯县"),
        listOf(
            Story(196, "迎天子", "迎汉献帝都许。"),
            Story(200, "官渡之战", "于官渡击败袁绍。"),
            Story(208, "赤壁之战", "南征荆州，于赤壁为孙刘联军所败。"),
        ),
        listOf(PersonJob("骑都尉", 184), PersonJob("兖州牧", 192), PersonJob("司空", 196), PersonJob("丞相", 208), PersonJob("魏公", 213), PersonJob("魏王", 216))
    )
    // One story and a job list whose last year, 220, is the story's year; the two lists are
    // separate arguments and nothing here links them.
    addSanGuoRenWu(
        Person("曹丕", "子桓", 187, 226, "曹魏", "皇帝", "君主", "沛国谯县"),
        listOf(
            Story(220, "代汉", "受汉献帝禅让，建立魏国。"),
        ),
        listOf(PersonJob("五官中郎将", 211), PersonJob("魏王太子", 217), PersonJob("皇帝", 220))
    )
    // No ageGuess is passed, as for 曹操 and 曹丕, so the parameter's default applies.
    addSanGuoRenWu(
        Person("曹仁", "子孝", 168, 223, "曹魏", "大司马", "武将", "沛国谯县"),
        listOf(
            Story(208, "守江陵", "赤壁战后坚守江陵，与周瑜相持一年。"),
            Story(219, "守樊城", "关羽围樊城，曹仁坚守待援。"),
        ),
        listOf(PersonJob("大将军", 221), PersonJob("大司马", 222))
    )
    // ageGuess is passed by name after both lists, so any call can leave it out without shifting
    // the positional arguments.
    addSanGuoRenWu(
        Person("曹洪", "子廉", 170, 232, "曹魏", "骠骑将军", "武将", "沛国谯县"),
        listOf(
            Story(190, "让马", "荥阳之战曹操失马，曹洪以己马让之。"),
        ),
        listOf(PersonJob("骠骑将军", 226)),
        ageGuess = 2
    )
    // listOf() with no elements gives an empty job list, while the Person still carries the title
    // 虎豹骑督, since title and jobs are separate arguments.
    addSanGuoRenWu(
        Person("曹纯", "子和", 170, 210, "曹魏", "虎豹骑督", "武将", "沛国谯县"),
        listOf(
            Story(208, "长坂", "率虎豹骑于长坂追击刘备。"),
        ),
        listOf()
    )
    addSanGuoRenWu(
        Person("曹真", "子丹", 185, 231, "曹魏", "大司马", "武将", "沛国谯县"),
        listOf(
            Story(228, "拒诸葛亮", "诸葛亮北伐，曹真督诸军于郿县拒之。"),
            Story(230, "伐蜀", "率军伐蜀，遇大雨不克而还。"),
        ),
        listOf(PersonJob("大将军", 226), PersonJob("大司马", 230)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("曹休", "文烈", 180, 228, "曹魏", "大司马", "武将", "沛国谯县"),
        listOf(
            Story(228, "石亭之战", "为陆逊所败，不久病卒。"),
        ),
        listOf(PersonJob("征东大将军", 222), PersonJob("大司马", 226)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("曹彰", "子文", 189, 223, "曹魏", "任城王", "武将", "沛国谯县"),
        listOf(
            Story(218, "北征乌桓", "率军击破代郡乌桓。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("夏侯惇", "元让", 157, 220, "曹魏", "大将军", "武将", "沛国谯县"),
        listOf(
            Story(198, "伤目", "从征吕布，为流矢所中，伤左目。"),
        ),
        listOf(PersonJob("前将军", 219), PersonJob("大将军", 220)),
        ageGuess = 2
    )
    // The story year 219 equals the death year, and the only job is dated three years earlier, at
    // 216.
    addSanGuoRenWu(
        Person("夏侯渊", "妙才", 160, 219, "曹魏", "征西将军", "武将", "沛国谯县"),
        listOf(
            Story(219, "定军山", "于定军山为黄忠所斩。"),
        ),
        listOf(PersonJob("征西将军", 216)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("张辽", "文远", 169, 222, "曹魏", "前将军", "武将", "雁门马邑"),
        listOf(
            Story(215, "合肥之战", "以八百人突击孙权大军，威震江东。"),
        ),
        listOf(PersonJob("征东将军", 215), PersonJob("前将军", 220))
    )
    addSanGuoRenWu(
        Person("于禁", "文则", 160, 221, "曹魏", "左将军", "武将", "泰山钜平"),
        listOf(
            Story(219, "降关羽", "督七军救樊城，遇汉水暴涨，降于关羽。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("乐进", "文谦", 165, 218, "曹魏", "右将军", "武将", "阳平卫国"),
        listOf(
            Story(200, "官渡之战", "从曹操击袁绍于官渡，斩袁绍将淳于琼。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("张郃", "儁乂", 170, 231, "曹魏", "征西车骑将军", "武将", "河间鄚县"),
        listOf(
            Story(228, "街亭之战", "于街亭大破马谡。"),
            Story(231, "木门道", "追击诸葛亮至木门，中箭卒。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("徐晃", "公明", 169, 227, "曹魏", "右将军", "武将", "河东杨县"),
        listOf(
            Story(219, "解樊城之围", "击破关羽，解樊城之围。"),
        ),
        listOf(PersonJob("右将军", 220)),
        ageGuess = 2
    )
    // An empty string fills the courtesy-name position. 王双, 费曜, 戴陵 and 牛金 do the same, and those
    // four also pass an empty native place.
    addSanGuoRenWu(
        Person("典韦", "", 165, 197, "曹魏", "校尉", "武将", "陈留己吾"),
        listOf(
            Story(197, "宛城战死", "张绣反叛，典韦力战，死于宛城。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("许褚", "仲康", 170, 230, "曹魏", "武卫将军", "武将", "谯国谯县"),
        listOf(
            Story(211, "护曹操渡河", "潼关之战中以马鞍蔽护曹操渡渭水。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("庞德", "令明", 170, 219, "曹魏", "立义将军", "武将", "南安狟道"),
        listOf(
            Story(219, "樊城", "随于禁救樊城，为关羽所擒，不降被杀。"),
        ),
        listOf(PersonJob("立义将军", 215)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("文聘", "仲业", 170, 235, "曹魏", "后将军", "武将", "南阳宛县"),
        listOf(
            Story(226, "守石阳", "孙权攻石阳，文聘坚守，吴军退去。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("臧霸", "宣高", 165, 230, "曹魏", "镇东将军", "武将", "泰山华县"),
        listOf(
            Story(198, "归曹", "吕布败后归降曹操，镇守青徐。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("郭淮", "伯济", 187, 255, "曹魏", "车骑将军", "武将", "太原阳曲"),
        listOf(
            Story(228, "破高翔", "于列柳城击破蜀将高翔。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("郝昭", "伯道", 190, 229, "曹魏", "杂号将军", "武将", "太原"),
        listOf(
            Story(228, "陈仓之战", "以千余人坚守陈仓，拒诸葛亮二十余日。"),
        ),
        listOf(),
        ageGuess = 2
    )
    // Birth 190 and death 228 give a 38-year span, and the only story falls in the death year.
    addSanGuoRenWu(
        Person("王双", "", 190, 228, "曹魏", "将军", "武将", ""),
        listOf(
            Story(228, "被斩", "追击诸葛亮，为蜀军所斩。"),
        ),
        listOf(),
        ageGuess = 2
    )
    // Story titles are not unique across people: 官渡之战 in 200 appears here and under 曹操, 乐进 and 荀攸,
    // each with its own text.
    addSanGuoRenWu(
        Person("荀彧", "文若", 163, 212, "曹魏", "尚书令", "文臣", "颍川颍阴"),
        listOf(
            Story(196, "奉迎天子", "劝曹操迎汉献帝都许。"),
            Story(200, "官渡之战", "官渡相持时劝曹操坚守。"),
        ),
        listOf(PersonJob("尚书令", 196))
    )
    addSanGuoRenWu(
        Person("荀攸", "公达", 157, 214, "曹魏", "尚书令", "文臣", "颍川颍阴"),
        listOf(
            Story(200, "官渡之战", "献声东击西之策，助曹操斩颜良、文丑。"),
        ),
        listOf(PersonJob("军师", 196), PersonJob("尚书令", 213))
    )
    // The 220 story titled 太尉 repeats the job name dated the same year, so story and job lists may
    // overlap.
    addSanGuoRenWu(
        Person("贾诩", "文和", 147, 223, "曹魏", "太尉", "文臣", "武威姑臧"),
        listOf(
            Story(199, "劝张绣降曹", "劝张绣归附曹操。"),
            Story(220, "太尉", "曹丕称帝，以贾诩为太尉。"),
        ),
        listOf(PersonJob("太尉", 220))
    )
    // 141 is the earliest birth year in this file; with death at 220 the span is 79 years.
    addSanGuoRenWu(
        Person("程昱", "仲德", 141, 220, "曹魏", "卫尉", "文臣", "东郡东阿"),
        listOf(
            Story(194, "保全三城", "吕布袭兖州，与荀彧保全鄄城、范、东阿三城。"),
        ),
        listOf(PersonJob("卫尉", 220))
    )
    addSanGuoRenWu(
        Person("郭嘉", "奉孝", 170, 207, "曹魏", "军师祭酒", "文臣", "颍川阳翟"),
        listOf(
            Story(207, "病卒", "随曹操北征乌桓，还至柳城病卒。"),
        ),
        listOf(PersonJob("军师祭酒", 198))
    )
    addSanGuoRenWu(
        Person("董昭", "公仁", 156, 236, "曹魏", "司徒", "文臣", "济阴定陶"),
        listOf(
            Story(196, "迁都", "劝曹操迁天子都许。"),
        ),
        listOf(PersonJob("司徒", 232))
    )
    addSanGuoRenWu(
        Person("刘晔", "子扬", 175, 234, "曹魏", "太中大夫", "文臣", "淮南成德"),
        listOf(
            Story(215, "劝取蜀", "平张鲁后劝曹操乘势取蜀。"),
        ),
        listOf(),
        ageGuess = 2
    )
    // ageGuess = 1 appears only here and under 邓艾 and 田豫; every other entry that sets it uses 2.
    addSanGuoRenWu(
        Person("蒋济", "子通", 188, 249, "曹魏", "太尉", "文臣", "楚国平阿"),
        listOf(
            Story(249, "高平陵之变", "随司马懿讨曹爽，同年卒。"),
        ),
        listOf(PersonJob("太尉", 242)),
        ageGuess = 1
    )
    addSanGuoRenWu(
        Person("陈群", "长文", 185, 237, "曹魏", "司空", "文臣", "颍川许昌"),
        listOf(
            Story(220, "九品中正", "建议设立九品官人之法。"),
        ),
        listOf(PersonJob("司空", 226)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("钟繇", "元常", 151, 230, "曹魏", "太傅", "文臣", "颍川长社"),
        listOf(
            Story(200, "镇关中", "以司隶校尉镇关中，送马二千余匹给官渡之军。"),
        ),
        listOf(PersonJob("太傅", 226))
    )
    addSanGuoRenWu(
        Person("毛玠", "孝先", 165, 216, "曹魏", "尚书仆射", "文臣", "陈留平丘"),
        listOf(
            Story(216, "免官", "崔琰死后，毛玠被诬下狱，免官，卒于家。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("崔琰", "季珪", 163, 216, "曹魏", "尚书", "文臣", "清河东武城"),
        listOf(
            Story(216, "赐死", "被曹操赐死。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("辛毗", "佐治", 170, 235, "曹魏", "卫尉", "文臣", "颍川阳翟"),
        listOf(
            Story(234, "杖节", "诸葛亮屯渭南，辛毗持节制止司马懿出战。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("陈矫", "季弼", 175, 237, "曹魏", "司徒", "文臣", "广陵东阳"),
        listOf(
            Story(237, "卒", "官至司徒，景初元年卒。"),
        ),
        listOf(PersonJob("司徒", 237)),
        ageGuess = 2
    )
    // Three stories at 234, 238 and 249 and three jobs at 230, 235 and 239. The 249 event 高平陵之变
    // also appears, in the same year, under 蒋济 and 曹爽.
    addSanGuoRenWu(
        Person("司马懿", "仲达", 179, 251, "曹魏", "太傅", "文臣", "河内温县"),
        listOf(
            Story(234, "五丈原", "于五丈原与诸葛亮相持。"),
            Story(238, "平辽东", "讨平公孙渊。"),
            Story(249, "高平陵之变", "发动政变，诛曹爽。"),
        ),
        listOf(PersonJob("大将军", 230), PersonJob("太尉", 235), PersonJob("太傅", 239))
    )
    addSanGuoRenWu(
        Person("司马师", "子元", 208, 255, "曹魏", "大将军", "文臣", "河内温县"),
        listOf(
            Story(254, "废曹芳", "废魏帝曹芳，立曹髦。"),
            Story(255, "平淮南", "平毌丘俭、文钦之乱，还至许昌卒。"),
        ),
        listOf(PersonJob("大将军", 252))
    )
    addSanGuoRenWu(
        Person("司马昭", "子上", 211, 265, "曹魏", "晋王", "文臣", "河内温县"),
        listOf(
            Story(260, "曹髦之死", "魏帝曹髦讨司马昭，为成济所杀。"),
            Story(263, "灭蜀", "遣钟会、邓艾伐蜀，蜀汉亡。"),
        ),
        listOf(PersonJob("大将军", 255), PersonJob("晋公", 263), PersonJob("晋王", 264))
    )
    // ageGuess = 1 with birth year 197; the last story and the death year are both 264, a span of
    // 67 years.
    addSanGuoRenWu(
        Person("邓艾", "士载", 197, 264, "曹魏", "太尉", "武将", "义阳棘阳"),
        listOf(
            Story(263, "偷渡阴平", "自阴平行无人之地七百余里入蜀，刘禅出降。"),
            Story(264, "被杀", "被钟会诬陷，槛车征还，途中被杀。"),
        ),
        listOf(PersonJob("征西将军", 256), PersonJob("太尉", 263)),
        ageGuess = 1
    )
    addSanGuoRenWu(
        Person("钟会", "士季", 225, 264, "曹魏", "司徒", "文臣", "颍川长社"),
        listOf(
            Story(263, "伐蜀", "率主力伐蜀。"),
            Story(264, "谋反", "据蜀谋反，为乱兵所杀。"),
        ),
        listOf(PersonJob("镇西将军", 262), PersonJob("司徒", 263))
    )
    addSanGuoRenWu(
        Person("王凌", "彦云", 172, 251, "曹魏", "太尉", "文臣", "太原祁县"),
        listOf(
            Story(251, "谋立楚王", "谋立楚王曹彪，事泄自杀。"),
        ),
        listOf(PersonJob("太尉", 249))
    )
    addSanGuoRenWu(
        Person("田豫", "国让", 171, 252, "曹魏", "太中大夫", "武将", "渔阳雍奴"),
        listOf(
            Story(220, "护乌丸校尉", "任护乌丸校尉，镇抚北方。"),
        ),
        listOf(PersonJob("护乌丸校尉", 220)),
        ageGuess = 1
    )
    addSanGuoRenWu(
        Person("牵招", "子经", 170, 231, "曹魏", "雁门太守", "武将", "安平观津"),
        listOf(
            Story(222, "雁门太守", "任雁门太守，安抚鲜卑。"),
        ),
        listOf(PersonJob("雁门太守", 222)),
        ageGuess = 2
    )
    // 费曜 and 戴陵 share the year 231 and the title 守上邽, each story text naming the other.
    addSanGuoRenWu(
        Person("费曜", "", 185, 235, "曹魏", "后将军", "武将", ""),
        listOf(
            Story(231, "守上邽", "随司马懿拒诸葛亮，与戴陵留守上邽。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("戴陵", "", 185, 240, "曹魏", "将军", "武将", ""),
        listOf(
            Story(231, "守上邽", "随司马懿拒诸葛亮，与费曜留守上邽。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("曹爽", "昭伯", 205, 249, "曹魏", "大将军", "文臣", "沛国谯县"),
        listOf(
            Story(244, "兴势之役", "伐蜀至兴势，无功而还。"),
            Story(249, "高平陵之变", "被司马懿夺权，后被诛。"),
        ),
        listOf(PersonJob("大将军", 239)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("孙礼", "德达", 185, 250, "曹魏", "司空", "文臣", "涿郡容城"),
        listOf(
            Story(250, "卒", "官至司空，嘉平二年卒。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("牛金", "", 185, 250, "曹魏", "后将军", "武将", ""),
        listOf(
            Story(208, "江陵", "随曹仁守江陵，被吴军围困，曹仁亲往救出。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("陈泰", "玄伯", 210, 260, "曹魏", "尚书左仆射", "武将", "颍川许昌"),
        listOf(
            Story(255, "解狄道之围", "姜维围狄道，陈泰进军解围。"),
        ),
        listOf(PersonJob("征西将军", 255)),
        ageGuess = 2
    )
    // Stories at 266 and 280 and a job at 266 are later than every year in the 司马昭 entry above;
    // the state argument stays 曹魏, as in every call.
    addSanGuoRenWu(
        Person("司马炎", "安世", 236, 290, "曹魏", "皇帝", "君主", "河内温县"),
        listOf(
            Story(266, "受禅", "受魏禅，建立晋朝。"),
            Story(280, "灭吴", "遣军伐吴，统一天下。"),
        ),
        listOf(PersonJob("晋王", 265), PersonJob("皇帝", 266))
    )
    addSanGuoRenWu(
        Person("贾充", "公闾", 217, 282, "曹魏", "太尉", "文臣", "平阳襄陵"),
        listOf(
            Story(260, "曹髦之死", "指使成济杀魏帝曹髦。"),
        ),
        listOf(PersonJob("太尉", 276))
    )
    addSanGuoRenWu(
        Person("羊祜", "叔子", 221, 278, "曹魏", "征南大将军", "文臣", "泰山南城"),
        listOf(
            Story(269, "镇荆州", "都督荆州诸军事，屯田备吴，与陆抗对峙。"),
            Story(278, "荐杜预", "病卒前举荐杜预自代。"),
        ),
        listOf(PersonJob("都督荆州诸军事", 269), PersonJob("征南大将军", 276))
    )
    addSanGuoRenWu(
        Person("杜预", "元凯", 222, 285, "曹魏", "镇南大将军", "文臣", "京兆杜陵"),
        listOf(
            Story(280, "灭吴", "率军攻取江陵，平定荆南。"),
        ),
        listOf(PersonJob("镇南大将军", 278))
    )
    addSanGuoRenWu(
        Person("王濬", "士治", 206, 286, "曹魏", "抚军大将军", "武将", "弘农湖县"),
        listOf(
            Story(280, "楼船下益州", "率水军顺江而下，攻入建业，孙皓出降。"),
        ),
        listOf(PersonJob("益州刺史", 272))
    )
    addSanGuoRenWu(
        Person("王浑", "玄冲", 223, 297, "曹魏", "司徒", "文臣", "太原晋阳"),
        listOf(
            Story(280, "版桥之战", "所部于版桥击败吴丞相张悌。"),
        ),
        listOf()
    )
    addSanGuoRenWu(
        Person("卫瓘", "伯玉", 220, 291, "曹魏", "太保", "文臣", "河东安邑"),
        listOf(
            Story(264, "平钟会之乱", "监军入蜀，平定钟会之乱。"),
        ),
        listOf()
    )
    addSanGuoRenWu(
        Person("石苞", "仲容", 205, 273, "曹魏", "大司马", "武将", "渤海南皮"),
        listOf(
            Story(257, "讨诸葛诞", "随司马昭讨诸葛诞，击破吴国援军。"),
        ),
        listOf(PersonJob("大司马", 266)),
        ageGuess = 2
    )
    // The only story shares the death year, 292. Every story titled 卒 in this file is dated in its
    // person's death year.
    addSanGuoRenWu(
        Person("陈骞", "休渊", 212, 292, "曹魏", "大司马", "武将", "临淮东阳"),
        listOf(
            Story(292, "卒", "陈矫之子，官至大司马，元康二年卒。"),
        ),
        listOf()
    )
    addSanGuoRenWu(
        Person("荀勖", "公曾", 215, 289, "曹魏", "尚书令", "文臣", "颍川颍阴"),
        listOf(
            Story(289, "卒", "官至尚书令，曾编定《中经新簿》。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("何曾", "颖考", 199, 279, "曹魏", "太傅", "文臣", "陈国阳夏"),
        listOf(
            Story(279, "卒", "性奢豪，日食万钱，犹曰无下箸处。"),
        ),
        listOf()
    )
    addSanGuoRenWu(
        Person("傅玄", "休奕", 217, 278, "曹魏", "司隶校尉", "文臣", "北地泥阳"),
        listOf(
            Story(278, "卒", "撰《傅子》数十万言。"),
        ),
        listOf()
    )
    addSanGuoRenWu(
        Person("山涛", "巨源", 205, 283, "曹魏", "司徒", "文臣", "河内怀县"),
        listOf(
            Story(283, "卒", "竹林七贤之一，官至司徒，太康四年卒。"),
        ),
        listOf()
    )
    // 305 is the latest death year in the file, 71 years after the birth year 234.
    addSanGuoRenWu(
        Person("王戎", "濬冲", 234, 305, "曹魏", "司徒", "文臣", "琅邪临沂"),
        listOf(
            Story(305, "卒", "竹林七贤之一，官至司徒。"),
        ),
        listOf()
    )
    addSanGuoRenWu(
        Person("刘毅", "仲雄", 215, 285, "曹魏", "司隶校尉", "文臣", "东莱掖县"),
        listOf(
            Story(285, "卒", "以刚直著称，曾对晋武帝言其可比汉桓帝、灵帝。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("张华", "茂先", 232, 300, "曹魏", "司空", "文臣", "范阳方城"),
        listOf(
            Story(280, "力主伐吴", "与羊祜、杜预力主伐吴。"),
            Story(300, "遇害", "赵王司马伦政变，张华被杀。"),
        ),
        listOf()
    )
    addSanGuoRenWu(
        Person("王祥", "休征", 184, 268, "曹魏", "太保", "文臣", "琅邪临沂"),
        listOf(
            Story(266, "太保", "以孝著称，有卧冰求鲤之事，晋武帝即位拜太保。"),
        ),
        listOf(PersonJob("太保", 266))
    )
    addSanGuoRenWu(
        Person("郑冲", "文和", 190, 274, "曹魏", "太傅", "文臣", "荥阳开封"),
        listOf(
            Story(266, "太傅", "晋武帝即位，拜太傅。"),
        ),
        listOf(PersonJob("太傅", 266)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("卢钦", "子若", 210, 278, "曹魏", "尚书仆射", "文臣", "范阳涿县"),
        listOf(
            Story(278, "卒", "卢毓之子，官至尚书仆射。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("羊琇", "稚舒", 236, 282, "曹魏", "中护军", "武将", "泰山南城"),
        listOf(
            Story(282, "卒", "与司马炎相善，典禁兵十三年。"),
        ),
        listOf()
    )
    // The only entry whose role argument is 宗室.
    addSanGuoRenWu(
        Person("司马骏", "子臧", 232, 286, "曹魏", "扶风王", "宗室", "河内温县"),
        listOf(
            Story(270, "镇关中", "都督雍凉诸军事，镇关中。"),
        ),
        listOf(PersonJob("都督雍凉诸军事", 270))
    )
    // With birth at 238, the 255 story falls at 255 − 238 = 17 years; the second story shares the
    // death year 291.
    addSanGuoRenWu(
        Person("文鸯", "次骞", 238, 291, "曹魏", "东夷校尉", "武将", "谯郡"),
        listOf(
            Story(255, "单骑退敌", "随父文钦起兵，单骑冲入司马师军中。"),
            Story(291, "被杀", "八王之乱初起时被杀。"),
        ),
        listOf()
    )
}
