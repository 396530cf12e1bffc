/*
 * Sets the year to nextYear, then adds one to needUpdate, all in one call.
 */
package com.veldatra.sanguofengyunpu

internal suspend fun bumpYearAndNeedUpdate(
    nextYear: Int,
    year: androidx.compose.runtime.MutableIntState,
    needUpdate: androidx.compose.runtime.MutableIntState
) {
    year.intValue = nextYear
    needUpdate.intValue = needUpdate.intValue.inc()
}
