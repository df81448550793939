/*
 * Checks at intervals whether configured domains resolve and whether each resolved address falls
 * in an IP blacklist. init parses comma-separated URL and IP lists from ContentConfig and starts a
 * timer whose ticks call checkAdUrls. checkAdUrls picks the dynamic-config domain set, or the
 * local one when that is empty, and hands each URL to a ten-thread pool. Each URL task resolves
 * the host and tests the address against the server blacklist, or the local list while the server
 * one is still empty, then records a per-URL boolean. The synchronized recordResult and
 * checkAllSuccess pair counts results against the round's URL set and ends the round, and
 * isChecking stops a second round from starting before then.
 */
package com.hz.wzsdk.core.bll;

import android.text.TextUtils;

import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.IpConfigBean;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.utils.NetUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * @ClassName HttpDnsManager
 * @Description 域名解析对象
 */
public class HttpDnsManager {
    private static final String TAG = "域名解析";
    /**
     * Set once by init and never cleared, so later init calls return immediately.
     */
    private boolean hasInit = false;//是否初始化标记
    private Set<String> localNetUrls = new HashSet<>();//本地网址
    private Set<String> checkNetUrls = new HashSet<>();//需要检测的网址
    /**
     * Replaced as a whole by requestBlackIps rather than changed in place, so the volatile
     * reference lets pool threads read a complete list; while it is empty, localBlackIps is used
     * instead.
     */
    private volatile List<String> blackIps = new ArrayList<>();//黑名单ip
    private List<String> localBlackIps = new ArrayList<>();//本地黑名单ip
    /**
     * Keyed by URL, so its size counts the distinct URLs finished in the current round; it is
     * cleared when each round starts.
     */
    private volatile HashMap<String, Boolean> checkResult = new HashMap<>();//检测结果
    /**
     * True from the start of a round until every URL of that round has a result; a round requested
     * meanwhile is dropped, not queued.
     */
    private boolean isChecking = false;
    /**
     * The set the current round runs over; checkAllSuccess compares checkResult's size against it.
     */
    private volatile Set<String> checkingUrls = new HashSet<>();//本轮检测的网址
    private static final int CACHE_MAX_NUMBER = 100;

    private static final int MAX_TTL_CACHE = 43200;

    private final static int MAX_NEGATIVE_CACHE = 30;

    /**
     * Up to ten URL checks run at once, and every thread is named wz-domain-io.
     */
    private ExecutorService fixedExecutor = Executors.newFixedThreadPool(10, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable,"wz-domain-io");
        }
    });


    public static class InstanceClassHolder {
        private final static HttpDnsManager instance = new HttpDnsManager();

        private InstanceClassHolder() {
        }
    }

    private HttpDnsManager() {

    }

    public static HttpDnsManager getInstance() {
        return InstanceClassHolder.instance;
    }

    public void init() {
        if (hasInit) {
            return;
        }
        hasInit = true;
        //启动检测
        String urls = ContentConfig.mBaseFinalBean.local_net_urls;
        if (!TextUtils.isEmpty(urls)) {
            // A value without a comma is kept whole, so "a.com" gives one entry and "a.com,b.com"
            // gives two; String.split drops trailing empty pieces, so "a.com," also gives one.
            if (urls.contains(",")) {
                String[] url = urls.split(",");
                localNetUrls.addAll(Arrays.asList(url));
            } else {
                localNetUrls.add(urls);
            }
        }
        String ips = ContentConfig.mBaseFinalBean.local_ips;
        if (!TextUtils.isEmpty(ips)) {
            if (ips.contains(",")) {
                String[] ip = ips.split(",");
                localBlackIps.addAll(Arrays.asList(ip));
            } else {
                localBlackIps.add(ips);
            }
        }
        initCheckUrls();
        RxTimerUtils timerUtils = new RxTimerUtils();
        // The timer is given 180000 ms and 900000 ms; each tick runs a check whose callback only
        // logs the outcome.
        timerUtils.interval(3 * 60 * 1000L, 15 * 60 * 1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                LogUtils.d(TAG, "开始解析域名");
                checkAdUrls(new CheckNetCallback() {
                    @Override
                    public void checkSuccess() {
                        LogUtils.d(TAG, "域名正常");
                    }

                    @Override
                    public void notAccess() {
                        LogUtils.d(TAG, "域名访问不了");
                    }

                    @Override
                    public void beHijack(String ip) {
                        LogUtils.d(TAG, "域名被劫持了");
                    }
                });
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 初始化检测的网址
     */
    private void initCheckUrls() {
        NewDynamicConfig dynamicConfig = DynamicManager.getInstance().getDynamic();
        if (dynamicConfig != null
                && dynamicConfig.getAdcontrol() != null
                && dynamicConfig.getAdcontrol().getAdcommon() != null
                && dynamicConfig.getAdcontrol().getAdcommon().getAcDomainList() != null
                && !dynamicConfig.getAdcontrol().getAdcommon().getAcDomainList().isEmpty()) {
            // Cleared only when the dynamic list is non-empty, so a missing or empty config keeps
            // the previous domains instead of emptying the set.
            checkNetUrls.clear();
            List<NewDynamicConfig.DomainConfig> domainList = dynamicConfig.getAdcontrol().getAdcommon().getAcDomainList();
            for (NewDynamicConfig.DomainConfig url : domainList) {
                checkNetUrls.add(url.getDomainUrl());
            }
        }
    }

    /**
     * 检查网址是否被劫持
     *
     * @param checkCallback 检测结果回调
     */
    public void checkAdUrls(CheckNetCallback checkCallback) {
        // The fetch is asynchronous and not awaited, so the round that triggers it usually checks
        // against localBlackIps.
        if (blackIps.isEmpty()) {
            LogUtils.d(TAG, "请求ip列表");
            requestBlackIps();
        }
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                if (checkNetUrls.isEmpty()) {
                    initCheckUrls();
                    // Retried here because the dynamic config may have arrived since init; if it
                    // is still empty, the comma-separated local URLs are checked instead.
                    if (checkNetUrls.isEmpty()) {
                        checkUrlIsNormal(localNetUrls, checkCallback);
                    } else {
                        checkUrlIsNormal(checkNetUrls, checkCallback);
                    }
                } else {
                    checkUrlIsNormal(checkNetUrls, checkCallback);
                }
            }
        });

    }

    /**
     * 检查网址是否正常
     *
     * @param checkCallback 检测结果回调
     * @param checkNetUrls  待检测列表
     */
    private void checkUrlIsNormal(Set<String> checkNetUrls, CheckNetCallback checkCallback) {
        // Returns without calling the callback, so a tick that arrives mid-round produces no
        // result at all.
        if (isChecking) {
            return;
        }
        isChecking = true;
        // Stored so recordResult, which receives only the URL, compares against the same set this
        // round runs over.
        checkingUrls = checkNetUrls;
        checkResult.clear();
        // An empty set counts as a successful round and ends it at once.
        if (checkNetUrls == null || checkNetUrls.isEmpty()) {
            isChecking = false;
            if (checkCallback != null) {
                checkCallback.checkSuccess();
            }
            return;
        }
        for (String url : checkNetUrls) {
            fixedExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    checkUrl(url, checkCallback);
                }
            });
        }
    }

    /**
     * 检测单个url
     */
    private void checkUrl(String url, CheckNetCallback checkCallback) {
        //1.解析url的ip, 判断能否访问
        String inetAddress = NetUtils.getINetAddress(url);
        LogUtils.d(TAG, "getINetAddress, url: " + url + "#" + inetAddress);
        // An unresolved host is recorded as false, which keeps checkSuccess from firing for the
        // round but still counts toward finishing it.
        if (TextUtils.isEmpty(inetAddress)) {
            reportAdUrlAbnormal(1, url, null, 2);
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.PING_HOST_FAIL.key, url, true);
            recordResult(url, false, checkCallback);
            return;
        }
        //2.判断ip是否在黑名单列表中，黑名单列表是必须的
        List<String> currentBlackIps = blackIps;
        boolean isCheckSuccess = currentBlackIps.isEmpty() ? checkIpIsNormal(localBlackIps, url, inetAddress, checkCallback) : checkIpIsNormal(currentBlackIps, url, inetAddress, checkCallback);
        if (!isCheckSuccess) {
            recordResult(url, false, checkCallback);
            return;
        }
        reportAdUrlAbnormal(1, url, inetAddress, 1);
        recordResult(url, true, checkCallback);
    }

    /**
     * Stores one URL's result, false ones included, so the count can reach the round's set size,
     * then ends the round if this was its last URL.
     */
    private synchronized void recordResult(String url, boolean result, CheckNetCallback checkCallback) {
        checkResult.put(url, result);
        LogUtils.d(TAG, url + " 检测结果：" + result);
        checkAllSuccess(checkingUrls, checkCallback);
    }

    /**
     * 所有检测完成后，回调处理
     */
    private synchronized void checkAllSuccess(Set<String> checkNetUrls, CheckNetCallback checkCallback) {
        LogUtils.d(TAG, "checkResult.size()---" + checkResult.size() + ", size---" + checkNetUrls.size());
        // Example: a round over three URLs ends on the third result; if one of them is false,
        // hasHijack is set and checkSuccess is skipped, but isChecking is still reset so the next
        // tick can start a round.
        if (checkResult.size() == checkNetUrls.size()) {
            boolean hasHijack = false;
            for (Boolean res : checkResult.values()) {
                if (res != null && !res) {
                    hasHijack = true;
                    break;
                }
            }
            if (!hasHijack && checkCallback != null) {
                checkCallback.checkSuccess();
            }
            isChecking = false;
        }
    }

    private boolean checkIpIsNormal(List<String> blackIps1, String url, String inetAddress, CheckNetCallback checkCallback) {
        LogUtils.d(TAG, "检查黑名单, url: " + url + "#ip: " + inetAddress);
        // A hit calls beHijack for that URL, so a round with two hijacked domains calls it twice,
        // and each hit queues two delayed stats.
        if (isBlackIp(url, inetAddress, blackIps1)) {
            if (checkCallback != null) {
                checkCallback.beHijack(inetAddress);
            }
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.IP_BLACK.key, url + "#" + inetAddress, true);
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.HOST_CHECK_FAIL.key, url, true);
            return false;
        }
        return true;
    }

    /**
     * ip是否在黑名单
     *
     * @param url     广告网址
     * @param ip      广告网址解析过来的ip
     * @param ipLists 黑名单列表
     * @return true 在黑名单列表，false表示不在黑名单列表
     */
    private boolean isBlackIp(String url, String ip, List<String> ipLists) {
        // An empty address or one starting with 192.168 counts as blacklisted before the list is
        // consulted.
        if (TextUtils.isEmpty(ip) || ip.startsWith("192.168")) {
            return true;
        }
        for (String ipStr : ipLists) {
            if (!TextUtils.isEmpty(ipStr) && ipStr.contains("~")) {
                try {
                    String[] ips = ipStr.split("~");
                    if (NetUtils.containsIpV4s(ip, ips[0], ips[1])) {
                        reportAdUrlAbnormal(2, url, ip, 4);
                        LogUtils.d(TAG, "命中黑名单区间, ip: " + ip + "#区间： " + ipStr);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (!TextUtils.isEmpty(ipStr) && ipStr.equals(ip)) {
                    LogUtils.d(TAG, "命中黑名单, ip: " + ip + "#黑名单ip： " + ipStr);
                    reportAdUrlAbnormal(2, url, ip, 3);//匹配对应ip为黑名单
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 广告域名解析结果上报，当前为空实现
     */
    private void reportAdUrlAbnormal(int abnormalType, String url, String ip, int result) {
    }


    /**
     * 请求ip列表
     */
    private void requestBlackIps() {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // On a non-error response with a non-empty list, each entry's string, a single IP
                // or a range, goes into a new list that replaces blackIps in one assignment. Error
                // responses, empty lists, parse exceptions and request failures keep the previous
                // list, so while it stays empty every checkAdUrls call requests it again.
                HttpClient.INSTANCE.getCustomService(3, 2, CoreService.class)
                        .getAdNetIps(HttpParamsUtil.getHttpParams())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                if (!response.getError()) {
                                    try {
                                        IpConfigBean ipConfigBean = response.getJavaBean(IpConfigBean.class);
                                        if (ipConfigBean != null
                                                && ipConfigBean.getList() != null
                                                && !ipConfigBean.getList().isEmpty()) {
                                            List<String> newBlackIps = new ArrayList<>();
                                            for (IpConfigBean.IpConfig ipConfig : ipConfigBean.getList()) {
                                                newBlackIps.add(ipConfig.getStr());
                                            }
                                            blackIps = newBlackIps;
                                            LogUtils.d(TAG, "黑名单列表: " + GsonUtils.toJson(blackIps));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                            }
                        });
            }
        });
    }

    /**
     * checkSuccess is called once per round when every URL passed, from the thread that records
     * the last result, or straight away for an empty set; beHijack is called from a pool thread
     * for each URL whose address is blacklisted.
     */
    public interface CheckNetCallback {
        /**
         * 检测成功
         */
        void checkSuccess();

        /**
         * 网址访问不了
         */
        void notAccess();

        /**
         * 网址被劫持了
         */
        void beHijack(String ip);
    }
}
