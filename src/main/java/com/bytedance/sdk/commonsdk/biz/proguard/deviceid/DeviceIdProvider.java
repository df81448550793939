/*
 * Resolves a persistent device identifier and keeps encrypted copies of it in several places so it
 * can be recovered later. getDeviceId tries sources in order: the in-memory cache, an encrypted
 * value in shared preferences, an encrypted text file under the external storage root, and finally
 * the content providers of other installed apps that answer a given intent. Each source holds an
 * AES-encrypted value that is decrypted through AesHelper before it is cached. saveDeviceId writes
 * the same ciphertext to the preference utility, shared preferences and the external file, which
 * are the local places getDeviceId reads. Both methods go through RiskSDKUtils.mContext, so it
 * must hold a context before either is called.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceid;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.bytedance.sdk.commonsdk.biz.proguard.device.AesHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.device.TextFileIo;
import com.solvenex.risk.core.utils.RiskLogUtils;
import com.solvenex.risk.core.utils.RiskSDKUtils;
import com.solvenex.risk.core.utils.RiskSPUtils;

import java.io.File;
import java.util.List;

public class DeviceIdProvider {
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared static state. An empty string means no id has been resolved yet. Each successful
     * source stores the decrypted id here, and the fast path at the top of getDeviceId returns it.
     */
    public static String cachedDeviceId = "";
    /**
     * Name of the file relative to the external storage root. getDeviceId reads this file and
     * saveDeviceId writes it.
     */
    public static String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Appended after the package name when the content provider URI for another app is built.
     */
    public static String uriSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns the decrypted id, or "" when no source yields one. A failed lookup leaves the cache
     * empty, so the next call runs through every source again.
     */
    public static String getDeviceId() {
        if (cachedDeviceId != null && !cachedDeviceId.isEmpty()) {
            RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedDeviceId);
            return cachedDeviceId;
        }
        SharedPreferences prefs = RiskSDKUtils.mContext.get().getSharedPreferences(StringDecoder.decode(
            new byte[]{}, new byte[]{}), 0); // hidden key names are all "" in this build: another type may sit under it
        // Reading the raw map first keeps getString from throwing ClassCastException. A missing
        // key or a non-String value both count as "".
        String storedId = prefs.getAll().get(StringDecoder.decode(new byte[]{}, new byte[]{})) instanceof String ? prefs.getString(StringDecoder.decode(new byte[]{},
            new byte[]{}), "") : "";
        if (storedId == null || storedId.isEmpty()) {
            try {
                File file = new File(Environment.getExternalStorageDirectory(), fileName);
                String content = TextFileIo.read(file);
                RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), file.getPath() + "   " + AesHelper.aesDecrypt(content,
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
                // When the file read succeeds but the file is empty, the cache stays empty. The
                // method then returns "" without asking the other apps.
                if (!content.isEmpty()) {
                    cachedDeviceId = AesHelper.aesDecrypt(content, StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
                }
                RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + cachedDeviceId);
                return cachedDeviceId;
            } catch (Exception fileException) {
                fileException.printStackTrace();

                // The provider fallback runs only when an exception escapes the file read or its
                // decryption.
                try {
                    // MATCH_ALL asks the package manager not to filter the matching activities, so
                    // every app declaring this action and category is listed.
                    List<ResolveInfo> resolveInfos = RiskSDKUtils.mContext.get().getPackageManager().queryIntentActivities(new Intent(StringDecoder.decode(
                        new byte[]{}, new byte[]{})).addCategory(StringDecoder.decode(new byte[]{}, new byte[]{})), PackageManager.MATCH_ALL);

                    // No matching apps means there is nothing left to query.
                    if (resolveInfos.isEmpty()) {
                        return "";
                    }
                    Cursor cursor = null;
                    ContentResolver contentResolver = RiskSDKUtils.mContext.get().getContentResolver();
                    // Ask the content providers of other matching apps for a stored id
                    for (ResolveInfo info : resolveInfos) {
                        try {
                            String packageName = "";
                            ActivityInfo activityInfo = info.activityInfo;
                            // Entries without activity info give an empty package name and are
                            // skipped below.
                            if (activityInfo != null) {
                                packageName = activityInfo.packageName;
                            }
                            if (packageName == null || TextUtils.isEmpty(packageName)) {
                                continue;
                            }
                            // A package that matches any of these prefix, exact or substring tests
                            // is skipped and never queried.
                            if (packageName.startsWith(StringDecoder.decode(new byte[]{ -25, 122, 19, -66, 66, -33, 89, -93, -31, 123, 10 },
                                    new byte[]{}))
                                    || packageName.equals(StringDecoder.decode(new byte[]{ 81, 106, 0, -25, 74, -72, -44, 98, 28, 114, 8, -96, 91, -66 },
                                    new byte[]{}))
                                    || packageName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    || packageName.contains(StringDecoder.decode(new byte[]{ -71, -50, 11, 126, -21, 3, 70, 105, -69, -61, 7, 126,
                                    -21, 1, 75, 121, -75, -56, 2, 126, -8, 6, 66, 110, -82 },
                                    new byte[]{ -38, -95, 102, 80, -118, 111, 47, 11 }))
                                    || packageName.contains(StringDecoder.decode(new byte[]{ -88, 119, -99, 1, -19, 4, -75, -13, -91, 124, -126, 64,
                                    -31, 7, -75, -45, -89, 113, -128, 78, -15, 36, -21, -6, -92, 118, -107 },
                                    new byte[]{}))) {
                                continue;
                            }
                            // Skips the calling app itself, so only other apps' providers are
                            // asked.
                            if (packageName.equals(RiskSDKUtils.mContext.get().getPackageName())) {
                                continue;
                            }
                            // Each app's provider is addressed by its package name, giving a URI
                            // of the form prefix + package + separator + uriSuffix.
                            Uri uri = Uri.parse(new StringBuilder().append(StringDecoder.decode(new byte[]{ -49, -112, 56, 36, -82, -100, -18, -97,
                                -125, -48, 53, 63, -90, -36, -2, -64, -38, -106, 53, 53, -27, -126, -24, -54, -38, -106, 50, 53, -71, -36 },
                                new byte[]{})).append(packageName)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(uriSuffix).toString());
                            // The projection has one column, which getString(0) reads below.
                            cursor = contentResolver.query(uri, new String[]{ StringDecoder.decode(new byte[]{},
                                new byte[]{ 1, -115, -36, 17, -65, 42, -105, 95 }) }, null, null, null);
                            if (cursor != null) {
                                // The first non-empty row wins. Empty rows are passed over, and
                                // the decrypted value ends the whole search at once.
                                while (cursor.moveToNext()) {
                                    String value = cursor.getString(0);
                                    if (!TextUtils.isEmpty(value)) {
                                        cachedDeviceId = AesHelper.aesDecrypt(value, StringDecoder.decode(new byte[]{},
                                            new byte[]{ -93, 122, 12, -2, 14, -1, 62, 2 }));
                                        RiskLogUtils.d(StringDecoder.decode(new byte[]{ -79, 1, 17, -87, 79, 30, 117, 69, -109, 11, 55, -78,
                                                67, 13, 85, 79, -112, 22 }, new byte[]{}),
                                            new StringBuilder().append(StringDecoder.decode(new byte[]{ -8, 65, -18, 15, -115, 85, -71, -44,
                                                -6, 109, -34, 107, -114, 81, -65, -38, -65 }, new byte[]{}))
                                                .append(packageName)
                                                .append(StringDecoder.decode(new byte[]{ 104, 51, -22, 73, -112, 70, 122, 4, 58, 99, -72, 27,
                                                    -37, 18, 32, 65, 44, 38, -18, 79, -123, 74, 87, 5, 104, 121, -72 }, new byte[]{}))
                                                .append(cachedDeviceId).toString());
                                        return cachedDeviceId;
                                    }
                                }
                            }
                        } catch (Exception providerException) {
                            // A failure querying one app is printed, and the loop moves on to the
                            // next app.
                            providerException.printStackTrace();
                        } finally {
                            // Runs on every pass, including the early return above, so the cursor
                            // from the current app is closed before leaving it.
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Exception closeException) {
                                    closeException.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception queryException) {
                    queryException.printStackTrace();
                }
                // Reached when no app returned a usable row or the package query itself failed.
                return "";
            }
        } else {
            // A value found in preferences is decrypted and cached. The file and provider sources
            // are then never consulted.
            cachedDeviceId = AesHelper.aesDecrypt(storedId, StringDecoder.decode(new byte[]{},
                new byte[]{}));
            RiskLogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}) + cachedDeviceId);
            return cachedDeviceId;
        }
    }

    /**
     * Encrypts once and writes the same ciphertext to three places. It does not touch
     * cachedDeviceId, so a value already cached in this process keeps being returned by
     * getDeviceId.
     */
    public static void saveDeviceId(String deviceId) {
        String encryptedId = AesHelper.aesEncrypt(deviceId, StringDecoder.decode(new byte[]{},
            new byte[]{}));
        RiskSPUtils.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedId);
        SharedPreferences preferences = RiskSDKUtils.mContext.get().getSharedPreferences(
            StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes them to disk asynchronously.
        // A later getDeviceId in the same process therefore sees the new value.
        preferences.edit().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedId).apply();

        // The file write comes last, and its failure (for example missing storage permission) is
        // only printed. The preference writes already made stay in place.
        try {
            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                file.getPath() + encryptedId);
            // Stores the value that getDeviceId falls back to when the preference entry is empty.
            TextFileIo.write(file, encryptedId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
