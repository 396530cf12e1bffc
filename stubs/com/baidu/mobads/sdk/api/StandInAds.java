// Part of the Baidu ad SDK stand-in, no one SDK class: what its ad objects share — the "next ad" a test sets (no
// network, so nothing fills a request unless a test's own call says so), the request checks, the answer to bid
// reports and the screen full-screen and interstitial ads show on.
package com.baidu.mobads.sdk.api;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

final class StandInAds {

    /** Error code of a request without app sid or position id. */
    static final int CODE_INVALID_REQUEST = 1;
    /** Error code of a request no ad fills. */
    static final int CODE_NO_FILL = 2;
    static final String MESSAGE_INVALID_REQUEST = "请求无效：缺少 appsid 或广告位 id";
    static final String MESSAGE_NO_FILL = "无广告填充";

    private StandInAds() {
    }

    static boolean isValidRequest(String appSid, String posId) {
        return !TextUtils.isEmpty(appSid) && !TextUtils.isEmpty(posId);
    }

    /** A bid report is taken when it names the other network (adn) and a price (ecpm). */
    static void answerBidding(Map<String, Object> report, BiddingListener listener) {
        boolean taken = report != null && report.containsKey("adn") && report.containsKey("ecpm");
        if (listener != null) {
            listener.onBiddingResult(taken, taken ? "" : "上报缺少 adn 或 ecpm", report);
        }
    }

    /**
     * Shows the ad on a dialog: tapping the ad area (tag "ad") clicks it, "skip" skips (only when onSkip is given),
     * "close" closes it.
     */
    static Dialog showAdScreen(Context context, Runnable onClick, Runnable onSkip, Runnable onClose) {
        Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView ad = new TextView(context);
        ad.setText("广告");
        ad.setTag("ad");
        ad.setOnClickListener(v -> onClick.run());
        layout.addView(ad);
        if (onSkip != null) {
            layout.addView(button(context, "skip", "跳过", onSkip));
        }
        layout.addView(button(context, "close", "关闭", () -> {
            dialog.dismiss();
            onClose.run();
        }));
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

    private static Button button(Context context, String tag, String text, Runnable action) {
        Button button = new Button(context);
        button.setText(text);
        button.setTag(tag);
        button.setOnClickListener(v -> action.run());
        return button;
    }
}
