// Stand-in for the OSET mediation SDK's ImgLoadUtilsBridge: image loading for adapters. No network here: the URL is
// kept as the view's tag and only local (file, content, android.resource) images are shown.
package com.kc.openset.ad.base.bridge.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class ImgLoadUtilsBridge {

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.setTag(url);
        if (url == null) {
            return;
        }
        String scheme = Uri.parse(url).getScheme();
        if ("file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme)) {
            imageView.setImageURI(Uri.parse(url));
        }
    }
}
