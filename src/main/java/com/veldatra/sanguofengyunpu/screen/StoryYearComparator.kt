/*
 * Orders StoryDB entries by year, smaller year first, for use in sorting.
 */
package com.veldatra.sanguofengyunpu.screen

import com.veldatra.sanguofengyunpu.entity.person.数据类.StoryDB

class StoryYearComparator :Comparator<StoryDB>{
    override fun compare(o1: StoryDB, o2: StoryDB): Int {
        return compareValues(o1.year ,o2.year)
    }
}
