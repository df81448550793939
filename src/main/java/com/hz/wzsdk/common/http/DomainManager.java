/*
 * Picks the base API domain the SDK talks to by probing candidate domains with a plain GET and
 * switching Retrofit to the first one that answers. init starts from the cached domain list, or
 * from the comma-separated apiUrl in ContentConfig if there is no cache. It then fetches the
 * online domain pool, where use type 4 chooses the API domain and use types 2 and 3 set H5
 * domains. A failed probe adds the domain to a shared list, and the next successful probe reports
 * that list to the server. Separately, initUrl chains two requests: the first supplies the key
 * that decrypts the two values returned by the second.
 */
package com.hz.wzsdk.common.http;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.security.EncryptUtils;
import com.hz.sdk.core.Constant;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.SPUtils;
import com.hz.wzsdk.common.api.BaseApi;
import com.hz.wzsdk.common.hzfinal.BaseFinalBean;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Process-wide singleton whose state is written from thread-pool and RxJava IO threads, with no
 * locking apart from the concurrent failure list.
 */
public class DomainManager {
    private static final String TAG = "[JW域名池]";
    /**
     * Decrypted result of the first request, later used as the RSA key for the second; null until
     * requestUrl1 succeeds.
     */
    private String url1;
    /**
     * url2 and url3 stay null until requestUrl2 decodes them, so callers of getUrl2/getUrl3 must
     * handle null before then.
     */
    private String url2;
    private String url3;
    /**
     * Counts runs of useLocalApiDomain and is never reset, so that fallback runs at most three
     * times per process: init makes it 1, and each retry triggered by getDomainName adds one until
     * the guard at 3 stops it.
     */
    private int failCount = 0;
    /**
     * Domains whose probe threw. Probes on several threads add to it while the report callback
     * removes from it, hence the copy-on-write list; the same domain can appear more than once.
     */
    private List<String> domainNameList = new CopyOnWriteArrayList<>();

    private String localDomain;
    private String currentDomainName;
    /**
     * Reassigned on each fallback run that finds no cache; Arrays.asList makes it fixed-size in
     * the comma case, which is fine because it is only iterated.
     */
    private List<String> localApiDomainList;

    private DomainManager() {

    }

    /**
     * Holder idiom: the JVM creates the instance on the first getInstance call, and class
     * initialization makes that creation thread-safe without explicit locking.
     */
    public static class DomainManagerClassHolder {
        private static final DomainManager instance = new DomainManager();

        private DomainManagerClassHolder() {

        }
    }

    public static DomainManager getInstance() {
        return DomainManagerClassHolder.instance;
    }

    /**
     * Only starts the chain; url2 and url3 are filled in asynchronously later, and a failure at
     * either step leaves them null with no retry.
     */
    public void initUrl() {
        requestUrl1();
    }

    private void requestUrl1() {
        TaskManager.getInstance().runOnThreadPool(() -> {
            // The service call is made from a pool thread, and the result is observed on an IO
            // thread, so the callback never runs on the main thread.
            HttpClient.INSTANCE.getService(BaseApi.class).requestUrl1(HttpParamsUtil.getHttpParams()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new CommonObserver<BaseResultBean>() {
                @Override
                public void onSuccess(BaseResultBean baseResultBean) {
                    super.onSuccess(baseResultBean);
                    // requestUrl2 is issued only after url1 is set, because its response can only
                    // be decrypted with url1.
                    if (!baseResultBean.getError()) {
                        String decryptData = baseResultBean.getDecryptData();
                        if (!TextUtils.isEmpty(decryptData)) {
                            url1 = decryptData;
                            requestUrl2();
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                }
            });
        });
    }

    private void requestUrl2() {
        TaskManager.getInstance().runOnThreadPool(() -> {
            HttpClient.INSTANCE.getService(BaseApi.class).requestUrl2(HttpParamsUtil.getHttpParams()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new CommonObserver<BaseResultBean>() {
                @Override
                public void onSuccess(BaseResultBean baseResultBean) {
                    super.onSuccess(baseResultBean);
                    if (!baseResultBean.getError()) {
                        String decryptData = baseResultBean.getDecryptData();
                        if (!TextUtils.isEmpty(decryptData)) {
                            try {
                                JSONObject jsonObject = new JSONObject(decryptData);
                                // The two keys are independent: if one is missing, the other value
                                // is still decoded and stored.
                                if (jsonObject.has("setyKy")) {
                                    String setyKy = jsonObject.getString("setyKy");
                                    // Each decrypted value is also saved through TodaySpUtils
                                    // under its own key; a decryption or JSON error skips the
                                    // remaining step through the catch below.
                                    url2 = EncryptUtils.decryptRSA(setyKy, url1);
                                    TodaySpUtils.putString("requestUrl2", url2);
                                }

                                if (jsonObject.has("setyVi")) {
                                    String setyVi = jsonObject.getString("setyVi");
                                    url3 = EncryptUtils.decryptRSA(setyVi, url1);
                                    TodaySpUtils.putString("requestUrl3", url3);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                }
            });
        });
    }

    public String getCurrentDomainName() {
        return currentDomainName;
    }

    public String getUrl2() {
        return url2;
    }

    public String getUrl3() {
        return url3;
    }

    public interface domainListener {
        void onDomainChange(boolean isChange);
    }

    /**
     * The listener may be called more than once: first when a cached or configured domain passes,
     * then again when an online pool domain passes.
     */
    public void init(domainListener listener) {
        LogUtils.d(TAG, "域名初始化");
        //首次使用本地缓存域名或者配置域名
        useLocalApiDomain(listener);
    }

    /**
     * Swallows any Throwable, so Constant.HTTP_SERVICE_URL and currentDomainName may already point
     * at the new domain even if rebuilding Retrofit failed.
     */
    private void changeApiDomain(final String domainName) {
        try {
            // This runs on the calling thread, so Constant.HTTP_SERVICE_URL and Retrofit point at
            // the new domain before listeners are notified.
            Constant.HTTP_SERVICE_URL = domainName;
            currentDomainName = Constant.HTTP_SERVICE_URL;
            HttpClient.INSTANCE.reCreateRetrofit(domainName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查域名
     *
     * @param domainName
     */
    private boolean isDomainNameValid(String domainName) {
        if (TextUtils.isEmpty(domainName)) {
            return false;
        }
        LogUtils.d(TAG, "检查域名" + domainName);
        boolean result = false;
        HttpURLConnection conn = null;
        try {
            // The domain is used as given, so it must include the scheme and have no trailing
            // slash for the probe path to form a correct URL.
            URL url = new URL(domainName + "/app/api/wz/connect/cfg");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            conn.setRequestProperty("Connection", "keep-alive");
            InputStream is = conn.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;

            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            LogUtils.d(TAG, sb.toString());
            // A domain passing the check is what sends the earlier failures to the server. The
            // reported entries are removed only when that report succeeds, so failed domains keep piling up
            // across checks until a report goes through.
            if (!domainNameList.isEmpty()) {
                domainNameDisable();
            } else {
                LogUtils.d(TAG, "domainNameList:没有ping失败域名！");
            }
            result = true;
        } catch (Throwable e) {
            //检查域名报错
            LogUtils.d(TAG, "检查域名报错" + e);
            // Only the domain that failed is recorded; it is not removed from any candidate list,
            // so later runs may probe it again.
            domainNameList.add(domainName);
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    private void domainNameDisable() {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String, Object>();
                // Snapshot taken on the pool thread and deduplicated in first-seen order; for
                // example, failures [a, b, a] are sent as [a, b].
                ArrayList<String> domainList = new ArrayList<>(new LinkedHashSet<>(domainNameList));
                params.put("domainNameList", domainList);
                LogUtils.d(TAG, "domainNameList:" + GsonUtils.toJson(domainList));
                HttpClient.INSTANCE.getService(BaseApi.class).domainNameDisable(HttpParamsUtil.getHttpParams(params))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new CommonObserver<BaseResultBean>() {
                            @Override
                            public void onSuccess(BaseResultBean response) {
                                super.onSuccess(response);
                                if (!response.getError()) {
                                    // removeAll deletes every copy of the reported domains,
                                    // including equal entries added by probes that failed after
                                    // the snapshot was taken.
                                    domainNameList.removeAll(domainList);
                                    LogUtils.d(TAG, "domainNameList:上报成功！");
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                            }
                        });
            }
        });
    }

    /**
     * Builds the candidate API list with online domains first, then local ones, keeping the first
     * occurrence of each. For example, online [a, b] with apiUrl "b,c" gives [a, b, c]. The result
     * is cached under DOMAIN_NAME, and that cache is the first source useLocalApiDomain tries on
     * its next run.
     */
    private List<String> mergeDomainList(List<DomainPoolBean.DomainNameBean> domainNameBeans) {
        // When ContentConfig.mBaseFinalBean or its URL constants are missing, no local domains
        // are merged.
        String apiUrl = ContentConfig.mBaseFinalBean != null && ContentConfig.mBaseFinalBean.getUrlConstants() != null
                ? ContentConfig.mBaseFinalBean.getUrlConstants().getApiUrl() : null;
        List<String> localDomainNameList = new ArrayList<>();
        if (!TextUtils.isEmpty(apiUrl)) {
            if (apiUrl.contains(",")) {
                // split does not trim, so entries keep any spaces around the commas in the
                // configured value.
                localDomainNameList = Arrays.asList(apiUrl.split(","));
            } else {
                localDomainNameList = new ArrayList<>();
                localDomainNameList.add(apiUrl);
            }
        }

        List<String> tempList = new ArrayList<>();
        // A null domainNameBeans adds no online domains.
        for (int i = 0; domainNameBeans != null && i < domainNameBeans.size(); i++) {
            // Inserting at tempList.size() is a plain append, which keeps the server's order as
            // probe priority.
            tempList.add(tempList.size(), domainNameBeans.get(i).getDomainName());
        }

        tempList.addAll(tempList.size(), localDomainNameList);
        List<String> allList = new ArrayList<>(new LinkedHashSet<>(tempList));
        LogUtils.d(TAG, "合并域名列表：" + GsonUtils.toJson(allList));
        // The list is persisted before any probing, so the cache can hold domains that fail their
        // probe and even null names from the pool.
        SPUtils.getInstance().put("DOMAIN_NAME", GsonUtils.toJson(allList));
        return allList;
    }

    private void useLocalApiDomain(final domainListener listener) {
        // Once failCount reaches 3, the call does nothing: no probe, no online fetch, and no
        // listener call.
        if (failCount < 3) {
            TaskManager.getInstance().runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    String spString = SPUtils.getInstance().getString("DOMAIN_NAME", "");
                    List<String> spDomainList = new ArrayList<>();
                    // Any non-empty cache takes precedence: the configured apiUrl is consulted
                    // only when nothing has been cached under DOMAIN_NAME yet.
                    if (!TextUtils.isEmpty(spString)) {
                        spDomainList = GsonUtils.fromJson(spString, new TypeToken<List<String>>() {
                        }.getType());
                        LogUtils.d(TAG, "缓存域名列表：" + GsonUtils.toJson(spDomainList));

                        //首先使用本地域名
                        for (String domain : spDomainList) {
                            if (isDomainNameValid(domain)) {
                                localDomain = domain;
                                changeApiDomain(localDomain);
                                LogUtils.d(TAG, "本地缓存域名：" + localDomain+ "可用");
                                if (listener != null) {
                                    listener.onDomainChange(true);
                                }
                                break;
                            }
                        }
                    } else {
                        BaseFinalBean mBaseFinalBean = ContentConfig.mBaseFinalBean;
                        if (mBaseFinalBean != null && mBaseFinalBean.getUrlConstants() != null) {
                            //1>>>获取api域名列表
                            String apiUrl = mBaseFinalBean.getUrlConstants().getApiUrl();
                            if (!TextUtils.isEmpty(apiUrl)) {
                                if (apiUrl.contains(",")) {
                                    localApiDomainList = Arrays.asList(apiUrl.split(","));
                                } else {
                                    localApiDomainList = new ArrayList<>();
                                    localApiDomainList.add(apiUrl);
                                }
                                LogUtils.d(TAG, "本地域名列表：" + GsonUtils.toJson(localApiDomainList));
                                for (String domain : localApiDomainList) {
                                    if (isDomainNameValid(domain)) {
                                        localDomain = domain;
                                        changeApiDomain(localDomain);
                                        LogUtils.d(TAG, "本地域名：" + localDomain + "可用");
                                        if (listener != null) {
                                            listener.onDomainChange(true);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    //然后拉取线上域名池配置
                    getDomainName(listener);
                    // The increment runs after getDomainName only schedules its request, so it
                    // normally happens before that request's callback can call this method again.
                    failCount++;
                }
            });
        }
    }

    /**
     * 拉取线上域名池配置
     */
    public void getDomainName(domainListener listener) {
        LogUtils.d(TAG, "拉取线上域名池配置");
        // Callbacks run on an IO thread, which matters because the success path probes domains
        // synchronously.
        CommonObserver<BaseResultBean> commonObserver = new CommonObserver<BaseResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                LogUtils.d(TAG, "拉取配置出错---" + msg);
            }

            @Override
            public void onSuccess(BaseResultBean response) {
                super.onSuccess(response);
                // Any exception while parsing the pool or applying it is logged and stops
                // processing of the remaining pool entries, without a local fallback.
                if (!response.getError()) {
                    try {
                        List<DomainPoolBean> domainPoolBeans = response.getJavaBean(new TypeToken<List<DomainPoolBean>>() {
                        });

                        if (domainPoolBeans != null && !domainPoolBeans.isEmpty()) {
                            LogUtils.d(TAG, "后台域名池配置列表---" + GsonUtils.toJson(domainPoolBeans));
                            for (DomainPoolBean poolBean : domainPoolBeans) {
                                // Use types other than 2, 3 and 4 are ignored. A pool list with no
                                // type-4 entry never changes the API domain here.
                                switch (poolBean.getUseType()) {
                                    case 2:
                                        // The loop does not stop at the first passing domain, so
                                        // each valid entry overwrites the previous one and the
                                        // last passing domain becomes the admin H5 domain. Every
                                        // entry is still probed, adding delay.
                                        if (poolBean.getDomainNameList() != null && !poolBean.getDomainNameList().isEmpty()) {
                                            for (DomainPoolBean.DomainNameBean domainNameBean : poolBean.getDomainNameList()) {
                                                if (!TextUtils.isEmpty(domainNameBean.getDomainName()) && isDomainNameValid(domainNameBean.getDomainName())) {
                                                    ContentConfig.mBaseFinalBean.getUrlConstants().setAdmin_domain_h5(domainNameBean.getDomainName());
                                                }
                                            }
                                        }
                                        break;
                                    case 3:
                                        // Same last-passing-wins rule as type 2, applied to the
                                        // activity H5 domain.
                                        if (poolBean.getDomainNameList() != null && !poolBean.getDomainNameList().isEmpty()) {
                                            for (DomainPoolBean.DomainNameBean domainNameBean : poolBean.getDomainNameList()) {
                                                if (!TextUtils.isEmpty(domainNameBean.getDomainName()) && isDomainNameValid(domainNameBean.getDomainName())) {
                                                    ContentConfig.mBaseFinalBean.getUrlConstants().setActivity_domain_h5(domainNameBean.getDomainName());
                                                }
                                            }
                                        }
                                        break;
                                    case 4:
                                        // The local configured domains are merged in, so the probe
                                        // order covers online domains first, then local ones. A
                                        // null domain list still yields the local entries.
                                        List<String> domainNameBeanList = mergeDomainList(poolBean.getDomainNameList());
                                        if (!domainNameBeanList.isEmpty()) {
                                            boolean useOnlineDomain = false;
                                            // Empty names are removed through the iterator, which
                                            // the ArrayList returned by mergeDomainList supports.
                                            // Failing domains are skipped and stay in the list,
                                            // and the first passing domain ends the loop.
                                            for (Iterator<String> it = domainNameBeanList.iterator(); it.hasNext(); ) {
                                                String domain = it.next();
                                                if (TextUtils.isEmpty(domain)) {
                                                    LogUtils.d(TAG, "域名为空");
                                                    it.remove();
                                                } else {
                                                    if (!isDomainNameValid(domain)) {
                                                        LogUtils.d(TAG, "域名: " + domain + "不可用");
                                                        continue;
                                                    }
                                                    LogUtils.d(TAG, "域名: " + domain + "可用");
                                                    changeApiDomain(domain);
                                                    if (listener != null) {
                                                        listener.onDomainChange(true);
                                                    }
                                                    useOnlineDomain = true;
                                                    break;
                                                }
                                            }

                                            // Reached when every merged domain failed or was
                                            // empty. It retries the cached/local path, which in
                                            // turn fetches the pool again, and failCount bounds
                                            // this cycle.
                                            if (!useOnlineDomain) {
                                                LogUtils.d(TAG, "后台域名全部不可用，使用本地域名");
                                                useLocalApiDomain(listener);
                                            }
                                        } else {
                                            // An empty merged list means the pool gave no usable
                                            // names and apiUrl is empty or missing.
                                            LogUtils.d(TAG, "后台域名全部不可用，使用本地域名");
                                            useLocalApiDomain(listener);
                                        }
                                        break;
                                }
                            }
                        } else {
                            LogUtils.d(TAG, "后台域名池配置为空，使用本地域名");
                            // An empty or null pool response also falls back to the local path,
                            // counting toward the same failCount limit.
                            useLocalApiDomain(listener);
                        }
                    } catch (Exception e) {
                        LogUtils.d(TAG, "拉取配置出错---" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        };
        // The request is started on the task pool; the shared observer above handles both outcomes
        // on an IO thread.
        TaskManager.getInstance().runOnThreadPool(new Worker() {
            @Override
            public void work(Object... objects) {
                HttpClient.INSTANCE.getService(BaseApi.class).getDomainName(HttpParamsUtil.getHttpParams(null))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(commonObserver);
            }
        });
    }
}
