// Stand-in for the OSET ad SDK's reward video load listener (SDK not served); the members the app calls.
package com.kc.openset.ad.listener

import com.kc.openset.ad.reward.OSETRewardAd

interface OSETRewardAdLoadListener {
    fun onLoadSuccess(rewardAd: OSETRewardAd?)
    fun onLoadFail(errCode: String?, errMsg: String?)
}
