/*
 * Queues a Dart crash report built from a message string, optional extra-data and filter maps,
 * uploads it, and reports the outcome through an optional callback. Every public overload funnels
 * into the five-argument reportCrash, passing null for the parts it omits; the timestamp is taken
 * on the calling thread, while building and uploading run later in the task posted to SdkHolder.
 * All failures are swallowed, so callers learn the outcome only through the callback's boolean.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.crashreport;

import android.content.Context;

import androidx.annotation.Nullable;

import com.apm.insight.CrashType;
import com.apm.insight.IUploadCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.crashinfo.CrashInfoBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.crashrecord.CrashRecordStore;
import com.bytedance.sdk.commonsdk.biz.proguard.multipart.CrashSender;
import com.bytedance.sdk.commonsdk.biz.proguard.taskrunner.SdkHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.crash.CrashSdkHolder;

import java.util.Map;

import org.json.JSONObject;

public class CrashReporter {
    public static void reportCrash(final String str, @Nullable final Map<? extends String, ? extends String> map, @Nullable final Map<String, String> map2, @Nullable final Map<String, String> map3, @Nullable final IUploadCallback iUploadCallback) {
        // Captured before posting so the report carries the time of the call, not the time the
        // queued task happens to run.
        final long currentTimeMillis = System.currentTimeMillis();
        try {
            // Builds a Dart crash report with the optional extra data and uploads it asynchronously.
            SdkHolder.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // Stays false unless upload returns true, so a throw anywhere before or during
                    // the upload still reaches the callback as a failed upload.
                    boolean z = false;
                    try {
                        Context context = CrashSdkHolder.getContext();
                        com.apm.insight.entity.a baseInfo = com.apm.insight.entity.a.a(currentTimeMillis, context, str);
                        com.apm.insight.entity.a crashInfo = CrashInfoBuilder.getInstance().build(CrashType.DART, baseInfo);
                        if (map != null) {
                            JSONObject optJSONObject = crashInfo.h().optJSONObject("custom");
                            // A report without a custom object gets a new one, which is stored
                            // back under the same key after the map is passed in.
                            if (optJSONObject == null) {
                                optJSONObject = new JSONObject();
                            }
                            com.apm.insight.entity.a.a(optJSONObject, map);
                            crashInfo.a("custom", optJSONObject);
                        }
                        if (map2 != null) {
                            JSONObject optJSONObject2 = crashInfo.h().optJSONObject("custom_long");
                            if (optJSONObject2 == null) {
                                optJSONObject2 = new JSONObject();
                            }
                            com.apm.insight.entity.a.a(optJSONObject2, map2);
                            crashInfo.a("custom_long", optJSONObject2);
                        }
                        if (map3 != null) {
                            JSONObject optJSONObject3 = crashInfo.h().optJSONObject("filters");
                            if (optJSONObject3 == null) {
                                optJSONObject3 = new JSONObject();
                                // Unlike custom and custom_long, filters is stored only when newly
                                // created; an existing filters object is not put back, so the
                                // following call works on the object the report already holds.
                                crashInfo.a("filters", optJSONObject3);
                            }
                            com.apm.insight.entity.a.a(optJSONObject3, map3);
                        }
                        z = CrashSender.getInstance().upload(currentTimeMillis, crashInfo.h());
                        // Runs whether or not the upload succeeded, but is skipped if building or
                        // uploading threw.
                        CrashRecordStore.getInstance().record(str);
                    } catch (Throwable unused) {
                    }
                    IUploadCallback iUploadCallback2 = iUploadCallback;
                    if (iUploadCallback2 != null) {
                        try {
                            // Wrapped separately so a throwing callback cannot escape the task.
                            iUploadCallback2.afterUpload(z);
                        } catch (Throwable unused2) {
                        }
                    }
                }
            });
        } catch (Throwable unused) {
        }
    }

    public static void reportCrash(String str) {
        // Passes null maps and a null callback, so nothing extra is added and no result is
        // reported.
        reportCrash(str, null, null, null);
    }

    public static void reportCrash(String str, @Nullable Map<? extends String, ? extends String> map, @Nullable Map<String, String> map2, @Nullable IUploadCallback iUploadCallback) {
        // Supplies no filters map, so the report gets no filters object from this path.
        reportCrash(str, map, map2, null, iUploadCallback);
    }
}
