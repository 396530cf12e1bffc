/*
 * Orders strings by comparing their getPinyin results rather than the raw text.
 */
package com.veldatra.sanguofengyunpu

/**
 * 地点筛选比较器
 *
 */
class PlaceShaiXuanComparator : java.util.Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        return compareValues(getPinyin(o1), getPinyin(o2))
    }
}
