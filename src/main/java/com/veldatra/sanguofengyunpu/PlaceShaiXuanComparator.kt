package com.veldatra.sanguofengyunpu

/**
 * 地点筛选比较器
 *
 */
class PlaceShaiXuanComparator : java.util.Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        val compareValues = compareValues(getPinyin(o1), getPinyin(o2))
        // Multiplying by 1 keeps ascending pinyin order; equal pinyin gives 0.
        return 1 * compareValues
    }
}
