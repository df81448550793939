/*
 * Holds a set of restriction settings: three Integer switches, a tip text and a relieve time, plus
 * one AdLimitDTO for each of eight ad formats. Every field starts with a non-null value, so a
 * fresh object answers 0, an empty string or an empty AdLimitDTO instead of null. Getters return
 * the stored objects themselves, so a change made through them is a change to this data, and
 * setters replace those objects without copying.
 */
package com.hz.wzsdk.core.entity.risk;

import java.util.ArrayList;
import java.util.List;

public class HnServiceRiskData {

    /**
     * banCmWd : 0
     * banMaWd : 0
     * feed : {"adGroup":"","limit":[],"limitAll":0}
     * interstitial : {"adGroup":"","limit":[],"limitAll":0}
     * video : {"adGroup":"","limit":[],"limitAll":0}
     * banLogin : 0
     * tipWord :
     */

    private Integer banCmWd = 0;
    /**
     * These switches are boxed Integers, so a setter may store null, and unboxing that null in a
     * comparison with an int throws NullPointerException.
     */
    private Integer banMaWd = 0;
    private Integer banLogin = 0;
    private String tipWord = "";
    private String relieveTime = "";

    /**
     * Each ad format gets its own AdLimitDTO instance, so limits set on one format never affect
     * another unless a setter hands the same object to two of them.
     */
    private AdLimitDTO full = new AdLimitDTO();
    private AdLimitDTO video = new AdLimitDTO();
    private AdLimitDTO interstitial = new AdLimitDTO();
    private AdLimitDTO feed = new AdLimitDTO();
    private AdLimitDTO banner = new AdLimitDTO();
    private AdLimitDTO splash = new AdLimitDTO();
    private AdLimitDTO draw = new AdLimitDTO();
    private AdLimitDTO patch = new AdLimitDTO();

    public Integer getBanCmWd() {
        return banCmWd;
    }

    public void setBanCmWd(Integer banCmWd) {
        this.banCmWd = banCmWd;
    }

    public Integer getBanMaWd() {
        return banMaWd;
    }

    public void setBanMaWd(Integer banMaWd) {
        this.banMaWd = banMaWd;
    }

    public Integer getBanLogin() {
        return banLogin;
    }

    public void setBanLogin(Integer banLogin) {
        this.banLogin = banLogin;
    }

    public String getTipWord() {
        return tipWord;
    }

    public void setTipWord(String tipWord) {
        this.tipWord = tipWord;
    }

    public String getRelieveTime() {
        return relieveTime;
    }

    public void setRelieveTime(String relieveTime) {
        this.relieveTime = relieveTime;
    }

    public AdLimitDTO getFull() {
        return full;
    }

    /**
     * Stores the given object as is; passing null replaces the non-null default, and getFull then
     * returns null.
     */
    public void setFull(AdLimitDTO full) {
        this.full = full;
    }

    public AdLimitDTO getVideo() {
        return video;
    }

    public void setVideo(AdLimitDTO video) {
        this.video = video;
    }

    public AdLimitDTO getInterstitial() {
        return interstitial;
    }

    public void setInterstitial(AdLimitDTO interstitial) {
        this.interstitial = interstitial;
    }

    public AdLimitDTO getFeed() {
        return feed;
    }

    public void setFeed(AdLimitDTO feed) {
        this.feed = feed;
    }

    public AdLimitDTO getBanner() {
        return banner;
    }

    public void setBanner(AdLimitDTO banner) {
        this.banner = banner;
    }

    public AdLimitDTO getSplash() {
        return splash;
    }

    public void setSplash(AdLimitDTO splash) {
        this.splash = splash;
    }

    public AdLimitDTO getDraw() {
        return draw;
    }

    public void setDraw(AdLimitDTO draw) {
        this.draw = draw;
    }

    public AdLimitDTO getPatch() {
        return patch;
    }

    public void setPatch(AdLimitDTO patch) {
        this.patch = patch;
    }

    /**
     * A static nested class, so it can be created with new AdLimitDTO() without an enclosing
     * HnServiceRiskData.
     */
    public static class AdLimitDTO {
        /**
         * adGroup :
         * limit : []
         * limitAll : 0
         */

        private String adGroup = "";
        /**
         * Starts as an empty, mutable ArrayList; getLimit returns this same list, so adding to it
         * changes the DTO, and setLimit puts the caller's list in its place.
         */
        private List<String> limit = new ArrayList<>();
        /**
         * A primitive int starting at 0, so unlike the list beside it, it can never be null.
         */
        private int limitAll = 0;

        public String getAdGroup() {
            return adGroup;
        }

        public void setAdGroup(String adGroup) {
            this.adGroup = adGroup;
        }

        public List<String> getLimit() {
            return limit;
        }

        public void setLimit(List<String> limit) {
            this.limit = limit;
        }

        public int getLimitAll() {
            return limitAll;
        }

        public void setLimitAll(int limitAll) {
            this.limitAll = limitAll;
        }


    }
}
