/*
 * Registers the Shu Han figures through one addSanGuoRenWu call per person, with the same argument
 * layout as the Eastern Wu file. Each call passes a positional Person (name, courtesy name, birth
 * and death years, state, office, role category, hometown), a list of Story records and a list of
 * PersonJob records. ageGuess is named only where the birth year is inferred or approximate, and
 * most entries here pass 2. Besides 君主, 文臣 and 武将, the role category uses 宗室 for two entries.
 */
package com.veldatra.sanguofengyunpu.entity.person

import com.veldatra.sanguofengyunpu.entity.person.数据类.Person
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonJob
import com.veldatra.sanguofengyunpu.entity.person.数据类.Story

/**
 * 蜀汉人物：字、生卒年、国别、官职、籍贯、事迹与任职年份。
 * ageGuess：1 为约数，2 为生年无记载、按事迹推测。
 */
fun addShuHanPerson() {
    // Seven PersonJob entries from 184 to 221, oldest first; the 184 job 安喜尉 shares its year with
    // the first Story, and the last title, 皇帝, equals the office field.
    addSanGuoRenWu(
        Person("刘备", "玄德", 161, 223, "蜀汉", "皇帝", "君主", "涿郡涿县"),
        listOf(
            Story(184, "起兵", "黄巾起义时与关羽、张飞募兵讨贼，任安喜尉。"),
            Story(208, "赤壁之战", "与孙权联军，于赤壁击败曹操。"),
            Story(221, "称帝", "于成都即皇帝位。"),
            Story(222, "夷陵之战", "伐吴，为陆逊所败，退守白帝城，次年卒于永安。"),
        ),
        listOf(PersonJob("安喜尉", 184), PersonJob("豫州刺史", 194), PersonJob("左将军", 198), PersonJob("荆州牧", 209), PersonJob("益州牧", 214), PersonJob("汉中王", 219), PersonJob("皇帝", 221))
    )
    // 安乐公 is dated 264, after the 263 surrender story, and it is also the office field, so here
    // the office is the last title rather than 皇帝.
    addSanGuoRenWu(
        Person("刘禅", "公嗣", 207, 271, "蜀汉", "安乐公", "君主", "荆州新野"),
        listOf(
            Story(223, "即位", "刘备卒，刘禅继位，政事委于诸葛亮。"),
            Story(263, "出降", "邓艾兵至成都，刘禅出城投降，蜀汉亡。"),
        ),
        listOf(PersonJob("太子", 221), PersonJob("皇帝", 223), PersonJob("安乐公", 264))
    )
    // Four stories from 207 to 234, the last in the death year; the jobs start at 208, one year
    // after the first story.
    addSanGuoRenWu(
        Person("诸葛亮", "孔明", 181, 234, "蜀汉", "丞相", "文臣", "琅邪阳都"),
        listOf(
            Story(207, "隆中对", "刘备三顾茅庐，诸葛亮为其分析天下形势。"),
            Story(225, "南征", "率军平定南中。"),
            Story(227, "出师表", "上《出师表》，率军北伐。"),
            Story(234, "卒于五丈原", "北伐中病卒于五丈原军中。"),
        ),
        listOf(PersonJob("军师中郎将", 208), PersonJob("军师将军", 214), PersonJob("丞相", 221))
    )
    addSanGuoRenWu(
        Person("庞统", "士元", 179, 214, "蜀汉", "军师中郎将", "文臣", "襄阳"),
        listOf(
            Story(214, "雒城中箭", "随刘备围雒城，中流矢卒，年三十六。"),
        ),
        listOf(PersonJob("耒阳令", 209), PersonJob("军师中郎将", 211))
    )
    addSanGuoRenWu(
        Person("法正", "孝直", 176, 220, "蜀汉", "尚书令", "文臣", "扶风郿县"),
        listOf(
            Story(211, "迎刘备入蜀", "奉刘璋之命迎刘备入益州，劝刘备取蜀。"),
            Story(219, "定军山", "献策，黄忠于定军山斩夏侯渊。"),
        ),
        listOf(PersonJob("蜀郡太守", 214), PersonJob("尚书令", 219))
    )
    // ageGuess = 2 while three jobs are dated 234, 235 and 239; only the birth year 188 is marked
    // as inferred.
    addSanGuoRenWu(
        Person("蒋琬", "公琰", 188, 246, "蜀汉", "大司马", "文臣", "零陵湘乡"),
        listOf(
            Story(234, "主持朝政", "诸葛亮卒后主持蜀汉朝政。"),
        ),
        listOf(PersonJob("尚书令", 234), PersonJob("大将军", 235), PersonJob("大司马", 239)),
        ageGuess = 2
    )
    // The job list stops at 尚书令 235 while the office field says 大将军, so the office value does not
    // have to appear in the job list.
    addSanGuoRenWu(
        Person("费祎", "文伟", 190, 253, "蜀汉", "大将军", "文臣", "江夏鄳县"),
        listOf(
            Story(244, "兴势之战", "率军救汉中，逼退曹爽。"),
            Story(253, "遇刺", "岁首大会上被魏降人郭循刺杀。"),
        ),
        listOf(PersonJob("尚书令", 235)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("董允", "休昭", 192, 246, "蜀汉", "尚书令", "文臣", "南郡枝江"),
        listOf(
            Story(227, "出师表所荐", "诸葛亮北伐前于《出师表》中举荐董允，掌宫省之事。"),
        ),
        listOf(PersonJob("侍中", 227), PersonJob("尚书令", 244)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("马良", "季常", 187, 222, "蜀汉", "侍中", "文臣", "襄阳宜城"),
        listOf(
            Story(222, "夷陵遇害", "随刘备伐吴，夷陵战败遇害。"),
        ),
        listOf(PersonJob("侍中", 221))
    )
    addSanGuoRenWu(
        Person("马谡", "幼常", 190, 228, "蜀汉", "参军", "文臣", "襄阳宜城"),
        listOf(
            Story(225, "攻心为上", "南征时向诸葛亮献攻心为上之策。"),
            Story(228, "街亭之败", "违诸葛亮节度，为张郃所破，下狱死。"),
        ),
        listOf(PersonJob("参军", 223))
    )
    // Jobs dated 222, 223 and 230 all come before the 231 story; the office 骠骑将军 matches the 230
    // job.
    addSanGuoRenWu(
        Person("李严", "正方", 180, 234, "蜀汉", "骠骑将军", "文臣", "南阳"),
        listOf(
            Story(223, "托孤", "与诸葛亮同受刘备遗诏辅佐刘禅。"),
            Story(231, "废为民", "督运粮草不继，被废为民。"),
        ),
        listOf(PersonJob("尚书令", 222), PersonJob("中都护", 223), PersonJob("骠骑将军", 230)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("邓芝", "伯苗", 178, 251, "蜀汉", "车骑将军", "文臣", "义阳新野"),
        listOf(
            Story(223, "出使东吴", "出使东吴，恢复吴蜀同盟。"),
        ),
        listOf(PersonJob("尚书", 223), PersonJob("车骑将军", 243)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("杨仪", "威公", 185, 235, "蜀汉", "中军师", "文臣", "襄阳"),
        listOf(
            Story(234, "率军还", "诸葛亮卒后领军退还，与魏延相争，魏延被杀。"),
            Story(235, "自杀", "被废为民，徙汉嘉郡，后自杀。"),
        ),
        listOf(PersonJob("丞相长史", 230), PersonJob("中军师", 234)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("陈震", "孝起", 175, 235, "蜀汉", "卫尉", "文臣", "南阳"),
        listOf(
            Story(229, "出使东吴", "孙权称帝，陈震出使庆贺，并与吴订立盟约。"),
        ),
        listOf(PersonJob("卫尉", 229)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("李恢", "德昂", 180, 231, "蜀汉", "庲降都督", "武将", "建宁俞元"),
        listOf(
            Story(225, "南征", "随诸葛亮南征，平定南中。"),
        ),
        listOf(PersonJob("庲降都督", 221)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("吕凯", "季平", 185, 225, "蜀汉", "云南太守", "文臣", "永昌不韦"),
        listOf(
            Story(223, "守永昌", "雍闿叛乱时，与王伉坚守永昌郡。"),
        ),
        listOf(PersonJob("云南太守", 225)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("王连", "文仪", 175, 224, "蜀汉", "丞相长史", "文臣", "南阳"),
        listOf(
            Story(223, "谏南征", "以南中为不毛之地，谏诸葛亮勿亲征。"),
        ),
        listOf(PersonJob("屯骑校尉", 223)),
        ageGuess = 2
    )
    // The only ageGuess = 1 in this file: 167 is an approximate birth year, giving an 80-year span
    // to 247.
    addSanGuoRenWu(
        Person("向朗", "巨达", 167, 247, "蜀汉", "光禄勋", "文臣", "襄阳宜城"),
        listOf(
            Story(228, "免官", "坐知马谡逃亡不举，免官。"),
        ),
        listOf(PersonJob("丞相长史", 227)),
        ageGuess = 1
    )
    addSanGuoRenWu(
        Person("费诗", "公举", 175, 240, "蜀汉", "谏议大夫", "文臣", "犍为南安"),
        listOf(
            Story(221, "谏称帝", "谏刘备不宜急于称帝，被左迁为部永昌从事。"),
        ),
        listOf(),
        ageGuess = 2
    )
    // Three stories (200, 219, 220) and three jobs (200, 209, 219); the 200 job and story share a
    // year, and the last story is in the death year 220.
    addSanGuoRenWu(
        Person("关羽", "云长", 160, 220, "蜀汉", "前将军", "武将", "河东解县"),
        listOf(
            Story(200, "斩颜良", "于白马万众之中刺杀袁绍大将颜良。"),
            Story(219, "水淹七军", "围樊城，擒于禁、斩庞德，威震华夏。"),
            Story(220, "败走麦城", "吕蒙袭取荆州，关羽兵败被杀。"),
        ),
        listOf(PersonJob("偏将军", 200), PersonJob("荡寇将军", 209), PersonJob("前将军", 219)),
        ageGuess = 2
    )
    // The office 车骑将军 and the death year 221 both match the final Story and PersonJob entries.
    addSanGuoRenWu(
        Person("张飞", "益德", 165, 221, "蜀汉", "车骑将军", "武将", "涿郡"),
        listOf(
            Story(208, "据水断桥", "长坂据水断桥，曹军无敢近者。"),
            Story(215, "宕渠之战", "于宕渠击败张郃。"),
            Story(221, "遇害", "为部将张达、范强所杀。"),
        ),
        listOf(PersonJob("征虏将军", 209), PersonJob("巴西太守", 214), PersonJob("车骑将军", 221)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("赵云", "子龙", 168, 229, "蜀汉", "镇军将军", "武将", "常山真定"),
        listOf(
            Story(208, "长坂救主", "曹军追及长坂，赵云保护甘夫人与刘禅得免。"),
            Story(228, "箕谷", "北伐时于箕谷为疑兵，兵败而军资无损。"),
        ),
        listOf(PersonJob("牙门将军", 208), PersonJob("镇东将军", 223), PersonJob("镇军将军", 228)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("马超", "孟起", 176, 222, "蜀汉", "骠骑将军", "武将", "扶风茂陵"),
        listOf(
            Story(211, "潼关之战", "与韩遂起兵，于潼关被曹操击败。"),
            Story(214, "归刘备", "投奔刘备，助其围成都。"),
        ),
        listOf(PersonJob("平西将军", 214), PersonJob("骠骑将军", 221))
    )
    addSanGuoRenWu(
        Person("黄忠", "汉升", 150, 220, "蜀汉", "后将军", "武将", "南阳"),
        listOf(
            Story(219, "定军山", "于定军山斩魏将夏侯渊。"),
        ),
        listOf(PersonJob("讨虏将军", 214), PersonJob("后将军", 219)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("魏延", "文长", 175, 234, "蜀汉", "征西大将军", "武将", "义阳"),
        listOf(
            Story(219, "镇汉中", "刘备拔为汉中太守，镇守汉中。"),
            Story(234, "被杀", "诸葛亮卒后与杨仪相争，被马岱所斩。"),
        ),
        listOf(PersonJob("汉中太守", 219), PersonJob("征西大将军", 230)),
        ageGuess = 2
    )
    // No ageGuess: 202 to 264 is a recorded 62-year span, and the last of the three stories, 264,
    // is the death year.
    addSanGuoRenWu(
        Person("姜维", "伯约", 202, 264, "蜀汉", "大将军", "武将", "天水冀县"),
        listOf(
            Story(228, "归汉", "诸葛亮北伐时归降蜀汉。"),
            Story(263, "剑阁", "率军于剑阁拒钟会。"),
            Story(264, "钟会之乱", "与钟会谋复蜀汉，事败被杀。"),
        ),
        listOf(PersonJob("奉义将军", 228), PersonJob("卫将军", 247), PersonJob("大将军", 256))
    )
    addSanGuoRenWu(
        Person("王平", "子均", 190, 248, "蜀汉", "镇北大将军", "武将", "巴西宕渠"),
        listOf(
            Story(228, "街亭", "马谡败于街亭，王平鸣鼓自持，收合诸营。"),
            Story(244, "兴势之战", "据兴势拒曹爽大军。"),
        ),
        listOf(PersonJob("讨寇将军", 228), PersonJob("镇北大将军", 243)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("廖化", "元俭", 185, 264, "蜀汉", "右车骑将军", "武将", "襄阳中庐"),
        listOf(
            Story(221, "归汉", "关羽败后诈死，携母投奔刘备。"),
            Story(264, "病卒", "蜀亡后迁往洛阳，道中病卒。"),
        ),
        listOf(PersonJob("宜都太守", 221)),
        ageGuess = 2
    )
    // The office field holds a kinship phrase rather than a title, and the courtesy name is empty;
    // both are plain strings passed positionally.
    addSanGuoRenWu(
        Person("张苞", "", 190, 220, "蜀汉", "张飞长子", "武将", "涿郡"),
        listOf(
            Story(220, "早夭", "张飞长子，早夭。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("关兴", "安国", 205, 229, "蜀汉", "侍中、中监军", "武将", "河东解县"),
        listOf(
            Story(225, "弱冠为侍中", "少有令闻，诸葛亮深器异之，弱冠为侍中、中监军，数岁卒。"),
        ),
        listOf(PersonJob("侍中", 225)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("张翼", "伯恭", 195, 264, "蜀汉", "左车骑将军", "武将", "犍为武阳"),
        listOf(
            Story(255, "洮西之战", "谏姜维勿北伐，后随军于洮西大破王经。"),
            Story(264, "遇害", "钟会之乱中为乱兵所杀。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("张嶷", "伯岐", 200, 254, "蜀汉", "荡寇将军", "武将", "巴西南充"),
        listOf(
            Story(238, "越巂太守", "任越巂太守，安定当地夷人。"),
            Story(254, "战死", "随姜维北伐，战死于狄道。"),
        ),
        listOf(PersonJob("越巂太守", 238)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("吴懿", "子远", 175, 237, "蜀汉", "车骑将军", "武将", "陈留"),
        listOf(
            Story(230, "阳溪之战", "与魏延于阳溪大破魏将郭淮、费曜。"),
        ),
        listOf(PersonJob("左将军", 230), PersonJob("车骑将军", 234)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("吴班", "元雄", 180, 240, "蜀汉", "骠骑将军", "武将", "陈留"),
        listOf(
            Story(231, "卤城之战", "随诸葛亮北伐，与魏延、高翔大破司马懿。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("高翔", "", 185, 240, "蜀汉", "右将军", "武将", "南郡"),
        listOf(
            Story(231, "卤城之战", "随诸葛亮北伐，与魏延、吴班大破司马懿。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("夏侯霸", "仲权", 200, 259, "蜀汉", "车骑将军", "武将", "沛国谯县"),
        listOf(
            Story(249, "降蜀", "高平陵之变后，畏祸投奔蜀汉。"),
        ),
        listOf(PersonJob("车骑将军", 249)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("霍峻", "仲邈", 178, 217, "蜀汉", "梓潼太守", "武将", "南郡枝江"),
        listOf(
            Story(212, "守葭萌", "以数百人坚守葭萌城，拒刘璋万余兵。"),
        ),
        listOf(PersonJob("梓潼太守", 214))
    )
    addSanGuoRenWu(
        Person("霍弋", "绍先", 215, 271, "蜀汉", "安南将军", "武将", "南郡枝江"),
        listOf(
            Story(263, "降魏", "蜀亡后率南中六郡归魏，仍领南中。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("罗宪", "令则", 218, 270, "蜀汉", "巴东太守", "武将", "襄阳"),
        listOf(
            Story(264, "守永安", "蜀亡后坚守永安城，击退吴军。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("孟达", "子度", 180, 228, "蜀汉", "新城太守", "武将", "扶风郿县"),
        listOf(
            Story(220, "降魏", "关羽败后惧罪降魏。"),
            Story(228, "被斩", "谋反归蜀，为司马懿所擒斩。"),
        ),
        listOf(PersonJob("新城太守", 220)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("黄权", "公衡", 175, 240, "蜀汉", "车骑将军", "文臣", "巴西阆中"),
        listOf(
            Story(222, "降魏", "夷陵之战后归路断绝，率众降魏。"),
        ),
        listOf(PersonJob("镇北将军", 221), PersonJob("车骑将军", 239)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("刘封", "", 192, 220, "蜀汉", "副军将军", "武将", "长沙"),
        listOf(
            Story(220, "赐死", "关羽围樊时不发兵相救，后被刘备赐死。"),
        ),
        listOf(PersonJob("副军将军", 219)),
        ageGuess = 2
    )
    // One of the two 宗室 entries; jobs in 221 and 230 give 鲁王 then 甘陵王, and the office matches the
    // later title.
    addSanGuoRenWu(
        Person("刘永", "公寿", 210, 270, "蜀汉", "甘陵王", "宗室", "涿郡"),
        listOf(
            Story(221, "封鲁王", "刘禅之弟，章武元年封鲁王。"),
        ),
        listOf(PersonJob("鲁王", 221), PersonJob("甘陵王", 230)),
        ageGuess = 2
    )
    // The second 宗室 entry; with birth in 212, the 221 job lies 9 years after the inferred birth
    // year.
    addSanGuoRenWu(
        Person("刘理", "奉孝", 212, 244, "蜀汉", "安平王", "宗室", "涿郡"),
        listOf(
            Story(221, "封梁王", "章武元年封梁王，后改封安平王。"),
        ),
        listOf(PersonJob("梁王", 221), PersonJob("安平王", 230)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("诸葛瞻", "思远", 227, 263, "蜀汉", "卫将军", "武将", "琅邪阳都"),
        listOf(
            Story(263, "绵竹战死", "邓艾入蜀，诸葛瞻于绵竹拒战，兵败战死。"),
        ),
        listOf(PersonJob("卫将军", 261))
    )
    // Like 张苞, the office holds a kinship phrase; 263 is both the story year and the death year,
    // an 18-year span from the inferred 245.
    addSanGuoRenWu(
        Person("诸葛尚", "", 245, 263, "蜀汉", "诸葛瞻之子", "武将", "琅邪阳都"),
        listOf(
            Story(263, "绵竹战死", "随父诸葛瞻于绵竹拒邓艾，战死。"),
        ),
        listOf(),
        ageGuess = 2
    )
    // No ageGuess and no jobs: 201 and 270 count as recorded years, and the only dated event is
    // the 263 story.
    addSanGuoRenWu(
        Person("谯周", "允南", 201, 270, "蜀汉", "光禄大夫", "文臣", "巴西西充"),
        listOf(
            Story(263, "劝降", "邓艾兵临成都，谯周劝刘禅降魏。"),
        ),
        listOf()
    )
    addSanGuoRenWu(
        Person("郤正", "令先", 205, 278, "蜀汉", "秘书令", "文臣", "河南偃师"),
        listOf(
            Story(264, "随后主入洛", "随刘禅迁洛阳，辅导其言行。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("马岱", "", 185, 240, "蜀汉", "平北将军", "武将", "扶风茂陵"),
        listOf(
            Story(234, "斩魏延", "奉杨仪之命追斩魏延。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("郭攸之", "演长", 185, 235, "蜀汉", "侍中", "文臣", "南阳"),
        listOf(
            Story(227, "出师表所荐", "诸葛亮于《出师表》中荐郭攸之、费祎、董允。"),
        ),
        listOf(PersonJob("侍中", 227)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("傅佥", "", 225, 263, "蜀汉", "关中都督", "武将", "义阳"),
        listOf(
            Story(263, "阳安关战死", "守阳安关，蒋舒出降，傅佥格斗而死。"),
        ),
        listOf(),
        ageGuess = 2
    )
    // Two stories, 263 and 264, the second in the death year; the 蒋显 entry below shares this
    // hometown and death year.
    addSanGuoRenWu(
        Person("蒋斌", "", 220, 264, "蜀汉", "汉城护军", "武将", "零陵湘乡"),
        listOf(
            Story(263, "守汉城", "钟会伐蜀，蒋斌坚守汉城。"),
            Story(264, "遇害", "钟会之乱中被杀。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("蒋显", "", 222, 264, "蜀汉", "太子仆", "文臣", "零陵湘乡"),
        listOf(
            Story(264, "遇害", "钟会之乱中被杀。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("董厥", "龚袭", 205, 270, "蜀汉", "辅国大将军", "文臣", "义阳"),
        listOf(
            Story(263, "剑阁", "随姜维守剑阁，后奉命降魏。"),
        ),
        listOf(),
        ageGuess = 2
    )
    // The final Shu Han call; 210 to 280 is an inferred 70-year span, and the story year 263 lies
    // inside it.
    addSanGuoRenWu(
        Person("樊建", "长元", 210, 280, "蜀汉", "尚书令", "文臣", "义阳"),
        listOf(
            Story(263, "入魏", "蜀亡后入魏，后仕晋为给事中。"),
        ),
        listOf(),
        ageGuess = 2
    )
}
