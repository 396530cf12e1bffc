/*
 * Orders person stories by the pinyin form of each person's name, using that value's natural
 * ordering.
 */
package com.veldatra.sanguofengyunpu.screen

import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonStoryDB
import com.veldatra.sanguofengyunpu.getPinyin

class PinyinNameComparator : Comparator<PersonStoryDB?> {
    override fun compare(o1: PersonStoryDB?, o2: PersonStoryDB?): Int {
        // A null argument fails here at the !! check.
        return compareValues(o1!!.person.name.getPinyin(), o2!!.person.name.getPinyin())
    }
}
