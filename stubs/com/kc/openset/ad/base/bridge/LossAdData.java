// Stand-in for the OSET mediation SDK's LossAdData: the best loser of an auction the host hands to the winner.
package com.kc.openset.ad.base.bridge;

public class LossAdData {

    private final String advertisers;
    private final boolean bidding;

    public LossAdData(String advertisers, boolean bidding) {
        this.advertisers = advertisers;
        this.bidding = bidding;
    }

    public String getAdvertisers() {
        return advertisers;
    }

    public boolean isBidding() {
        return bidding;
    }
}
