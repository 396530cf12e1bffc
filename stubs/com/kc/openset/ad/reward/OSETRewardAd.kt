// Stand-in for the OSET ad SDK's loaded reward video (SDK not served). No video is played: showing
// runs the listener through show, start, end and close. Unpaid: onReward is called only when a test
// has set OSETRewardVideo.rewards to true.
package com.kc.openset.ad.reward

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.kc.openset.ad.listener.OSETRewardListener

class OSETRewardAd internal constructor(private val rewards: Boolean) {
    /** Cleared once shown: an ad plays only once. */
    var isUsable: Boolean = true
        private set

    fun showAd(activity: Activity, listener: OSETRewardListener) {
        if (!isUsable || activity.isFinishing) {
            listener.onError("-1", "ad not usable")
            return
        }
        isUsable = false
        Handler(Looper.getMainLooper()).post {
            listener.onShow()
            listener.onVideoStart()
            listener.onVideoEnd()
            if (rewards) listener.onReward()
            listener.onClose()
        }
    }
}
