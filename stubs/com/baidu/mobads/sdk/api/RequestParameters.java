// Stand-in for the Baidu ad SDK's RequestParameters (+ Builder): options of a feed ad request; none are used here.
package com.baidu.mobads.sdk.api;

public class RequestParameters {

    public static class Builder {

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
