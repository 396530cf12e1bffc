// Stand-in for the Baidu ad SDK's bidding-result callback, answered by biddingSuccess/biddingFail of the ad objects.
package com.baidu.mobads.sdk.api;

import java.util.Map;

public interface BiddingListener {

    void onBiddingResult(boolean success, String message, Map<String, Object> extra);
}
