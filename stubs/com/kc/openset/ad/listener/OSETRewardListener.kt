// Stand-in for the OSET ad SDK's reward video play listener (SDK not served); the members the app calls.
package com.kc.openset.ad.listener

interface OSETRewardListener {
    fun onShow()
    fun onClick()
    fun onVideoStart()
    fun onVideoEnd()
    fun onReward()
    fun onError(errCode: String?, errMsg: String?)
    fun onClose()
    fun onServiceResponse(code: Int)
}
