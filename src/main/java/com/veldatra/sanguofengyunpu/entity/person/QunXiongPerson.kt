/*
 * Registers the warlord figures the same way as the other state files, with one addSanGuoRenWu
 * call per person carrying a positional Person, a Story list and a PersonJob list. Only 刘表 omits
 * ageGuess, and the other six entries pass ageGuess = 2.
 */
package com.veldatra.sanguofengyunpu.entity.person

import com.veldatra.sanguofengyunpu.entity.person.数据类.Person
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonJob
import com.veldatra.sanguofengyunpu.entity.person.数据类.Story

/**
 * 群雄人物：字、生卒年、国别、官职、籍贯、事迹与任职年份。
 * ageGuess：1 为约数，2 为生年无记载、按事迹推测。
 */
fun addQunXiongPerson() {
    // The state argument is 群雄 in all seven calls here, while the role still varies per call: 董卓
    // is 君主 and 吕布 below is 武将.
    addSanGuoRenWu(
        Person("董卓", "仲颖", 138, 192, "群雄", "相国", "君主", "陇西临洮"),
        listOf(
            Story(189, "入洛阳", "率军入洛阳，废少帝，立献帝。"),
            Story(192, "被杀", "为王允、吕布所杀。"),
        ),
        listOf(PersonJob("相国", 189)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("袁绍", "本初", 154, 202, "群雄", "大将军", "君主", "汝南汝阳"),
        listOf(
            Story(190, "讨董盟主", "被推为关东讨董联军盟主。"),
            Story(200, "官渡之战", "于官渡为曹操所败。"),
        ),
        listOf(PersonJob("冀州牧", 191), PersonJob("大将军", 197)),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("吕布", "奉先", 160, 199, "群雄", "左将军", "武将", "五原九原"),
        listOf(
            Story(192, "诛董卓", "与王允合谋杀董卓。"),
            Story(199, "白门楼", "下邳城破，为曹操所杀。"),
        ),
        listOf(),
        ageGuess = 2
    )
    // No ageGuess, so 142 counts as a recorded birth year; the job year 190 equals the single
    // Story year.
    addSanGuoRenWu(
        Person("刘表", "景升", 142, 208, "群雄", "荆州牧", "君主", "山阳高平"),
        listOf(
            Story(190, "单骑入荆州", "受任荆州刺史，单骑入宜城，平定荆州。"),
        ),
        listOf(PersonJob("荆州刺史", 190))
    )
    addSanGuoRenWu(
        Person("袁术", "公路", 155, 199, "群雄", "仲家皇帝", "君主", "汝南汝阳"),
        listOf(
            Story(197, "称帝", "于寿春称帝，号仲家。"),
        ),
        listOf(),
        ageGuess = 2
    )
    addSanGuoRenWu(
        Person("公孙瓒", "伯圭", 150, 199, "群雄", "前将军", "君主", "辽西令支"),
        listOf(
            Story(199, "易京", "易京被袁绍攻破，自焚而死。"),
        ),
        listOf(),
        ageGuess = 2
    )
    // Empty courtesy name, and a story in the death year 184, giving a 44-year span from the
    // inferred birth year 140.
    addSanGuoRenWu(
        Person("张角", "", 140, 184, "群雄", "天公将军", "君主", "钜鹿"),
        listOf(
            Story(184, "黄巾起义", "率太平道众起义，号天公将军，当年病死。"),
        ),
        listOf(),
        ageGuess = 2
    )
}
