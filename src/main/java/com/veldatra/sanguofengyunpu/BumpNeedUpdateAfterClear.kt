/*
 * Adds one to needUpdate once a separatist's location has been cleared.
 */
package com.veldatra.sanguofengyunpu

internal suspend fun bumpNeedUpdateAfterClear(needUpdate: androidx.compose.runtime.MutableIntState) {
    needUpdate.intValue = needUpdate.intValue.inc()
}
