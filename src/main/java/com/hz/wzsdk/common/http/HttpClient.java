/*
 * Builds and holds the SDK's Retrofit instances as an enum singleton. Construction creates a
 * general client and a file client. Each is an OkHttpClient with the same header, logging, retry
 * and DNS setup but different timeouts, bound to a base URL read from ContentConfig. Callers get
 * API proxies from getService, getFileService or the getCustomService overloads, then pass the
 * returned Observables to execute, which does the work on the io scheduler and delivers results on
 * the Android main thread. reCreateRetrofit swaps only the general Retrofit and keeps its cached
 * OkHttpClient. The static trust manager, SSL context and hostname verifier helpers delegate to
 * platform defaults and are combined in getUnsafeOkHttpClient, which no Retrofit here uses.
 */
package com.hz.wzsdk.common.http;

import com.hz.wzsdk.common.hzfinal.ContentConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * http请求客户端，封装了Retrofit，OkHttp
 */

public enum HttpClient {
    INSTANCE;

    /**
     * Used by getService. reCreateRetrofit replaces it, so proxies created earlier stay bound to
     * the previous base URL.
     */
    private Retrofit mRetrofit;
    /**
     * Used by getFileService. It gets the same base URL as mRetrofit at construction and is never
     * rebuilt by reCreateRetrofit.
     */
    private Retrofit mFileRetrofit;
    /**
     * Built lazily, once, by createOkHttpClient. mRetrofit, reCreateRetrofit and
     * getCustomService(String, Class) all share it, and so share its connection pool and
     * dispatcher limits.
     */
    private OkHttpClient mOkHttpClient;
    private OkHttpClient mFileOkHttpClient;
    /**
     * Timeouts in seconds, applied with TimeUnit.SECONDS, except DNS_TIME_OUT, which is passed to
     * XDns. The FILE_ values differ from the general ones only in the longer 60-second read.
     */
    public static final int CONNECT_TIME_OUT  = 10;
    public static final int WRITE_TIME_OUT  = 30;
    public static final int READ_TIME_OUT  = 30;
    public static final int DNS_TIME_OUT  = 10;
    public static final int FILE_CONNECT_TIME_OUT = 10;
    public static final int FILE_WRITE_TIME_OUT = 30;
    public static final int FILE_READ_TIME_OUT = 60;

    /**
     * Static flag kept apart from INSTANCE state. It is false until setHasNewVersion is called.
     */
    private static boolean mHasNewVersion = false;

    /**
     * Runs once, during enum class initialization. getDomain dereferences
     * ContentConfig.mBaseFinalBean, so that bean must be populated before HttpClient is first
     * used. An exception here fails class initialization, and every later access to INSTANCE fails
     * as well.
     */
    HttpClient() {
        mRetrofit = createRetrofit(createOkHttpClient());
        mFileRetrofit = createRetrofit(createFileOkHttpClient());
    }

    /**
     * 执行http请求
     * @param observable
     * @param observer
     */
    public <T> void execute(Observable<T> observable, Observer observer) {
        // Subscription and disposal happen on the io pool and emissions arrive on the Android main
        // thread. The observer may therefore touch UI but must not block.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取请求接口service的实例
     * @param clazz
     * @param <T>
     * @return
     */
    public <T> T getService(Class<T> clazz) {
        // Each call returns a new proxy from the current mRetrofit, so services fetched after
        // reCreateRetrofit use the new base URL.
        if (clazz == null) {
            throw new RuntimeException("Api service is null!");
        }

        return mRetrofit.create(clazz);
    }

    public <T> T getFileService(Class<T> clazz) {
        if (clazz == null) {
            throw new RuntimeException("Api service is null!");
        }

        return mFileRetrofit.create(clazz);
    }

    /**
     * 获取okHttpClient实例
     * @return
     */

    private OkHttpClient createOkHttpClient() {
        // Created on the first call and then cached. The per-host limit of 20 raises OkHttp's
        // default of 5 for concurrent calls to one host.
        if (mOkHttpClient == null) {
            mOkHttpClient = getOkHttpClient();
            mOkHttpClient.dispatcher().setMaxRequestsPerHost(20);
        }

        return mOkHttpClient;
    }

    /**
     * Cached lazily like createOkHttpClient, but keeps OkHttp's default dispatcher limits.
     */
    private OkHttpClient createFileOkHttpClient() {
        if (mFileOkHttpClient == null) {
            mFileOkHttpClient = getFileOkHttpClient();
        }

        return mFileOkHttpClient;
    }

    /**
     * Same interceptor chain as getOkHttpClient. Only the read, connect and write timeouts differ:
     * they come from the FILE_ constants, 60, 10 and 30 seconds.
     */
    private OkHttpClient getFileOkHttpClient() {
        // 设置添加head
        return new OkHttpClient.Builder()
                .addInterceptor(new BaseHeaderInterceptor())
                .addInterceptor(new HttpLoggingInterceptor(new BaseHttpLoggingInterceptor()).setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new RetryInterceptor(3))
                .dns(new XDns(DNS_TIME_OUT))
                .readTimeout(FILE_READ_TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(FILE_CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(FILE_WRITE_TIME_OUT, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Application interceptors run in the order added. Headers are attached first, so the
     * BODY-level logger prints them along with full request and response bodies, and the retry
     * interceptor sits innermost of the three.
     */
    private OkHttpClient getOkHttpClient() {
        // 设置添加head
        return new OkHttpClient.Builder()
                .addInterceptor(new BaseHeaderInterceptor())
                .addInterceptor(new HttpLoggingInterceptor(new BaseHttpLoggingInterceptor()).setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new RetryInterceptor(3))
                .dns(new XDns(DNS_TIME_OUT))
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 获取retrofit实例
     * @return
     */

    private Retrofit createRetrofit(OkHttpClient okHttpClient) {
        // Guards the constructor path. The base URL comes from getDomain, and Retrofit's builder
        // throws on a null or unparsable URL.
        if (okHttpClient == null) {
            throw new RuntimeException("OkHttpClient can not be null !");
        }

        return new Retrofit
                .Builder()
                .baseUrl(getDomain())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Reads the admin domain from the shared config bean on each call. A Retrofit reflects the
     * config at the moment it is built, not later changes.
     */
    private String getDomain() {

        return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain();
    }

    /**
     * Replaces only mRetrofit and reuses the cached general OkHttpClient. mFileRetrofit keeps the
     * base URL from construction, and services fetched before this call keep their old one.
     */
    public void reCreateRetrofit(String url){
        mRetrofit = new Retrofit
                .Builder()
                .baseUrl(url)
                .client(createOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Builds a fresh OkHttpClient and Retrofit on every call, using the default domain. Nothing is
     * cached, so each returned service has its own connection pool and dispatcher.
     */
    public <T> T getCustomService(int connectTimeout,int readTimeout,Class<T> clazz) {
        if (clazz == null) {
            throw new RuntimeException("Api service is null!");
        }
        return createRetrofit(createCustomOkHttpClient(connectTimeout,readTimeout)).create(clazz);
    }
    /**
     * 获取请求接口service的实例
     * @param clazz
     * @param <T>
     * @return
     */
    public <T> T getCustomService(String baseUrl,Class<T> clazz) {
        // Uses the caller's baseUrl with the shared general OkHttpClient, so only the URL differs
        // from getService. A new Retrofit is built on each call.
        if (clazz == null) {
            throw new RuntimeException("Api service is null!");
        }
        return createCustomRetrofit(baseUrl,createOkHttpClient()).create(clazz);

    }

    /**
     * Same interceptors and DNS as the general client, but the timeouts come from the arguments,
     * in seconds, and the write timeout reuses readTimeout. For example, (5, 20) gives a 5 s
     * connect timeout and 20 s read and write timeouts.
     */
    private OkHttpClient createCustomOkHttpClient(int connectTimeout,int readTimeout) {
        OkHttpClient okHttpClient = null;
            // 设置添加head
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new BaseHeaderInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor(new BaseHttpLoggingInterceptor()).setLevel(HttpLoggingInterceptor.Level.BODY))
                    .addInterceptor(new RetryInterceptor(3))
                    .dns(new XDns(DNS_TIME_OUT))
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .writeTimeout(readTimeout, TimeUnit.SECONDS)
                    .build();
        return okHttpClient;
    }

    /**
     * Differs from createRetrofit only in taking the base URL from the caller instead of
     * getDomain.
     */
    private Retrofit createCustomRetrofit(String baseUrl,OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            throw new RuntimeException("OkHttpClient can not be null !");
        }
            return new Retrofit
                    .Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
    }
    /**
     * 使用系统默认证书校验
     */
    public static final X509TrustManager IGNORE_SSL_TRUST_MANAGER_X509 = new X509TrustManager() {
        // Every check is delegated to the platform's default X509 trust manager, which
        // platformTrustManager looks up afresh on each call.
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    };

    /**
     * Initialising the factory with a null KeyStore selects the system's default trust anchors,
     * and the first X509TrustManager offered is returned. Lookup failures are rethrown as
     * CertificateException so the trust-manager methods can propagate them.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    /**
     * Builds a new context on each call, passing null for key managers and the delegating trust
     * manager above, seeded from a fresh SecureRandom.
     */
    public static SSLContext getIgnoreInitedSslContext() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, new TrustManager[]{IGNORE_SSL_TRUST_MANAGER_X509},new SecureRandom());
        return sslContext;
    }

    /**
     * Each verification asks HttpsURLConnection for its default verifier at that moment and
     * delegates to it.
     */
    public static HostnameVerifier getIgnoreSslHostnameVerifier() {
        HostnameVerifier ignoreVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
        return ignoreVerifier;
    }
    /**
     * OkHttp's two-argument sslSocketFactory takes the same trust manager alongside the factory
     * from getIgnoreInitedSslContext. Any exception is printed and null is returned, so callers
     * must check for null.
     */
    public static OkHttpClient getUnsafeOkHttpClient() {
        try {
            OkHttpClient okHttpClient = new OkHttpClient.Builder().sslSocketFactory(getIgnoreInitedSslContext().getSocketFactory(), IGNORE_SSL_TRUST_MANAGER_X509)
                    .hostnameVerifier(getIgnoreSslHostnameVerifier())
                    .build();
            return okHttpClient;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isHasNewVersion() {
        return mHasNewVersion;
    }

    public static void setHasNewVersion(boolean hasNewVersion) {
        mHasNewVersion = hasNewVersion;
    }
}
