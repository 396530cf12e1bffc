/*
 * Shows a full-screen rewarded video ad through the OSET SDK. The AndroidView factory builds an
 * empty FrameLayout, takes its context as the activity, and starts loading the ad. When loading
 * succeeds, the ad is shown with rewardListener only if it reports itself usable. A failed load, a
 * null or unusable ad, a playback error and the ad's own close event all call onClose, so the
 * caller can leave this screen. The other callbacks only log.
 */
package com.veldatra.sanguofengyunpu.screen.adScreen

import android.util.Log
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.kc.openset.ad.listener.OSETRewardAdLoadListener
import com.kc.openset.ad.listener.OSETRewardListener
import com.kc.openset.ad.reward.OSETRewardAd
import com.kc.openset.ad.reward.OSETRewardVideo

@Composable
fun IncentiveVideoAdScreen(onClose: (() -> Unit)) {
    // The factory runs when the view is first created, not on every recomposition, so the load is
    // requested once each time this composable enters composition.
    AndroidView(factory = {
        val frameLayout = FrameLayout(it)
        val activity: ComponentActivity = frameLayout.context as ComponentActivity
        val rewardListener = object : OSETRewardListener {
            override fun onShow() {
                Log.e("广告", "广告显示")
            }

            override fun onClick() {
                Log.e("广告", "广告被点击")
            }

            override fun onVideoStart() {
                Log.e("广告", "广告视频开始播放")
            }

            override fun onVideoEnd() {
                Log.e("广告", "广告视频结束播放")
            }

            override fun onReward() {
                Log.e("广告", "广告产生收益")
            }

            override fun onError(errCode: String?, errMsg: String?) {
                Log.e("广告", "广告错误 $errCode $errMsg")
                onClose.invoke()
            }

            override fun onClose() {
                Log.e("广告", "广告关闭")
                onClose.invoke()
            }

            override fun onServiceResponse(code: Int) {
                Log.e("广告", "服务器回调 $code")
            }
        }
        val loadListener = object : OSETRewardAdLoadListener {
            override fun onLoadSuccess(rewardAd: OSETRewardAd?) {
                // A null rewardAd makes run yield null, so the let branch after the elvis operator
                // handles it.
                rewardAd?.run {
                    // An ad that loaded but is no longer usable is closed instead of shown.
                    if (this.isUsable) {
                        this.showAd(activity, rewardListener)
                    } else {
                        Log.e("广告", "广告已失效过期")
                        onClose.invoke()
                    }
                } ?: let {
                    Log.e("广告", "广告已失效过期")
                    onClose.invoke()
                }
            }

            override fun onLoadFail(errCode: String?, errMsg: String?) {
                Log.e("广告", "广告错误 $errCode $errMsg")
                onClose.invoke()
            }
        }

        OSETRewardVideo.getInstance()
            .setContext(activity)
            .setPosId("YOUR_POS_ID")
            .loadAd(loadListener)
        frameLayout
    }, modifier = Modifier.fillMaxSize())
}
