package com.kc.openset.advertisers.bd;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.DislikeEvent;

import java.util.List;

/**
 * Lists the reasons a user can give for closing a Baidu feed ad. Picking one dismisses the dialog and passes the
 * reason's position in the list to the listener.
 */
public class BDNativeViewDialog extends Dialog {

    private OnDislikeItemClickListener mListener;

    public interface OnDislikeItemClickListener {
        void onItemClick(int position);
    }

    public BDNativeViewDialog(Context context, List<DislikeEvent> dislikeList) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (dislikeList != null) {
            for (int i = 0; i < dislikeList.size(); i++) {
                final int position = i;
                TextView item = new TextView(context);
                item.setText(dislikeList.get(i).getText());
                item.setOnClickListener(v -> {
                    dismiss();
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                });
                layout.addView(item);
            }
        }
        setContentView(layout);
    }

    public void setOnDislikeItemClickListener(OnDislikeItemClickListener listener) {
        mListener = listener;
    }
}
