/*
 * Exercises the native self-render adapter. It checks which materials a load accepts and what
 * render puts into the holder's media slot. It checks the action button text for each download
 * status, and the events from exposure, clicks and a dislike close. Each load builds a new
 * adapter, so each events list belongs to one material.
 */
package com.kc.openset.advertisers.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mobads.sdk.api.BDRefinedActButton;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.XNativeView;
import com.kc.openset.ad.base.ViewHolderManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BDNativeViewAdapterTest {

    private Activity activity;

    @Before
    public void setUp() {
        BDInitAdapter.setBdAppKey("app-1");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A fresh adapter per call keeps materials and recorded events from leaking between cases.
     */
    private BDNativeViewAdapter load(Map<String, Object> material) {
        BDNativeViewAdapter adapter = new BDNativeViewAdapter();
        adapter.setContext(activity);
        adapter.setPosId("pos-native");
        BaiduNativeManager.setNextAd(material);
        adapter.toLoadAd();
        return adapter;
    }

    /**
     * Renders into a new default holder and returns it so its views can be inspected.
     */
    private ViewHolderManager.ViewHolder render(BDNativeViewAdapter adapter) {
        ViewHolderManager.ViewHolder holder = new ViewHolderManager.ViewHolder(activity);
        adapter.toShowAd(activity, holder);
        return holder;
    }

    @Test
    public void loadKeepsVideoOrImageAdsAndRefusesEmptyOrThreeImageMaterial() {
        // A video or a single image is enough for a successful load.
        assertEquals("[doAdLoadSuccess]", load(Map.of("videoUrl", "v.mp4")).getEvents().toString());
        assertEquals("[doAdLoadSuccess]", load(Map.of("imageUrl", "a.png")).getEvents().toString());
        // Three images and an empty map are both refused with code 70020, each with its own
        // message.
        assertEquals("[doAdLoadFailed(70020, 百度信息流自渲染广告加载成功，但是返回的是三图素材，自渲染暂时不支持三图素材)]",
                load(Map.of("multiPicUrls", Arrays.asList("a", "b", "c"))).getEvents().toString());
        assertEquals("[doAdLoadFailed(70020, 百度信息流自渲染广告加载成功，但返回素材为空。)]", load(Map.of()).getEvents().toString());

        ViewGroup video = render(load(Map.of("videoUrl", "v.mp4"))).getMediaView();
        ViewGroup image = render(load(Map.of("imageUrl", "a.png"))).getMediaView();
        // The first media child is an XNativeView for video material and an ImageView for image
        // material.
        assertTrue(video.getChildAt(0) instanceof XNativeView);
        assertTrue(image.getChildAt(0) instanceof ImageView);
        // a holder that gives no image view shows the ad without a picture
        ViewHolderManager.ViewHolder noImage = new ViewHolderManager.ViewHolder(activity) {
            @Override
            public ImageView getAdImgView(Context context) {
                return null;
            }
        };
        load(Map.of("imageUrl", "a.png")).toShowAd(activity, noImage);
        // With a null image view, nothing is added to the media view and toShowAd does not throw.
        assertEquals(0, noImage.getMediaView().getChildCount());
    }

    @Test
    public void renderShowsTheButtonTextForEachDownloadStatus() {
        // With adActionType 2, the statuses map as follows: -1 gives 立即下载, 42 is shown as 42%, 101
        // gives 点击安装, 103 gives 去看看 and 104 gives 重新下载.
        int[] statuses = {-1, 42, 101, 103, 104};
        List<String> texts = new ArrayList<>();
        for (int status : statuses) {
            BDNativeViewAdapter adapter = load(Map.of("imageUrl", "a.png", "adActionType", 2, "downloadStatus", status));
            texts.add(render(adapter).getAct().getText().toString());
        }
        // Without adActionType the button reads 查看详情, and an actButtonString replaces it with its
        // own text.
        texts.add(render(load(Map.of("imageUrl", "a.png"))).getAct().getText().toString());
        texts.add(render(load(Map.of("imageUrl", "a.png", "actButtonString", "立即预约"))).getAct().getText().toString());

        assertEquals(Arrays.asList("立即下载", "42%", "点击安装", "去看看", "重新下载", "查看详情", "立即预约"), texts);
    }

    @Test
    public void renderedAdReportsExposureClicksAndDislikeClose() {
        BDNativeViewAdapter adapter = load(Map.of("imageUrl", "a.png", "title", "标题", "dislike", Arrays.asList("不感兴趣", "看过了")));
        ViewHolderManager.ViewHolder holder = new ViewHolderManager.ViewHolder(activity);
        // The holder is placed in the activity's layout and the main looper is drained before any
        // check. This lets the queued exposure work run, so doAdImp and viewLoadToShow are
        // recorded.
        activity.setContentView(holder.getContainerView());
        adapter.toShowAd(activity, holder);
        shadowOf(Looper.getMainLooper()).idle();

        holder.getAct().performClick();
        holder.getMediaView().performClick();
        ViewGroup container = (ViewGroup) holder.getContainerView();
        // render appends the refined action button as the container's last child.
        View refined = container.getChildAt(container.getChildCount() - 1);
        assertTrue(refined instanceof BDRefinedActButton);
        refined.performClick();
        // The close view opens a dialog listing the material's dislike reasons, and picking 看过了
        // closes the ad.
        holder.getCloseView().performClick();
        ArrayList<View> reasons = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(reasons, "看过了", View.FIND_VIEWS_WITH_TEXT);
        reasons.get(0).performClick();

        // Three taps, on the action button, the media view and the refined button, yield two
        // doAdClick entries.
        assertEquals(Arrays.asList("doAdLoadSuccess", "doAdImp", "viewLoadToShow", "doAdClick", "doAdClick", "doAdClose"),
                adapter.getEvents());
    }
}
