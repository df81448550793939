/*
 * Sends ad tracking pings. Each report method picks a URL list from an ad, optionally rewrites a
 * marker in each URL, and passes the list to reportUrls. reportUrls replaces a price macro with an
 * encrypted, URL-encoded price and enqueues one request per URL on the SDK's shared request
 * manager. Null or empty lists send nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.net.request.RequestInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ExposeManager {

    /**
     * Double-checked locking: volatile makes sure a thread that sees a non-null instance also sees
     * it fully constructed.
     */
    public static volatile ExposeManager instance;

    public static ExposeManager getInstance() {
        if(instance == null) {
            synchronized (ExposeManager.class) {
                if(instance == null) {
                    instance = new ExposeManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null ad, or one that is not a UnifyAdInfo, is silently ignored.
     */
    public static void reportClick(INativeAd ad) {
        if (ad != null && ad instanceof UnifyAdInfo) {
            InsightLog.logDebug("ExposeManager", "reportClickEvent ... ");
            List<String> clickList = ((UnifyAdInfo)ad).getClickMonitorList();
            reportUrls(clickList);
        }
    }


    /**
     * The ad must be non-null. For example, a monitor URL containing "t=__MTYPE__" is sent as
     * "t=web_success"; the marker has no regex metacharacters, so replaceAll matches it literally.
     */
    public static void reportH5Page(UnifyAdInfo ad){
        InsightLog.logDebug("ExposeManager", "reportH5PageEvent ...");
        List<String> csmMonitorList = ad.getCsmMonitorList();
        List<String> h5PageList = new ArrayList<>();
        if(csmMonitorList != null && csmMonitorList.size() > 0){
            for(String url: csmMonitorList){
                h5PageList.add(url.replaceAll("__MTYPE__", "web_success"));
            }
        }
        reportUrls(h5PageList);
    }

    /**
     * Same as reportH5Page, but the marker becomes "download_success".
     */
    public static void reportDownloadPage(UnifyAdInfo ad){
        InsightLog.logDebug("ExposeManager", "reportDownloadPageEvent ...");
        List<String> csmMonitorList = ad.getCsmMonitorList();
        List<String> downloadPageList = new ArrayList<>();
        if(csmMonitorList != null && csmMonitorList.size() > 0){
            for(String url: csmMonitorList){
                downloadPageList.add(url.replaceAll("__MTYPE__", "download_success"));
            }
        }
        reportUrls(downloadPageList);
    }

    public static void reportDpSuccess(INativeAd ad) {
        if (ad != null && ad instanceof UnifyAdInfo) {
            InsightLog.logDebug("ExposeManager", "reportDpSuccessEvent ... ");
            List<String> dpMonitors = ((UnifyAdInfo)ad).getDpMonitorList();
            reportUrls(dpMonitors);
        }
    }

    public static void reportUrls(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        for (String url : urls) {
            ExposeRequestBuilder builder = new ExposeRequestBuilder();
            RequestInfo requestInfo = new RequestInfo();
            // The macro's $ and braces are escaped because replaceAll takes a regex. URL encoding
            // turns any $ or \ in the encrypted text into %XX, so the replacement cannot be read
            // as a group reference. The price passed here is 0, which encodePrice formats as
            // "0.0".
            builder.url = url.replaceAll("\\$\\{AUCTION_PRICE\\}", encodePrice(0));
            HttpRequestConfig request = builder.build(requestInfo);
            // Each URL becomes its own request, so one failing ping does not stop the rest from
            // being queued.
            SdkManager.getInstance().requestManager.enqueue(request, null);
        }
    }

    /**
     * 对价格进行编码
     */
    public static String encodePrice(double price) {
        // The price is formatted with String.valueOf, AES-encrypted by CryptoUtils with a fixed
        // key, then URL-encoded as UTF-8. The checked encoding exception is rethrown unchecked.
        String priceStr = String.valueOf(price);
        String first = CryptoUtils.aesEncrypt(priceStr, "YOUR_16_BYTE_KEY");
        String second = null;
        try {
            second = URLEncoder.encode(first, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return second;
    }
}
