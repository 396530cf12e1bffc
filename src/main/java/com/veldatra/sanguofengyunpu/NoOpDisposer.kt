/*
 * Disposable-effect result whose dispose does nothing, for effects needing no cleanup.
 */
package com.veldatra.sanguofengyunpu

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposer : DisposableEffectResult {
    override fun dispose() {}
}
