// Stand-in for the OSET mediation SDK's ViewHolderManager.ViewHolder: the host's views a native adapter renders
// into (title, content, icon, media area, action button, close, source, app info row), built in code.
package com.kc.openset.ad.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kc.openset.ad.base.bridge.utils.ImgLoadUtilsBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds, in code, a vertical column of plain views for a native adapter to fill: setters write
 * text or pass URLs to ImgLoadUtilsBridge, and the app-info row (name, author, version and
 * permission, privacy and function labels) is shown or hidden as a whole. getClickViews gives the
 * title, content, icon, media area and action button as a new list each time, and destroy only
 * empties the media area.
 */
public class ViewHolderManager {

    public static class ViewHolder {

        private final LinearLayout container;
        private final TextView title;
        private final TextView content;
        private final ImageView icon;
        private final FrameLayout mediaView;
        private final Button act;
        private final TextView closeView;
        private final TextView source;
        private final ImageView sourceImg;
        private final LinearLayout appInfo;
        private final TextView appName;
        private final TextView appAuthorName;
        private final TextView appVersion;
        private final TextView permission;
        private final TextView appPrivacy;
        private final TextView appFunction;

        public ViewHolder(Context context) {
            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            title = add(container, new TextView(context));
            content = add(container, new TextView(context));
            icon = add(container, new ImageView(context));
            mediaView = add(container, new FrameLayout(context));
            appInfo = add(container, new LinearLayout(context));
            appName = add(appInfo, new TextView(context));
            appAuthorName = add(appInfo, new TextView(context));
            appVersion = add(appInfo, new TextView(context));
            permission = add(appInfo, label(context, "权限"));
            appPrivacy = add(appInfo, label(context, "隐私"));
            appFunction = add(appInfo, label(context, "功能"));
            act = add(container, new Button(context));
            source = add(container, new TextView(context));
            sourceImg = add(container, new ImageView(context));
            closeView = add(container, label(context, "关闭"));
        }

        private static TextView label(Context context, String text) {
            TextView view = new TextView(context);
            view.setText(text);
            return view;
        }

        private static <T extends View> T add(ViewGroup parent, T view) {
            parent.addView(view);
            return view;
        }

        public View getContainerView() {
            return container;
        }

        public ViewGroup getMediaView() {
            return mediaView;
        }

        /** A new image view for the ad's picture, to be placed in the media view. */
        public ImageView getAdImgView(Context context) {
            ImageView img = new ImageView(context);
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return img;
        }

        public Button getAct() {
            return act;
        }

        public void setAct(String text) {
            act.setText(text);
        }

        public View getCloseView() {
            return closeView;
        }

        public View getPermission() {
            return permission;
        }

        public View getAppPrivacy() {
            return appPrivacy;
        }

        public View getAppFunction() {
            return appFunction;
        }

        public void setTitle(String text) {
            title.setText(text);
        }

        public void setContent(String text) {
            content.setText(text);
        }

        public void setSource(String text) {
            source.setText(text);
        }

        public void setIcon(Context context, String url) {
            ImgLoadUtilsBridge.loadImage(context, url, icon);
        }

        public void setSourceImg(Context context, String url) {
            ImgLoadUtilsBridge.loadImage(context, url, sourceImg);
        }

        public void setAppInfoVisibility(boolean visible) {
            appInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setAppName(String text) {
            appName.setText(text);
        }

        public void setAppAuthorName(String text) {
            appAuthorName.setText(text);
        }

        public void setAppVersion(String text) {
            appVersion.setText(text);
        }

        public void setClickListener(View view, View.OnClickListener listener) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }

        /** The views a tap on which counts as an ad click; a new list on each call. */
        public List<View> getClickViews() {
            return new ArrayList<>(Arrays.asList(title, content, icon, mediaView, act));
        }

        public void destroy() {
            mediaView.removeAllViews();
        }
    }
}
