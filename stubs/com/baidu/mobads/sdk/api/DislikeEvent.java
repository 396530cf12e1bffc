// Stand-in for the Baidu ad SDK's DislikeEvent: one reason a user can give for closing a feed ad.
package com.baidu.mobads.sdk.api;

public class DislikeEvent {

    private final String text;

    public DislikeEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
