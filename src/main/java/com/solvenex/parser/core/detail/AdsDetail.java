/*
 * Holds one ad's details in public fields that callers fill directly, and turns them into a map or
 * a single line of text. getAll builds a fresh HashMap from one subset of the fields on each call,
 * while toString prints a different subset. No field is checked or given a default beyond Java's
 * own zero and null, so anything reading the results must allow for null strings and zero numbers.
 */
package com.solvenex.parser.core.detail;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;

import java.util.HashMap;

@Keep
public class AdsDetail {

    public static final String TAG = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});

    /**
     * level and the three times below appear only in toString, not in getAll; this class does not
     * fix their units.
     */
    public int level;
    public long loadTime;
    public long showTime;
    public long clickTime;

    public String appName;
    public String appVersion;
    public String corp;
    public String pkgName;
    public String creative;
    public String compaign;
    public int type;
    public int width;
    public int height;

    public String iconUrl;
    public String title;
    public String desc;
    public String coverUrl;
    public String endCard;
    public String cta;
    public String deepLink;
    public String landingPage;
    public String videoLink;
    public String downloadUrl;
    public String buttonText;

    /**
     * A new map is built on every call, so changing it never touches this object. Each key comes
     * from its own call on a, and width and height are autoboxed to Integer. Null string fields
     * are still stored, as null values, because HashMap allows them; only coverUrl and endCard are
     * left out when absent.
     */
    public HashMap getAll() {
        HashMap<String, Object> ret = new HashMap<>();
        ret.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), appName);
        ret.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), appVersion);
        ret.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), corp);
        ret.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), pkgName);
        ret.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), creative);
        ret.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), compaign);
        ret.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), cta);
        ret.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), deepLink);
        ret.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), landingPage);
        ret.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), videoLink);
        ret.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), downloadUrl);
        ret.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), width);
        ret.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), height);
        ret.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), title);
        ret.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), desc);
        ret.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), buttonText);
        // TextUtils.isEmpty treats null and "" alike, so a missing cover produces no key at all,
        // rather than a key holding null as iconUrl does below.
        if (!TextUtils.isEmpty(coverUrl)) {
            ret.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), coverUrl);
        }
        ret.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), iconUrl);
        if (!TextUtils.isEmpty(endCard)) {
            ret.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), endCard);
        }
        return ret;
    }

    @Override
    public String toString() {
        // Joins labels from a with field values. Each string field is followed by a closing quote
        // and numbers are not, and a final brace ends the text. Nothing after videoLink is
        // printed, such as downloadUrl, title or the image fields, and a null string prints as
        // "null".
        return a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + level +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + loadTime +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + showTime +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + clickTime +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + appName + '\'' +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + appVersion + '\'' +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + corp + '\'' +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + pkgName + '\'' +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + creative + '\'' +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + compaign + '\'' +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + cta + '\'' +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + deepLink + '\'' +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + landingPage + '\'' +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + videoLink + '\'' +
                '}';
    }
}
