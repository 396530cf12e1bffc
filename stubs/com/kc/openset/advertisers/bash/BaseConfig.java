// Stand-in for the OSET mediation SDK's BaseConfig (com.kc.openset.advertisers.bash): the price an adapter reports
// to its network after winning an auction.
package com.kc.openset.advertisers.bash;

public class BaseConfig {

    /** No auction settings come from a server here, so the price reported is the winning price itself. */
    public static int getSecondPrice(int price) {
        return price;
    }
}
