/*
 * Adds one to the needUpdate counter so anything reading it sees a change.
 */
package com.veldatra.sanguofengyunpu

internal suspend fun bumpNeedUpdate(needUpdate: androidx.compose.runtime.MutableIntState) {
    needUpdate.intValue = needUpdate.intValue.inc()
}
