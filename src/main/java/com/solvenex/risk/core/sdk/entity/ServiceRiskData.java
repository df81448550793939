/*
 * Carries a server's risk-control answer as a mutable bean. It holds three Integer flags, a tip
 * text, a release time, an id string, and one AdLimitDTO for each of eight ad formats. Every field
 * starts non-null, so a new object reads as zero flags, empty strings and empty limits until
 * setters replace them. Setters store whatever they are given without checks.
 */
package com.solvenex.risk.core.sdk.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器返回的风控信息
 *
 */
@Keep
public class ServiceRiskData {


    /**
     * The flags are boxed Integer, so if a setter is given null the matching getter returns null,
     * and unboxing that into an int comparison throws NullPointerException.
     */
    private Integer banCmWd = 0;

    private Integer banMaWd = 0;


    /**
     * 禁止登录
     */
    private Integer banLogin = 0;


    /**
     * Starts as an empty string rather than null, so callers can test its length without a null
     * check unless setTipWord was passed null.
     */
    private String tipWord = "";

    /**
     * 解除限制的时间
     */
    private String relieveTime = "";

    /**
     * Each ad format gets its own AdLimitDTO instance, so editing one format's limits leaves the
     * others untouched unless a setter later puts the same object into two slots.
     */
    private AdLimitDTO full = new AdLimitDTO();
    private AdLimitDTO video = new AdLimitDTO();
    private AdLimitDTO interstitial = new AdLimitDTO();
    private AdLimitDTO feed = new AdLimitDTO();
    private AdLimitDTO banner = new AdLimitDTO();
    private AdLimitDTO splash = new AdLimitDTO();
    private AdLimitDTO draw = new AdLimitDTO();
    private AdLimitDTO patch = new AdLimitDTO();

    /**
     * Defaults to an empty string like the other text fields; nothing here checks its format.
     */
    private String uuid = "";

    public Integer getBanCmWd() {
        return banCmWd;
    }

    public Integer getBanLogin() {
        return banLogin;
    }

    public Integer getBanMaWd() {
        return banMaWd;
    }

    public AdLimitDTO getBanner() {
        return banner;
    }

    public AdLimitDTO getDraw() {
        return draw;
    }

    public AdLimitDTO getFeed() {
        return feed;
    }

    public AdLimitDTO getFull() {
        return full;
    }

    public AdLimitDTO getInterstitial() {
        return interstitial;
    }

    public AdLimitDTO getPatch() {
        return patch;
    }

    public String getRelieveTime() {
        return relieveTime;
    }

    public AdLimitDTO getSplash() {
        return splash;
    }

    public String getTipWord() {
        return tipWord;
    }

    public String getUuid() {
        return uuid;
    }

    public AdLimitDTO getVideo() {
        return video;
    }

    public void setBanCmWd(Integer banCmWd) {
        this.banCmWd = banCmWd;
    }

    public void setBanLogin(Integer banLogin) {
        this.banLogin = banLogin;
    }

    public void setBanMaWd(Integer banMaWd) {
        this.banMaWd = banMaWd;
    }

    /**
     * Replaces the whole AdLimitDTO, so a reference taken earlier from getBanner still points at
     * the old object and no longer reflects this field.
     */
    public void setBanner(AdLimitDTO banner) {
        this.banner = banner;
    }

    public void setDraw(AdLimitDTO draw) {
        this.draw = draw;
    }

    public void setFeed(AdLimitDTO feed) {
        this.feed = feed;
    }

    public void setFull(AdLimitDTO full) {
        this.full = full;
    }

    public void setInterstitial(AdLimitDTO interstitial) {
        this.interstitial = interstitial;
    }

    public void setPatch(AdLimitDTO patch) {
        this.patch = patch;
    }

    public void setRelieveTime(String relieveTime) {
        this.relieveTime = relieveTime;
    }

    public void setSplash(AdLimitDTO splash) {
        this.splash = splash;
    }

    public void setTipWord(String tipWord) {
        this.tipWord = tipWord;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideo(AdLimitDTO video) {
        this.video = video;
    }

    /**
     * Per-format limit record with a group string, a list of strings and an int limitAll,
     * defaulting to empty, an empty ArrayList and 0.
     */
    public static class AdLimitDTO {
        private String adGroup = "";
        private List<String> limit = new ArrayList<>();
        private int limitAll = 0;

        public String getAdGroup() {
            return adGroup;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that adds or removes entries
         * changes this object's state directly.
         */
        public List<String> getLimit() {
            return limit;
        }

        public int getLimitAll() {
            return limitAll;
        }

        public void setAdGroup(String adGroup) {
            this.adGroup = adGroup;
        }

        /**
         * Keeps the caller's list reference as it is; passing null makes getLimit return null
         * instead of an empty list.
         */
        public void setLimit(List<String> limit) {
            this.limit = limit;
        }

        public void setLimitAll(int limitAll) {
            this.limitAll = limitAll;
        }
    }

}
