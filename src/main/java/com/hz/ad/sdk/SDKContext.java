/*
 * Keeps process-wide SDK state in a lazily created singleton that holds the application context
 * and a media string. init runs once. It stores both values and sets the WebView data directory on
 * the calling thread, then starts stat setup and activity lifecycle registration on a pool thread.
 * getContext returns null until init has run.
 */
package com.hz.ad.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.hz.ad.sdk.stat.HZAdStat;
import com.hz.ad.sdk.utils.ApplicationLifecycleListener;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;

public class SDKContext {
    private static SDKContext instance;
    private static Context mContext;
    private boolean isInit;

    private String media;
    public static final String MEDIA_TOP_ON = "MEDIA_TOP_ON";
    public static final String MEDIA_GRO_MORE = "MEDIA_GRO_MORE";

    public static SDKContext getInstance() {
        synchronized (SDKContext.class) {
            if (instance == null) {
                instance = new SDKContext();
            }
            return instance;
        }
    }

    public void init(final Context context, String sMedia) {

        // A second init returns at once, so the first call's media and context are the ones kept.
        if (isInit) {
            return;
        }
        isInit = true;


        LogUtils.e("HZSDK init, version:3001");

        // The application context is kept in the static field rather than the passed one, so an
        // Activity is not held for the life of the process.
        final Context applicationContext = context.getApplicationContext();
        setMedia(sMedia);
        setContext(applicationContext);
        // Runs before the pool task because WebView needs its data directory suffix set before any
        // WebView is used in the process.
        initWebView(applicationContext);

        TaskManager.getInstance().runOnThreadPool(new Worker() {
            @Override
            public void work(Object... params) {
                HZAdStat.getInstance().init();
                SDKContext.this.registerApplicationLifecycle(applicationContext);
            }
        });
    }

    private void registerApplicationLifecycle(Context context) {
        try {
            // A failure here, including a failed cast, is only logged, and the SDK continues
            // without lifecycle callbacks.
            Application application = ((Application) context.getApplicationContext());
            application.registerActivityLifecycleCallbacks(new ApplicationLifecycleListener());
        } catch (Throwable e) {
            LogUtils.e("register Application Lifecycle fail", e);
        }
    }

    /**
     * 解决Android P webview多进程报错问题（在子进程中创建webview）
     */
    private void initWebView(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = Application.getProcessName();
                // The main process has the package name as its process name, so only other
                // processes get a suffix, each using its own process name.
                if (!TextUtils.isEmpty(processName) && !context.getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Throwable e) {
            LogUtils.e("init webview fail", e);
        }
    }

    public static int dp2px(Context context, int dp) {
        // Adds 0.5 before the int cast to round. At density 2.75, 10 dp gives 27.5 + 0.5 = 28, so
        // 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dp2px(Context context, float dp) {
        // Casts to int before returning, so the float result is always whole. At density 2, 3.3 dp
        // gives 6.6 + 0.5 = 7.1, returned as 7.0.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(Context context, float px) {
        // Uses the same rounding in the other direction: 100 px at density 3 gives 33.33 + 0.5,
        // cast to 33.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dpToInt(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }




    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }
}
