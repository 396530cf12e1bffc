/*
 * Orders person stories by birth year, earliest first; a null argument fails at the !! check.
 */
package com.veldatra.sanguofengyunpu.screen

import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonStoryDB

class BornYearComparator : Comparator<PersonStoryDB> {
    override fun compare(o1: PersonStoryDB?, o2: PersonStoryDB?) : Int {
       return compareValues(o1!!.person.bornYear, o2!!.person.bornYear)
    }
}
