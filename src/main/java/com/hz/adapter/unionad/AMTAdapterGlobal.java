/*
 * Initializes the ad SDK at most once and offers static helpers that read the bid price and source
 * from a loaded ad and look up settings across two maps. The isInit flag is the only shared state.
 * getAdDspInfo and getExtrasMap both get their price through getEcpm, so each of their calls also
 * logs that price. getObjectByKey underlies the key lookups: getValueByKey turns its result into
 * text and getIntByKey parses that text.
 */
package com.hz.adapter.unionad;

import android.content.Context;
import android.text.TextUtils;

import com.aggmoread.sdk.client.AMAdConfig;
import com.aggmoread.sdk.client.AMAdInterface;
import com.aggmoread.sdk.client.AMCustomController;
import com.aggmoread.sdk.client.AMSdk;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AMTAdapterGlobal {
    /**
     * Set by the first initSDK call and never reset, so later calls skip SDK setup even when they
     * pass a different Context.
     */
    private static AtomicBoolean isInit = new AtomicBoolean();

    public static String getNetworkName() {
        return a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{});
    }

    public static String getNetworkSDKVersion() {
        return "";
    }

    public static synchronized void initSDK(Context context) {
        LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        // compareAndSet admits only the first caller. The log line above still runs on every call.
        if (isInit.compareAndSet(false, true)) {
            AMAdConfig adConfig = new AMAdConfig.Builder()
                    .setCustomController(new AMCustomController() {
                        @Override
                        public boolean canUsePhoneState() {
                            return super.canUsePhoneState();
                        }
                    })
                    .build();
            AMSdk.init(context, adConfig);
        }
    }

    public static AdDspInfo getAdDspInfo(AMAdInterface ad) {
        AdDspInfo adDspInfo = new AdDspInfo();
        // A null ad yields an AdDspInfo left as constructed, with neither dsp nor price assigned.
        if (null != ad) {
            adDspInfo.dsp = ad.getSource();
            adDspInfo.price = getEcpm(ad);
        }
        return adDspInfo;
    }

    public static double getEcpm(AMAdInterface ad) {
        // -1 marks a missing ad. The int is widened to double on return, so an ecpm of 150 comes
        // back as 150.0.
        int ecpm = -1;
        if (ad != null)
            ecpm = ad.getEcpm();
        LogHelper.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + ecpm);
        return ecpm;
    }

    public static Map<String, Object> getExtrasMap(AMAdInterface ad) {
        if (ad != null) {
            // ad.getAdExtras() is dereferenced only for this log line, so it must be non-null for
            // any non-null ad.
            LogHelper.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + ad.getAdExtras().getData(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})));
            double ecpm = getEcpm(ad);
            Map<String, Object> map = new HashMap<>();
            // The text comes from a double, so an ecpm of 150 is stored as "150.0".
            map.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), String.valueOf(ecpm));
            return map;
        }
        // A null ad gives null, not an empty map, so callers must check before reading.
        return null;
    }

    public static String getValueByKey(Map<String, Object> first, Map<String, Object> second,
                                       String key) {
        Object object = getObjectByKey(first, second, key);
        if (object != null) {
            return object.toString();
        }
        return null;
    }

    public static int getIntByKey(Map<String, Object> first, Map<String, Object> second,
                                  String key, int defval) {
        String value = getValueByKey(first, second, key);
        // A missing key, a null value or empty text all fall back to defval. Any other text must
        // be a plain decimal int, or parseInt throws NumberFormatException; for example "150.0"
        // throws.
        if (TextUtils.isEmpty(value)) {
            return defval;
        }
        return Integer.parseInt(value);
    }

    public static Object getObjectByKey(Map<String, Object> first, Map<String, Object> second,
                                        String key) {
        // first is checked after second, so its entry overrides second's. A key present in first
        // with a null value yields null even when second holds a value. A key absent from both
        // maps yields null.
        Object value = null;
        if (null != second && second.containsKey(key)) {
            value = second.get(key);
        }

        // 顶层优先级高于里层
        if (null != first && first.containsKey(key)) {
            value = first.get(key);
        }
        return value;
    }

    /**
     * String constants are evaluated once, when the interface is first used. ExtrasKey nests three
     * more.
     */
    public interface AdapterKeys {
        String LOCAL_KEY_SLOTID = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{});
        String LOCAL_KEY_REQUEST_COUNT = a.BfwkOQĀBfwkOQबĀ(new byte[]{}
                , new byte[]{});
        String LOCAL_KEY_INTERSITIAL_FULLSCREEN = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{});
        String LOCAL_KEY_BANNER_REFRESH = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{});
        String LOCAL_KEY_FEED_UNITTYPE = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{});
        String LOCAL_KEY_VIDEO_MUTED = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{});
        String LOCAL_KEY_VIDEO_ENABLE_USERCONTROL = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{});
        String LOCAL_KEY_VIDEO_ENABLE_DETAILPAGE = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{});
        String LOCAL_KEY_VIDEO_NEEX_COVER = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{});
        String LOCAL_KEY_VIDEO_AUTOPLAY = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{});
        String LOCAL_KEY_VIDEO_PROGRESSBAR = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{});
        String LOCAL_KEY_REWARD_LISTENER = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{});

        interface ExtrasKey {
            String UNION_SLOT_ID = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                    new byte[]{});
            String UNION_AD_ECPM = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                    new byte[]{});
            String UNION_AD_SOURCE = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                    new byte[]{});
        }

    }
}
