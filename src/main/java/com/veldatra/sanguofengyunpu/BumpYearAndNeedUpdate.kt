package com.veldatra.sanguofengyunpu

import kotlin.jvm.internal.Ref

internal suspend fun bumpYearAndNeedUpdate(
    nextYear: Ref.IntRef,
    year: androidx.compose.runtime.MutableIntState,
    needUpdate: androidx.compose.runtime.MutableIntState
) {
    // Year is set before the counter bump, so the refresh sees the new year.
    year.intValue = nextYear.element
    needUpdate.intValue = needUpdate.intValue.inc()
}
