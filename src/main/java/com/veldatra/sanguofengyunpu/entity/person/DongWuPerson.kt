/*
 * Registers the Eastern Wu figures by calling addSanGuoRenWu once per person, in a fixed sequence.
 * Each call passes three things: a Person built from positional values, a list of Story records,
 * and a list of PersonJob records. Person takes, in order, name, courtesy name, birth year, death
 * year, state, office, role category and hometown. Story takes a year, a title and a text, and
 * PersonJob takes a title and a year. The optional ageGuess argument is passed by name only for
 * entries whose birth year is approximate or inferred. Nothing is returned, so the whole effect
 * lies in what addSanGuoRenWu does with each call.
 */
package com.veldatra.sanguofengyunpu.entity.person

import com.veldatra.sanguofengyunpu.entity.person.数据类.Person
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonJob
import com.veldatra.sanguofengyunpu.entity.person.数据类.Story

/**
 * 东吴人物：字、生卒年、国别、官职、籍贯、事迹与任职年份。
 * ageGuess：1 为约数，2 为生年无记载、按事迹推测。
 */
fun addDongWuPerson() {
    // Birth 175 and death 200 give a span of 25 years, and both Story years (194, 200) and the job
    // year (198) fall inside it; no ageGuess is passed, so the dates count as recorded.
    addSanGuoRenWu(
        Person("孙策", "伯符", 175, 200, "东吴", "讨逆将军", "君主", "吴郡富春"),
        listOf(
            Story(194, "渡江", "率军渡江，数年间平定江东。"),
            Story(200, "遇刺", "为许贡门客所伤，不久卒。"),
        ),
        listOf(PersonJob("讨逆将军", 198))
    )
    // The office string 皇帝 matches the title of the last PersonJob (229), while 讨虏将军 200 and 吴王
    // 221 record the earlier titles, listed oldest first.
    addSanGuoRenWu(
        Person("孙权", "仲谋", 182, 252, "东吴", "皇帝", "君主", "吴郡富春"),
        listOf(
            Story(200, "继位", "孙策卒，孙权继领江东。"),
            Story(208, "赤壁之战", "与刘备联军，于赤壁破曹操。"),
            Story(229, "称帝", "于武昌称帝。"),
        ),
        listOf(PersonJob("讨虏将军", 200), PersonJob("吴王", 221), PersonJob("皇帝", 229))
    )
    // The office here is 会稽王, the later of the two jobs (258), not 皇帝, so for this entry the
    // office field holds the last title rather than the highest one.
    addSanGuoRenWu(
        Person("孙亮", "子明", 243, 260, "东吴", "会稽王", "君主", "吴郡富春"),
        listOf(
            Story(252, "即位", "孙权卒，孙亮即位。"),
            Story(258, "被废", "为孙綝所废。"),
        ),
        listOf(PersonJob("皇帝", 252), PersonJob("会稽王", 258))
    )
    // The first job, 琅邪王 in 252, comes before the only Story (258), so the job list and the story
    // list are separate and need not share years.
    addSanGuoRenWu(
        Person("孙休", "子烈", 235, 264, "东吴", "皇帝", "君主", "吴郡富春"),
        listOf(
            Story(258, "即位诛孙綝", "即位后与丁奉等诛杀孙綝。"),
        ),
        listOf(PersonJob("琅邪王", 252), PersonJob("皇帝", 258))
    )
    addSanGuoRenWu(
        Person("孙皓", "元宗", 242, 284, "东吴", "归命侯", "君主", "吴郡富春"),
        listOf(
            Story(264, "即位", "孙休卒，孙皓被立为帝。"),
            Story(280, "降晋", "晋军攻入建业，孙皓出降，吴亡。"),
        ),
        listOf(PersonJob("皇帝", 264), PersonJob("归命侯", 280))
    )
    // First entry with an empty job list and ageGuess = 2: the birth year 160 is inferred from the
    // recorded events, giving a span of 50 years to 210.
    addSanGuoRenWu(
        Person("孙静", "幼台", 160, 210, "东吴", "昭义中郎将", "武将", "吴郡富春"),
        listOf(
            Story(196, "献策", "孙策攻会稽王朗，孙静献策由查渎道袭之。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("孙韶", "公礼", 188, 241, "东吴", "镇北将军", "武将", "吴郡富春"),
        listOf(
            Story(204, "守京城", "孙河被杀，孙韶年十七收其余众守京城。"),
        ),
        listOf(PersonJob("镇北将军", 229))
    )
    addSanGuoRenWu(
        Person("孙桓", "叔武", 198, 223, "东吴", "建武将军", "武将", "吴郡富春"),
        listOf(
            Story(222, "夷陵之战", "于夷道被刘备军围困，坚守待援。"),
        ),
        listOf(PersonJob("建武将军", 222))
    )
    // Role category here is 文臣 although the hometown matches the ruling family's, so the role is
    // set per call and not derived from any other field.
    addSanGuoRenWu(
        Person("孙峻", "子远", 219, 256, "东吴", "丞相", "文臣", "吴郡富春"),
        listOf(
            Story(253, "诛诸葛恪", "设计杀诸葛恪，独揽朝政。"),
        ),
        listOf(PersonJob("丞相", 253))
    )
    addSanGuoRenWu(
        Person("张昭", "子布", 156, 236, "东吴", "辅吴将军", "文臣", "彭城"),
        listOf(
            Story(200, "受托孤", "孙策临终托孙权于张昭。"),
        ),
        listOf(PersonJob("辅吴将军", 229))
    )
    addSanGuoRenWu(
        Person("顾雍", "元叹", 168, 243, "东吴", "丞相", "文臣", "吴郡吴县"),
        listOf(
            Story(225, "拜丞相", "拜丞相，任职十九年。"),
        ),
        listOf(PersonJob("丞相", 225))
    )
    addSanGuoRenWu(
        Person("诸葛瑾", "子瑜", 174, 241, "东吴", "大将军", "文臣", "琅邪阳都"),
        listOf(
            Story(215, "出使蜀汉", "出使蜀汉，与弟诸葛亮公会相见，退无私面。"),
        ),
        listOf(PersonJob("大将军", 229))
    )
    // ageGuess = 2 together with a job list: the flag concerns only the birth year and is
    // independent of whether PersonJob entries exist.
    addSanGuoRenWu(
        Person("阚泽", "德润", 170, 243, "东吴", "太子太傅", "文臣", "会稽山阴"),
        listOf(
            Story(229, "尚书", "孙权称帝，以阚泽为尚书。"),
        ),
        listOf(PersonJob("尚书", 229)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("是仪", "子羽", 170, 250, "东吴", "尚书仆射", "文臣", "北海营陵"),
        listOf(
            Story(219, "袭关羽", "参与吕蒙袭取荆州之谋。"),
        ),
        listOf(),
        ageGuess = 2
    )
    // No ageGuess and an empty job list, so the years count as recorded while no office year is
    // stored; the office text lives only in the Person.
    addSanGuoRenWu(
        Person("胡综", "伟则", 183, 243, "东吴", "侍中", "文臣", "汝南固始"),
        listOf(
            Story(229, "作文诰", "孙权称帝，文诰策命多出其手。"),
        ),
        listOf()
    )
    addSanGuoRenWu(
        Person("薛综", "敬文", 176, 243, "东吴", "太子少傅", "文臣", "沛郡竹邑"),
        listOf(
            Story(243, "卒", "曾任合浦、交趾太守，官至太子少傅。"),
        ),
        listOf(),
        ageGuess = 2
    )
    // An office string may join two titles with 、, as 侍中、左国史 does here; the value is still a
    // single string, not a list.
    addSanGuoRenWu(
        Person("韦曜", "弘嗣", 204, 273, "东吴", "侍中、左国史", "文臣", "吴郡云阳"),
        listOf(
            Story(273, "下狱被杀", "主撰《吴书》，因忤孙皓被杀。"),
        ),
        listOf()
    )
    // Same courtesy name, years, office and hometown as the entry above, stored under the other
    // name that this entry's story text gives, so both names appear as separate calls.
    addSanGuoRenWu(
        Person("韦昭", "弘嗣", 204, 273, "东吴", "侍中、左国史", "文臣", "吴郡云阳"),
        listOf(
            Story(273, "下狱被杀", "本名韦昭，为避晋文帝司马昭讳改名韦曜；主撰《吴书》，因忤孙皓被杀。"),
        ),
        listOf()
    )
    addSanGuoRenWu(
        Person("陆凯", "敬风", 198, 269, "东吴", "左丞相", "文臣", "吴郡吴县"),
        listOf(
            Story(266, "左丞相", "拜左丞相，屡次直谏孙皓。"),
        ),
        listOf(PersonJob("左丞相", 266))
    )
    addSanGuoRenWu(
        Person("虞翻", "仲翔", 164, 233, "东吴", "骑都尉", "文臣", "会稽余姚"),
        listOf(
            Story(233, "卒", "数犯颜谏诤，被孙权流放交州，卒于交州。"),
        ),
        listOf()
    )
    addSanGuoRenWu(
        Person("濮阳兴", "子元", 205, 264, "东吴", "丞相", "文臣", "陈留"),
        listOf(
            Story(264, "拥立孙皓", "与张布迎立孙皓，后被孙皓流放杀害。"),
        ),
        listOf(PersonJob("丞相", 262)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("滕胤", "承嗣", 210, 256, "东吴", "大司马", "文臣", "北海剧县"),
        listOf(
            Story(256, "被杀", "与吕据谋诛孙綝，事败被杀。"),
        ),
        listOf(PersonJob("大司马", 256)),
        ageGuess = 2
    )
    // The office string 偏将军、南郡太守 differs from the last PersonJob title 偏将军 (209), so the office
    // field is free text and is not built from the job list.
    addSanGuoRenWu(
        Person("周瑜", "公瑾", 175, 210, "东吴", "偏将军、南郡太守", "武将", "庐江舒县"),
        listOf(
            Story(208, "赤壁之战", "与程普率军于赤壁大破曹操。"),
            Story(210, "病卒", "筹划取蜀，于巴丘病卒。"),
        ),
        listOf(PersonJob("建威中郎将", 198), PersonJob("偏将军", 209))
    )
    addSanGuoRenWu(
        Person("鲁肃", "子敬", 172, 217, "东吴", "横江将军", "文臣", "临淮东城"),
        listOf(
            Story(200, "榻上策", "为孙权规划鼎足江东之策。"),
            Story(215, "单刀会", "与关羽相会于益阳，划分荆州。"),
        ),
        listOf(PersonJob("横江将军", 215))
    )
    addSanGuoRenWu(
        Person("吕蒙", "子明", 178, 220, "东吴", "南郡太守", "武将", "汝南富陂"),
        listOf(
            Story(219, "白衣渡江", "袭取荆州，擒关羽。"),
        ),
        listOf(PersonJob("南郡太守", 219))
    )
    // Three jobs, 222, 229 and 244, in ascending year; the last, 丞相, matches the office field and
    // falls one year before death in 245.
    addSanGuoRenWu(
        Person("陆逊", "伯言", 183, 245, "东吴", "丞相", "武将", "吴郡吴县"),
        listOf(
            Story(222, "夷陵之战", "火烧连营，大破刘备。"),
            Story(228, "石亭之战", "于石亭大破曹休。"),
        ),
        listOf(PersonJob("大都督", 222), PersonJob("上大将军", 229), PersonJob("丞相", 244))
    )
    addSanGuoRenWu(
        Person("朱然", "义封", 182, 249, "东吴", "左大司马", "武将", "丹阳故鄣"),
        listOf(
            Story(223, "守江陵", "魏军围江陵六月，朱然坚守不下。"),
        ),
        listOf(PersonJob("左大司马", 246))
    )
    addSanGuoRenWu(
        Person("吕岱", "定公", 161, 256, "东吴", "大司马", "武将", "广陵海陵"),
        listOf(
            Story(226, "平交州", "平定士徽之乱。"),
        ),
        listOf(PersonJob("大司马", 252))
    )
    addSanGuoRenWu(
        Person("陆抗", "幼节", 226, 274, "东吴", "大司马", "武将", "吴郡吴县"),
        listOf(
            Story(272, "西陵之战", "讨平步阐，击退晋将羊祜。"),
        ),
        listOf(PersonJob("大司马", 273))
    )
    // Stories at 252 and 258 and a job at 258; with ageGuess = 2 the birth year 195 is inferred,
    // giving a 76-year span to 271.
    addSanGuoRenWu(
        Person("丁奉", "承渊", 195, 271, "东吴", "大将军", "武将", "庐江安丰"),
        listOf(
            Story(252, "东兴之战", "雪中率兵解铠持短兵，大破魏军。"),
            Story(258, "诛孙綝", "与孙休定计诛孙綝。"),
        ),
        listOf(PersonJob("大将军", 258)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("徐盛", "文向", 177, 228, "东吴", "安东将军", "武将", "琅邪莒县"),
        listOf(
            Story(224, "疑城", "设疑城，曹丕望而退兵。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("潘璋", "文珪", 180, 234, "东吴", "右将军", "武将", "东郡发干"),
        listOf(
            Story(219, "擒关羽", "其部将马忠擒获关羽。"),
        ),
        listOf(),
        ageGuess = 2
    )
    // ageGuess = 1 marks 198 as an approximate birth year rather than an inferred one; the 华覈
    // entry further down carries the same flag.
    addSanGuoRenWu(
        Person("全琮", "子璜", 198, 249, "东吴", "右大司马", "武将", "吴郡钱唐"),
        listOf(
            Story(241, "芍陂之役", "率军攻魏淮南，战于芍陂。"),
        ),
        listOf(PersonJob("右大司马", 246)),
        ageGuess = 1
    )
    addSanGuoRenWu(
        Person("朱桓", "休穆", 177, 238, "东吴", "前将军", "武将", "吴郡吴县"),
        listOf(
            Story(222, "濡须之战", "于濡须大破曹仁军。"),
        ),
        listOf()
    )
    addSanGuoRenWu(
        Person("贺齐", "公苗", 170, 227, "东吴", "后将军", "武将", "会稽山阴"),
        listOf(
            Story(216, "平鄱阳", "讨平鄱阳尤突之乱。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("骆统", "公绪", 193, 228, "东吴", "濡须督", "文臣", "会稽乌伤"),
        listOf(
            Story(228, "卒", "数上疏陈事，言宜宽民力，官至濡须督。"),
        ),
        listOf()
    )
    addSanGuoRenWu(
        Person("吾粲", "孔休", 180, 245, "东吴", "太子太傅", "文臣", "吴郡乌程"),
        listOf(
            Story(245, "二宫之争", "支持太子孙和，下狱死。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("顾谭", "子默", 205, 246, "东吴", "太常", "文臣", "吴郡吴县"),
        listOf(
            Story(245, "二宫之争", "卷入二宫之争，被流放交州。"),
        ),
        listOf()
    )
    addSanGuoRenWu(
        Person("全尚", "子真", 210, 258, "东吴", "卫将军", "文臣", "吴郡钱唐"),
        listOf(
            Story(258, "孙亮被废", "与孙亮谋诛孙綝，事泄被流放，途中被杀。"),
        ),
        listOf(),
        ageGuess = 2
    )
    // The courtesy name is an empty string here, as in several later entries; the argument is
    // positional, so it cannot be dropped without shifting every value after it.
    addSanGuoRenWu(
        Person("留平", "", 220, 272, "东吴", "左将军", "武将", "会稽长山"),
        listOf(
            Story(272, "遭毒", "孙皓于宴中下毒，留平服药得免，月余忧懑而卒。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("张悌", "巨先", 236, 280, "东吴", "丞相", "文臣", "襄阳"),
        listOf(
            Story(280, "版桥之战", "率军渡江迎战晋军，战死。"),
        ),
        listOf(PersonJob("丞相", 279)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("吾彦", "士则", 230, 300, "东吴", "交州刺史", "武将", "吴郡吴县"),
        listOf(
            Story(280, "守建平", "晋军伐吴，吾彦坚守建平，吴亡后降晋。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("楼玄", "承先", 215, 275, "东吴", "宫下镇禁中候", "文臣", "沛郡蕲县"),
        listOf(
            Story(275, "流放", "忤孙皓，被流放交阯，后自杀。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("王蕃", "永元", 228, 266, "东吴", "散骑中常侍", "文臣", "庐江"),
        listOf(
            Story(266, "被杀", "精于天文，曾作浑仪；于宴中被孙皓所杀。"),
        ),
        listOf()
    )
    // Both the courtesy name and the hometown are empty strings; of the two stories, 264 and 272,
    // the second falls in the death year.
    addSanGuoRenWu(
        Person("万彧", "", 220, 272, "东吴", "右丞相", "文臣", ""),
        listOf(
            Story(264, "拥立孙皓", "与濮阳兴、张布议立孙皓。"),
            Story(272, "忧惧自杀", "被孙皓责问，忧惧自杀。"),
        ),
        listOf(PersonJob("右丞相", 266)),
        ageGuess = 2
    )
    // Two jobs 36 years apart (210, 246); the first shares its year and title with the only Story,
    // and the second matches the office field.
    addSanGuoRenWu(
        Person("步骘", "子山", 180, 247, "东吴", "丞相", "文臣", "临淮淮阴"),
        listOf(
            Story(210, "交州刺史", "任交州刺史，士燮归附。"),
        ),
        listOf(PersonJob("交州刺史", 210), PersonJob("丞相", 246)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("陶浚", "", 225, 285, "东吴", "镇南将军", "武将", ""),
        listOf(
            Story(280, "兵溃", "自武昌还建业，晋军将至，所率之众一夕逃散。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("孙恩", "", 225, 258, "东吴", "武卫将军", "武将", "吴郡富春"),
        listOf(
            Story(258, "被诛", "孙綝之弟，孙休诛孙綝时被杀。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("薛莹", "道言", 220, 282, "东吴", "散骑常侍", "文臣", "沛郡竹邑"),
        listOf(
            Story(280, "降晋", "吴亡后入晋，为散骑常侍。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("华覈", "永先", 219, 278, "东吴", "东观令", "文臣", "吴郡武进"),
        listOf(
            Story(278, "卒", "屡次上疏谏孙皓。"),
        ),
        listOf(),
        ageGuess = 1
    )
    addSanGuoRenWu(
        Person("纪陟", "子上", 220, 280, "东吴", "中书令", "文臣", "丹阳秣陵"),
        listOf(
            Story(264, "出使魏国", "奉命出使魏国，应对得体。"),
        ),
        listOf(),
        ageGuess = 2
    )
    // No ageGuess: birth 250 and death 280 give a 30-year span, and the link to 陆抗 exists only in
    // the story text, not in any field.
    addSanGuoRenWu(
        Person("陆景", "士仁", 250, 280, "东吴", "中夏督", "武将", "吴郡吴县"),
        listOf(
            Story(280, "战死", "陆抗之子，晋军伐吴时战死。"),
        ),
        listOf()
    )
    addSanGuoRenWu(
        Person("贺邵", "兴伯", 227, 275, "东吴", "中书令", "文臣", "会稽山阴"),
        listOf(
            Story(275, "被杀", "上疏切谏孙皓，后被孙皓所杀。"),
        ),
        listOf()
    )
    addSanGuoRenWu(
        Person("孙歆", "", 230, 280, "东吴", "乐乡督", "武将", "吴郡富春"),
        listOf(
            Story(280, "被擒", "杜预遣兵袭乐乡，孙歆被擒。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("李衡", "叔平", 210, 270, "东吴", "丹阳太守", "文臣", "襄阳"),
        listOf(
            Story(270, "种橘", "于武陵龙阳洲种柑橘千株。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("丁封", "", 200, 270, "东吴", "后将军", "武将", "庐江安丰"),
        listOf(
            Story(270, "丁奉之弟", "丁奉之弟，官至后将军。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("钟离牧", "子干", 215, 272, "东吴", "前将军", "武将", "会稽山阴"),
        listOf(
            Story(263, "平五溪", "任武陵太守，平定五溪夷。"),
        ),
        listOf(),
        ageGuess = 2
    )
    // The last Eastern Wu call; its story, like that of 张悌 above, is dated 280, which is the death
    // year for both entries.
    addSanGuoRenWu(
        Person("沈莹", "", 230, 280, "东吴", "丹阳太守", "武将", ""),
        listOf(
            Story(280, "战死", "随张悌渡江迎战晋军，战死于版桥。"),
        ),
        listOf(),
        ageGuess = 2
    )
}
