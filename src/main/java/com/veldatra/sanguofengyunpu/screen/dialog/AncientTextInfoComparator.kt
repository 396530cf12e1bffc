package com.veldatra.sanguofengyunpu.screen.dialog

import com.veldatra.sanguofengyunpu.entity.AncientTextInfo

/**
 * Orders lines by the length of their original text, shortest first.
 */
class AncientTextInfoComparator : Comparator<AncientTextInfo> {
    override fun compare(o1: AncientTextInfo, o2: AncientTextInfo): Int {
        return compareValues(o1.original.length, o2.original.length)
    }
}
