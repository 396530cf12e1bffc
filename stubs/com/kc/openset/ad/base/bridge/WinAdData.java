// Stand-in for the OSET mediation SDK's WinAdData: the winner of an auction the host hands to a losing adapter.
package com.kc.openset.ad.base.bridge;

public class WinAdData {

    private final String advertisers;
    private final int price;
    private final boolean bidding;

    public WinAdData(String advertisers, int price, boolean bidding) {
        this.advertisers = advertisers;
        this.price = price;
        this.bidding = bidding;
    }

    public String getAdvertisers() {
        return advertisers;
    }

    public int getPrice() {
        return price;
    }

    public boolean isBidding() {
        return bidding;
    }
}
