/*
 * Orders person stories by death year, earliest first; a null argument fails at the !! check.
 */
package com.veldatra.sanguofengyunpu.screen

import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonStoryDB

class DiedYearComparator : Comparator<PersonStoryDB>{
    override fun compare(o1: PersonStoryDB?, o2: PersonStoryDB?) : Int {
        return compareValues(o1!!.person.diedYear, o2!!.person.diedYear)
    }
}
