/*
 * Adapts a Baidu feed ad to the BaseNativeViewBridge lifecycle so it can be loaded, bid on and
 * rendered into a caller-supplied ViewHolder. toLoadAd builds a BaiduNativeManager, and
 * loadAndBind keeps the first NativeResponse, reporting success only when it carries a video or
 * single-image URL. toShowAd then fills the holder with text, icons, media and action-button text,
 * lays a transparent BDRefinedActButton over the action button, and registers SDK callbacks that
 * forward exposure, click and download-status events to the bridge. mNativeResponse and
 * mViewHolder are the shared state: showing needs a prior successful load, and destroyAd
 * unregisters the views and clears both. bidSuccess and bidFail send auction results to the SDK as
 * parameter maps and mirror them to the bridge.
 */
package com.kc.openset.advertisers.bd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.BDRefinedActButton;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.DislikeEvent;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XNativeView;
import com.kc.openset.ad.base.ViewHolderManager;
import com.kc.openset.ad.base.bridge.BaseNativeViewBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.ImgLoadUtilsBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kc.openset.util.LogUtils;
import com.kc.openset.util.TrackUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class BDNativeViewAdapter extends BaseNativeViewBridge implements View.OnClickListener {

    private static final String TAG = "BDNativeViewAdapter";
    private static final String FRONT = "BD";
    private static final String ADVERTISERS = "baidu";
    /**
     * Codes compared with NativeResponse.getDownloadStatus(): -1 is the not-started state, 0 to
     * 100 is read as a progress percentage, and 101 to 104 are the later states, each paired with
     * the button text shown for it.
     */
    private static final int DOWNLOAD_NORMAL = -1;
    private static final String DOWNLOAD_NORMAL_TEXT = "立即下载";
    private static final int DOWNLOAD_PROGRESS_START = 0;
    private static final int DOWNLOAD_PROGRESS_END = 100;
    private static final int DOWNLOAD_COMPLETE = 101;
    private static final String DOWNLOAD_COMPLETE_TEXT = "点击安装";
    private static final int DOWNLOAD_PAUSE_OR_CANCEL = 102;
    private static final String DOWNLOAD_PAUSE_OR_CANCEL_TEXT = "继续下载";
    private static final int DOWNLOAD_INSTALLED = 103;
    private static final String DOWNLOAD_INSTALLED_TEXT = "去看看";
    private static final int DOWNLOAD_FAIL = 104;
    private static final String DOWNLOAD_FAIL_TEXT = "重新下载";
    private ViewHolderManager.ViewHolder mViewHolder;
    private NativeResponse mNativeResponse;
    /**
     * Filled in createNativeAd and indexed by the position the dislike dialog reports in onClick.
     */
    private List<DislikeEvent> mDislikeList;
    /**
     * Set only in onNativeFail and read by bidFail to choose failure reason "100".
     */
    private boolean mAdnLoadTimeout;
    /**
     * Makes the layout listener in getBdRefinedActButton attach the overlay once; it is never set
     * back to false, so a second show on the same instance adds no new overlay.
     */
    private boolean mIsAddBdButton = false;

    @Override
    public String getAdTitle() {
        if (mNativeResponse == null) {
            return "";
        }
        return mNativeResponse.getTitle();
    }

    @Override
    public String getParentAdId() {
        if (mNativeResponse != null) {
            // String.valueOf turns a missing value into the text "null" rather than returning
            // null.
            return String.valueOf(mNativeResponse.getAdDataForKey("request_id"));
        }
        return "bd_native_view";
    }

    @Override
    public String getAdvertisers() {
        return ADVERTISERS;
    }

    @Override
    public boolean isInitBeforeLoad() {
        return false;
    }

    @Override
    public String getAdUserName() {
        if (mNativeResponse == null) {
            return "";
        }
        return mNativeResponse.getBrandName();
    }

    @Override
    public String getAdFront() {
        return FRONT;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public boolean isUsable() {
        return mNativeResponse != null && mNativeResponse.isReady(getContext());
    }

    @Override
    public void toLoadAd() {
        // A fresh manager per load, keyed by this slot's position id and the app key held by
        // BDInitAdapter; the local is not kept after loadAndBind starts the request.
        BaiduNativeManager mBaiduNativeManager = new BaiduNativeManager(getContext(), getPosId());
        mBaiduNativeManager.setAppSid(BDInitAdapter.getBdAppKey());
        loadAndBind(mBaiduNativeManager);
    }

    @Override
    public void toShowAd(Activity activity, ViewHolderManager.ViewHolder viewHolder) {
        createNativeAd(activity, viewHolder);
    }

    @Override
    public void destroyAd() {
        if (mNativeResponse != null) {
            //注销接口
            mNativeResponse.registerViewForInteraction(null, null, null, null);
            // Cleared after unregistering so isUsable, getEcpm and the bid reports treat the ad as
            // gone.
            mNativeResponse = null;
        }
        if (mViewHolder != null) {
            mViewHolder.destroy();
            mViewHolder = null;
        }
    }

    @Override
    public int getEcpm() {
        if (mNativeResponse != null) {
            try {
                String ecpm = mNativeResponse.getECPMLevel();
                if (TextUtils.isEmpty(ecpm)) {
                    requestErrorLogUpLoad(String.valueOf(70035), "价格返回异常，价格为空，原始价格 ecpm=" + mNativeResponse.getECPMLevel());
                    return getExceptionBidDefaultPrice();
                }
                return new BigDecimal(ecpm).intValue();
            } catch (Exception ex) {
                requestErrorLogUpLoad(String.valueOf(70035), "价格返回异常，原始价格 ecpm=" + mNativeResponse.getECPMLevel() + " 异常信息=" + TrackUtils.getTrackStr(ex));
                return getExceptionBidDefaultPrice();
            }
        }
        requestErrorLogUpLoad(String.valueOf(70043), "价格获取异常，广告对象为空");
        return getAdObjIsNullBidDefaultPrice();
    }

    @Override
    public String getRawEcpm() {
        if (mNativeResponse != null) {
            return mNativeResponse.getECPMLevel();
        }
        return null;
    }

    /**
     * Builds the win report. With no winInfo the map gets adn 10 and bid_t 4; otherwise adn comes
     * from getADNID (9 is sent as 1) and bid_t is 1 for a non-bidding winner or 3 for a bidding
     * one. In both cases ecpm is the second price derived from getPrice(), and ad_time is in
     * seconds.
     */
    @Override
    public void bidSuccess(LossAdData winInfo) {
        if (mNativeResponse != null) {
            Map<String, Object> extParams = new LinkedHashMap<>();
            Integer bid_t = null;
            if (winInfo == null) {
                extParams.put("adn", 10);
                extParams.put("ecpm", BaseConfig.getSecondPrice(getPrice()));
                bid_t = 4;
            } else {
                int adid = BDInitAdapter.getADNID(winInfo.getAdvertisers());
                extParams.put("adn", adid == 9 ? 1 : adid);
                extParams.put("ecpm", BaseConfig.getSecondPrice(getPrice()));
                if (!winInfo.isBidding()) {
                    bid_t = 1;
                } else {
                    bid_t = 3;
                }
            }

            extParams.put("bid_t", bid_t);
            extParams.put("ad_time", System.currentTimeMillis() / 1000);
            // The SDK callback only logs a failure; doBidSuccess below runs right away, without
            // waiting for it.
            mNativeResponse.biddingSuccess(extParams, (success, message, extra) -> {
                if (!success) {
                    requestErrorLogUpLoad(String.valueOf(70018), message, getErrorTypeOther());
                }
            });
            doBidSuccess(BDInitAdapter.getBidExtraInfo(extParams));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 = " + getPrice());
        } else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败 = " + getPrice());
            requestErrorLogUpLoad(String.valueOf(70016), " nativeResponse=" + mNativeResponse, getErrorTypeOther());
        }
    }


    /**
     * Builds the loss report from the winner's advertiser and price. The reason is "100" or "900"
     * for a bidding-fail report, depending on whether the load timed out; otherwise it is "201"
     * when this ad's price fell back to the exception default, else "203". Calling getEcpm here
     * can upload a price error log again.
     */
    @Override
    public void bidFail(WinAdData winInfo, boolean isBiddingFailReport) {
        if (mNativeResponse != null) {
            Map<String, Object> extParams = new LinkedHashMap<>();
            extParams.put("adn", BDInitAdapter.getADNID(winInfo.getAdvertisers()));
            extParams.put("ecpm", winInfo.getPrice());
            Object failReason = "900";
            if (isBiddingFailReport) {
                if (mAdnLoadTimeout) {
                    failReason = "100";
                } else {
                    failReason = "900";
                }
            } else {
                failReason = getEcpm() == getExceptionBidDefaultPrice() ? "201" : "203";
            }

            extParams.put("ad_time", System.currentTimeMillis() / 1000);
            //1：普通, 3: bidding
            extParams.put("bid_t", winInfo.isBidding() ? 3 : 1);
            extParams.put("reason", failReason);
            mNativeResponse.biddingFail(extParams, (success, message, extra) -> {
                if (!success) {
                    requestErrorLogUpLoad(String.valueOf(70019), message, getErrorTypeOther());
                }
            });
            doBidFail(BDInitAdapter.getBidExtraInfo(extParams));
            LogUtilsBridge.writeD(TAG, "竞价失败上报成功 reason=" + failReason + " winInfo=" + extParams);
        } else {
            LogUtilsBridge.writeD(TAG, "竞价失败上报失败 rewardVideoAd=null");
            requestErrorLogUpLoad(String.valueOf(70017), " nativeResponse=" + mNativeResponse, getErrorTypeOther());
        }
    }


    private void loadAndBind(BaiduNativeManager baiduNativeManager) {
        // Uses default request parameters; every outcome reaches the bridge only through this
        // listener.
        baiduNativeManager.loadFeedAd(new RequestParameters.Builder().build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (list != null && !list.isEmpty()) {
                    // Only the first response is used; any further ones in the list are ignored.
                    mNativeResponse = list.get(0);
                    // The renderer needs a video or single image URL; if both are empty, the
                    // message tells a multi-picture ad apart from one with no material, though
                    // both report the same code.
                    if (TextUtils.isEmpty(mNativeResponse.getVideoUrl()) && TextUtils.isEmpty(mNativeResponse.getImageUrl())) {
                        List<String> multiPicUrls = mNativeResponse.getMultiPicUrls();
                        if (multiPicUrls != null && !multiPicUrls.isEmpty()) {
                            doAdLoadFailed(String.valueOf(70020), "百度信息流自渲染广告加载成功，但是返回的是三图素材，自渲染暂时不支持三图素材");
                        } else {
                            doAdLoadFailed(String.valueOf(70020), "百度信息流自渲染广告加载成功，但返回素材为空。");
                        }
                    } else {
                        doAdLoadSuccess();
                    }
                } else {
                    doAdLoadFailed(String.valueOf(70020), "百度信息流自渲染广告加载成功，但是返回对象为空。list=" + list);
                }
            }

            @Override
            public void onNativeFail(int code, String reason, NativeResponse response) {
                // The failure is reported before the timeout flag is set; the flag is only read
                // later by bidFail. The numeric code is checked first, then the reason text.
                doAdLoadFailed(String.valueOf(code), reason);
                mAdnLoadTimeout = BDInitAdapter.isTimeout(String.valueOf(code));
                if (!mAdnLoadTimeout) {
                    mAdnLoadTimeout = BDInitAdapter.isTimeout(reason);
                }
            }

            @Override
            public void onNoAd(int code, String reason, NativeResponse response) {
                // Unlike onNativeFail, this path leaves mAdnLoadTimeout unchanged.
                doAdLoadFailed(String.valueOf(code), "onNoAd:" + reason);
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtilsBridge.writeD(getLogTag(), "onVideoDownloadSuccess");
            }

            @Override
            public void onLpClosed() {
                LogUtilsBridge.writeD(getLogTag(), "onLpClosed");
            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed video download is reported as a load failure.
                doAdLoadFailed(String.valueOf(70037));
            }
        });
    }

    /**
     * Assumes a loaded mNativeResponse. The holder is stored before the null check, so a null
     * holder also clears mViewHolder for destroyAd and onClick.
     */
    private void createNativeAd(Activity context, ViewHolderManager.ViewHolder viewHolder) {
        mViewHolder = viewHolder;
        if (viewHolder == null) {
            return;
        }
        String title = mNativeResponse.getTitle();
        String desc = mNativeResponse.getDesc();
        String iconUrl = mNativeResponse.getIconUrl();
        String imageUrl = mNativeResponse.getImageUrl();
        String logoUrl = mNativeResponse.getBaiduLogoUrl();
        // Only action type 2 is handled as an app ad, which drives the app-info block and the
        // download-status button text.
        boolean isApp = mNativeResponse.getAdActionType() == 2;
        // Throws if the SDK reports no material type.
        boolean isVideo = Objects.requireNonNull(mNativeResponse.getMaterialType()) == NativeResponse.MaterialType.VIDEO;
        ViewGroup videoView = mViewHolder.getMediaView();
        // Media is placed only when the holder supplies a media container: video goes into a
        // rendered XNativeView with sound on, and anything else is loaded as the single image into
        // the holder's ImageView.
        if (videoView != null) {
            if (isVideo) {
                XNativeView nativeView = new XNativeView(getContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                nativeView.setLayoutParams(layoutParams);
                nativeView.setNativeItem(mNativeResponse);
                /**
                 * 视频相关配置
                 * 注意：此处可根据自己的应用场景定义视频自动播放的逻辑
                 */
                nativeView.setVideoMute(false);
                nativeView.render();
                videoView.addView(nativeView);
            } else {
                ImageView img = mViewHolder.getAdImgView(context);
                if (img != null) {
                    ImgLoadUtilsBridge.loadImage(context, imageUrl, img);
                    videoView.addView(img);
                }
            }
        }
        // The return value is not used.
        mNativeResponse.getMarketingPendant();
        String actButtonString = mNativeResponse.getActButtonString();
        mDislikeList = mNativeResponse.getDislikeList();
        String brandName = mNativeResponse.getBrandName();
        // 下载类广告展示应用信息
        if (isApp) {
            String publisher = mNativeResponse.getPublisher();
            final String version = mNativeResponse.getAppVersion();
            mViewHolder.setAppInfoVisibility(true);
            mViewHolder.setAppName(brandName);
            mViewHolder.setAppAuthorName(publisher);
            mViewHolder.setAppVersion(version);
            mViewHolder.setClickListener(mViewHolder.getPermission(), this);
            mViewHolder.setClickListener(mViewHolder.getAppPrivacy(), this);
            mViewHolder.setClickListener(mViewHolder.getAppFunction(), this);
        } else {
            mViewHolder.setAppInfoVisibility(false);
        }
        // SDK-provided button text wins. Otherwise app ads get text from the current download
        // status, for example status 42 shows "42%", and other ads get a fixed "view details"
        // label.
        if (TextUtils.isEmpty(actButtonString)) {
            if (isApp) {
                //获取下载状态值
                int progressOrStatus = mNativeResponse.getDownloadStatus();
                if (progressOrStatus == DOWNLOAD_NORMAL) {
                    mViewHolder.setAct(DOWNLOAD_NORMAL_TEXT);
                } else if (progressOrStatus >= DOWNLOAD_PROGRESS_START && progressOrStatus <= DOWNLOAD_PROGRESS_END) {
                    mViewHolder.setAct(progressOrStatus + "%");
                } else if (progressOrStatus == DOWNLOAD_COMPLETE) {
                    mViewHolder.setAct(DOWNLOAD_COMPLETE_TEXT);
                } else if (progressOrStatus == DOWNLOAD_INSTALLED) {
                    mViewHolder.setAct(DOWNLOAD_INSTALLED_TEXT);
                } else if (progressOrStatus == DOWNLOAD_FAIL) {
                    mViewHolder.setAct(DOWNLOAD_FAIL_TEXT);
                }
            } else {
                mViewHolder.setAct("查看详情");
            }
        } else {
            mViewHolder.setAct(actButtonString);
        }
        mViewHolder.setSource("广告");
        //设置来源logo
        mViewHolder.setSourceImg(context, logoUrl);
        //设置关闭按钮点击
        mViewHolder.setClickListener(mViewHolder.getCloseView(), this);
        mViewHolder.setTitle(title);
        mViewHolder.setContent(desc);
        mViewHolder.setIcon(context, iconUrl);
        //创建一个与立即加载按钮相同大小的 BDRefinedActButton ，放置在立即加载按钮上，实现精细化点击区域
        BDRefinedActButton bdRefinedActButton = getBdRefinedActButton(context);
        //将 bdRefinedActButton 放入 vh 并注册按钮
        bindAndRegisterListener(bdRefinedActButton);
        //开启自动曝光监测
        viewLoadToShow(mViewHolder.getContainerView());
    }

    /**
     * Waits for the action button's first layout change so its real size and position can be
     * copied onto the overlay. Alpha 0 keeps the visible button showing while touches land on the
     * overlay, and post defers addView until after the current layout pass. The container must be
     * a ViewGroup for the cast to work. With no action button the overlay is never attached, but
     * it is still registered.
     */
    private BDRefinedActButton getBdRefinedActButton(Activity context) {
        BDRefinedActButton bdRefinedActButton = new BDRefinedActButton(context);
        Button actButton = mViewHolder.getAct();
        if (actButton != null) {
            actButton.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                if (mViewHolder != null && !mIsAddBdButton) {
                    ViewGroup viewGroup = (ViewGroup) mViewHolder.getContainerView();
                    bdRefinedActButton.setLayoutParams(new LinearLayout.LayoutParams(actButton.getWidth(), actButton.getHeight()));
                    bdRefinedActButton.setX(actButton.getX());
                    bdRefinedActButton.setY(actButton.getY());
                    bdRefinedActButton.setAdData(mNativeResponse);
                    bdRefinedActButton.setAlpha(0.0f);
                    viewGroup.post(() -> viewGroup.addView(bdRefinedActButton));
                    mIsAddBdButton = true;
                }
            });
        }
        return bdRefinedActButton;
    }


    /**
     * The action button is removed from the list that getClickViews returns, so taps on that area
     * reach the SDK only through the overlay passed as the button view.
     */
    private void bindAndRegisterListener(BDRefinedActButton bdRefinedActButton) {
        ArrayList<View> buttonContainer = new ArrayList<>();
        Button actButton = mViewHolder.getAct();
        buttonContainer.add(bdRefinedActButton);
        List<View> viewContainer = mViewHolder.getClickViews();
        viewContainer.remove(actButton);
        //注册要交互的view
        mNativeResponse.registerViewForInteraction(mViewHolder.getContainerView(), viewContainer, buttonContainer,
                new NativeResponse.AdInteractionListener() {
                    @Override
                    public void onADExposed() {
                        //广告已曝光
                        doAdImp(mViewHolder == null ? null : mViewHolder.getContainerView());
                    }

                    @Override
                    public void onADExposureFailed(int reason) {
                        doAdShowFail(String.valueOf(reason), "百度自渲染信息流广告曝光失败");
                    }

                    @Override
                    public void onADStatusChanged() {
                        //广告状态变化 包括下载等
                        LogUtils.writeD(TAG, "设置监听-下载进度=" + mNativeResponse.getDownloadStatus());
                        // Redraws the button text for the new download state.
                        onAdDownloadStatusChanged();
                    }

                    @Override
                    public void onAdClick() {
                        //广告已点击
                        doAdClick(mViewHolder == null ? null : mViewHolder.getContainerView());
                    }

                    @Override
                    public void onAdUnionClick() {
                        LogUtils.writeD(TAG, "onAdUnionClick");
                    }
                });
    }

    /**
     * Returns quietly once destroyAd has run or the holder has no action button. Unlike the first
     * render, status 102 maps to a resume-download label here.
     */
    private void onAdDownloadStatusChanged() {
        if (mNativeResponse == null || mViewHolder == null || mViewHolder.getAct() == null) {
            return;
        }
        int progressOrStatus = mNativeResponse.getDownloadStatus();
        if (progressOrStatus == DOWNLOAD_NORMAL) {
            mViewHolder.setAct(DOWNLOAD_NORMAL_TEXT);
        } else if (progressOrStatus >= DOWNLOAD_PROGRESS_START && progressOrStatus <= DOWNLOAD_PROGRESS_END) {
            mViewHolder.setAct(progressOrStatus + "%");
        } else if (progressOrStatus == DOWNLOAD_COMPLETE) {
            mViewHolder.setAct(DOWNLOAD_COMPLETE_TEXT);
        } else if (progressOrStatus == DOWNLOAD_PAUSE_OR_CANCEL) {
            mViewHolder.setAct(DOWNLOAD_PAUSE_OR_CANCEL_TEXT);
        } else if (progressOrStatus == DOWNLOAD_INSTALLED) {
            mViewHolder.setAct(DOWNLOAD_INSTALLED_TEXT);
        } else if (progressOrStatus == DOWNLOAD_FAIL) {
            mViewHolder.setAct(DOWNLOAD_FAIL_TEXT);
        }
    }

    /**
     * The close view opens a dislike dialog; picking an entry sends that DislikeEvent to the SDK
     * and then reports the close. The permission, privacy and function views each forward their
     * tap to the matching NativeResponse call.
     */
    @Override
    public void onClick(View v) {
        if (mViewHolder != null) {
            if (v.equals(mViewHolder.getCloseView())) {
                BDNativeViewDialog dialog = new BDNativeViewDialog(v.getContext(), mDislikeList);
                dialog.setOnDislikeItemClickListener(position -> {
                    if (mNativeResponse != null) {
                        //通过dislikeClick(DislikeEvent mDislikeEvent)接口回调处理负反馈
                        mNativeResponse.dislikeClick(mDislikeList.get(position));
                    }
                    if (mViewHolder != null) {
                        doAdClose(mViewHolder.getContainerView());
                    }
                });
                dialog.show();
            } else if (v.equals(mViewHolder.getPermission())) {
                //处理权限弹窗事件
                mNativeResponse.permissionClick();
            } else if (v.equals(mViewHolder.getAppPrivacy())) {
                //处理隐私条款事件
                if (mNativeResponse != null) {
                    mNativeResponse.privacyClick();
                }
            } else if (v.equals(mViewHolder.getAppFunction())) {
                //处理应用介绍事件
                if (mNativeResponse != null) {
                    mNativeResponse.functionClick();
                }
            }
        }
    }
}
