/*
 * Holds the static helpers shared by the Baidu adapters and runs the SDK's setup. init only marks
 * the platform as started and successful. start stores the app id, applies the privacy switches,
 * then builds and initializes the SDK config, reporting success or failure from its listener. Ad
 * loads read the stored id through getBdAppKey, so start must run first. getADNID, isTimeout and
 * getBidExtraInfo are used by the adapters to fill in and serialize bid reports.
 */
package com.kc.openset.advertisers.bd;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.kc.openset.ad.base.bridge.utils.GlobalConfigBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.util.ContextUtils;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BDInitAdapter extends BaseInit {

    /**
     * Static, so one value serves every adapter; it stays null until start runs.
     */
    private static String sBdAppKey;
    private static final String TAG = "BDInitAdapter";

    /**
     * 获取ADNID
     *
     * @param advertiser adn
     * @return 对应ADNID
     */
    public static int getADNID(String advertiser) {
        // A switch on a String throws NullPointerException for null, so advertiser must be
        // non-null. Names match exactly: "baidu" gives 9, while "Baidu" or any unlisted name gives
        // 10.
        switch (advertiser) {
            case "gromore":
                return 1;
            //广点通
            case "guangdiantong":
                return 2;
            //快手
            case "kuaishou":
                return 3;
            //sigmob
            case "sigmob":
                return 4;
            case "tanx":
                return 6;
            //百度
            case "baidu":
                return 9;
            //其他
            default:
                return 10;
        }
    }

    public static String getBdAppKey() {
        return sBdAppKey;
    }

    public static String getBidExtraInfo(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        Set<String> keys = map.keySet();
        for (String key : keys) {
            try {
                // An entry that JSONObject rejects is printed and skipped, and the remaining
                // entries are still written.
                jsonObject.put(key, map.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    /**
     * 错误信息是否timeout
     *
     * @param str 错误信息
     * @return true timeout，other
     */
    public static boolean isTimeout(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // True for the exact code 1040003 or any message containing 超时; null or empty text was
        // already answered false above.
        return Objects.equals(str, "1040003") || str.contains("超时");
    }

    public static void setBdAppKey(String bdAppKey) {
        BDInitAdapter.sBdAppKey = bdAppKey;
    }

    /**
     * 配置adn开关
     */
    private void setPermissionSwitch() {
        //允许应用使用设备信息来辅助定向投放
        MobadsPermissionSettings.setPermissionReadDeviceID(GlobalConfigBridge.canUsePhoneState());
        //允许应用使用获取已安装应用列表
        MobadsPermissionSettings.setPermissionAppList(GlobalConfigBridge.canReadInstalledPackages());
        //允许应用使用地理位置信息
        MobadsPermissionSettings.setPermissionLocation(GlobalConfigBridge.canReadLocation());
        //允许应用使用sd卡写权限
        MobadsPermissionSettings.setPermissionStorage(GlobalConfigBridge.canUseStoragePermission());
        //允许应用使用Android10的OAID权限
        MobadsPermissionSettings.setPermissionOAID(GlobalConfigBridge.canUseOaid());
        //个性化推荐设置
        MobadsPermissionSettings.setLimitPersonalAds(!GlobalConfigBridge.isOpenPersonalizedAd());
    }

    @Override
    public String getCurrentVersion() {
        return AdSettings.getSDKVersion();
    }

    @Override
    public void init(String appId, String extra) {
        //此处直接标记初始化成功，SDK实际初始化在start中进行
        startInit("baidu");
        // Reported without touching the SDK; the real outcome arrives later through startSuccess
        // or startFail in start.
        initSuccess("baidu");
    }

    @Override
    public void start(String appId, String extra) {
        starting("baidu");
        // Stored before the SDK is built so that adapters loading afterwards can pass it as their
        // app sid.
        setBdAppKey(appId);
        // The switches are applied before the config is built and init is called, so they are in
        // place when the SDK initializes.
        setPermissionSwitch();
        BDAdConfig build = new BDAdConfig.Builder()
                .setAppsid(appId)
                .setDebug(GlobalConfigBridge.isDebug())
                .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                    @Override
                    public void fail() {
                        startFail("baidu");
                        LogUtilsBridge.d(TAG, "百度广告初始化失败");
                    }

                    @Override
                    public void success() {
                        startSuccess("baidu");
                        LogUtilsBridge.d(TAG, "百度初始化成功 " + getCurrentVersion());
                    }
                }).build(ContextUtils.getContext());
        build.init();
    }

    @Override
    public void startTestTool(Activity activity) {
        if (GlobalConfigBridge.isSafe(activity)) {
            try {
                // Probes for the SDK's tools class first; if it is absent, the exception is
                // printed and the test tool is not opened.
                Class.forName("com.baidu.mobads.tools.ToolsActivity");
                BDToolsManager.startTestTool(activity);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
