// Stand-in for the OSET ad SDK's reward video loader (SDK not served; no network). loadAd answers on
// the main thread: a fresh OSETRewardAd, or a load failure when no position id is set or a test set
// fill to false. Unpaid by default: the ads it gives never reward unless a test sets rewards.
package com.kc.openset.ad.reward

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.kc.openset.ad.listener.OSETRewardAdLoadListener

class OSETRewardVideo private constructor() {
    private var activity: Activity? = null
    private var posId: String? = null

    fun setContext(activity: Activity): OSETRewardVideo = apply { this.activity = activity }

    fun setPosId(posId: String): OSETRewardVideo = apply { this.posId = posId }

    fun loadAd(listener: OSETRewardAdLoadListener) {
        val filled = fill && activity != null && !posId.isNullOrEmpty()
        Handler(Looper.getMainLooper()).post {
            if (filled) listener.onLoadSuccess(OSETRewardAd(rewards))
            else listener.onLoadFail("-1", "no ad")
        }
    }

    companion object {
        private val instance = OSETRewardVideo()

        /** Set only by a test: whether loaded ads pay a reward. */
        @JvmStatic
        var rewards = false

        /** Set only by a test: whether a load gives an ad. */
        @JvmStatic
        var fill = true

        @JvmStatic
        fun getInstance(): OSETRewardVideo = instance
    }
}
