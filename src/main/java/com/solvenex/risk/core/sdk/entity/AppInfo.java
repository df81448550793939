/*
 * Mutable record for one installed app: identity, install and update times, version, storage
 * sizes, a SHA-1 string, an accessibility flag and install-source details. Every field has a plain
 * getter and setter with no checks, and the caller fills each one. toString joins every field,
 * each after a label string from a.BfwkOQĀBfwkOQबĀ.
 */
package com.solvenex.risk.core.sdk.entity;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;

public class AppInfo {
    /**
     * Stays 0 until setId is called.
     */
    private long id;
    /**
     * Null until set, unlike sha1 and the install-source strings, which default to "".
     */
    private String packageName;
    private String appName;             //app应用名
    private long installTime;           //app安装时间
    private long updateTime;            //app更新时间
    private String versionName;         //app版本名
    private int versionCode;            //app版本号
    /**
     * The size fields start at 0, so an unset size reads as zero rather than unknown.
     */
    private long appBytes = 0;          //app内存大小
    private long cacheBytes = 0;        //app缓存大小
    private long dataBytes = 0;         //app数据大小
    /**
     * Stored on its own; no setter recomputes it from the app, cache and data sizes.
     */
    private long totalBytes = 0;        //app总大小
    private String sha1 = "";             //应用sha1
    /**
     * Kept as an int rather than a boolean, and no value range is enforced here.
     */
    private int openBarrierFree;        //是否开启了无障碍服务
    private String installSourcePkg = "";   //安装来源包名
    private String installSourceName = "";  //安装来源名称
    /**
     * Defaults to "" like the other install-source fields.
     */
    private String installSourcePath = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getAppBytes() {
        return appBytes;
    }

    /**
     * Accepts any value, including a negative one.
     */
    public void setAppBytes(long appBytes) {
        this.appBytes = appBytes;
    }

    public long getCacheBytes() {
        return cacheBytes;
    }

    public void setCacheBytes(long cacheBytes) {
        this.cacheBytes = cacheBytes;
    }

    public long getDataBytes() {
        return dataBytes;
    }

    public void setDataBytes(long dataBytes) {
        this.dataBytes = dataBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public String getSha1() {
        return sha1;
    }

    /**
     * Accepts null, replacing the "" default, and toString would then print null.
     */
    public void setSha1(String sha1) {
        this.sha1 = sha1;
    }

    public int getOpenBarrierFree() {
        return openBarrierFree;
    }

    public void setOpenBarrierFree(int openBarrierFree) {
        this.openBarrierFree = openBarrierFree;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getInstallSourcePkg() {
        return installSourcePkg;
    }

    public void setInstallSourcePkg(String installSourcePkg) {
        this.installSourcePkg = installSourcePkg;
    }

    public String getInstallSourceName() {
        return installSourceName;
    }

    public void setInstallSourceName(String installSourceName) {
        this.installSourceName = installSourceName;
    }

    public String getInstallSourcePath() {
        return installSourcePath;
    }

    public void setInstallSourcePath(String installSourcePath) {
        this.installSourcePath = installSourcePath;
    }

    @Override
    public String toString() {
        // Each string field is followed by a quote character and numeric fields are not. A null
        // field prints as "null".
        return a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + id +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + packageName + '\'' +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + appName + '\'' +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + installTime +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + updateTime +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + versionName + '\'' +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + versionCode +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + appBytes +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + cacheBytes +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + dataBytes +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + totalBytes +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + sha1 + '\'' +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + openBarrierFree +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + installSourcePkg + '\'' +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + installSourceName + '\'' +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + installSourcePath + '\'' +
                '}';
    }
}
