/*
 * Orders person stories by lifespan, computed as died year minus born year, shortest span first.
 */
package com.veldatra.sanguofengyunpu.screen

import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonStoryDB

class DiedMinusBornComparator: Comparator<PersonStoryDB> {
    override fun compare(o1: PersonStoryDB, o2: PersonStoryDB) : Int {
        // For example, born 155 and died 220 gives 65.
        return compareValues(o1.person.diedYear - o1.person.bornYear, o2.person.diedYear - o2.person.bornYear)
    }
}
