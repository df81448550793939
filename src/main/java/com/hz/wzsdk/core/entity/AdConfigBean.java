/*
 * Serializable set of configuration strings: IDs named after splash, banner, interstitial, feed,
 * full, draw and reward, an app id and key, voice, novel and share variants, and a nested
 * AdConfigBqGameConfig. Apart from getGame, every accessor stores or returns its field unchanged
 * with no checks, so unset values read as null. getGame never returns null, because a missing
 * nested config is replaced by a fresh empty one on each call.
 */
package com.hz.wzsdk.core.entity;

import java.io.Serializable;

public class AdConfigBean implements Serializable {
    /**
     * Left null until setGame is called; getGame hides that null from callers.
     */
    private AdConfigBqGameConfig game;
    /**
     * Plain ID strings; none is validated or given a default, so callers must handle null.
     */
    private String splashID;
    private String bannerID;
    private String interstitialID;
    private String feedID;
    private String feedSelfID;
    private String fullID;
    private String drawID;
    private String rewardID;
    /**
     * App-level id and key, stored as given, like the IDs above.
     */
    private String appid;
    private String appkey;
    /**
     * A second banner ID beside bannerID; the two are separate fields with separate accessors and
     * never affect each other.
     */
    private String bannerID2;
    /**
     * Held as a raw string; nothing in this class parses it, so its format is fixed by whatever
     * code reads it.
     */
    private String defaultSplashConfig;
    private String interstitialContinuousID;

    public String getVoiceResourceId() {
        return voiceResourceId;
    }

    public void setVoiceResourceId(String voiceResourceId) {
        this.voiceResourceId = voiceResourceId;
    }

    /**
     * The three voice fields are declared between their accessors: voiceResourceId here,
     * voiceAppId and voiceAppKey further down.
     */
    private String voiceResourceId;

    public String getVoiceAppKey() {
        return voiceAppKey;
    }

    public void setVoiceAppKey(String voiceAppKey) {
        this.voiceAppKey = voiceAppKey;
    }

    public String getVoiceAppId() {
        return voiceAppId;
    }

    public void setVoiceAppId(String voiceAppId) {
        this.voiceAppId = voiceAppId;
    }

    private String voiceAppId;
    private String voiceAppKey;

    /**
     * Novel settings are an app id and a position id, both plain strings.
     */
    private String novelAppId;
    private String novelPositionId;

    public String getNovelAppId() {
        return novelAppId;
    }

    public void setNovelAppId(String novelAppId) {
        this.novelAppId = novelAppId;
    }

    public String getNovelPositionId() {
        return novelPositionId;
    }

    public void setNovelPositionId(String novelPositionId) {
        this.novelPositionId = novelPositionId;
    }

    /**
     * Share variants of the IDs above. Each is independent of its counterpart without "Share", so
     * setting one never fills the other.
     */
    private String rewardShareID;
    private String feedShareID;
    private String fullShareID;
    private String feedDialogShareID;
    private String interstitialShareID;
    private String splashShareID;
    private String bannerShareID;

    public String getInterstitialContinuousID() {
        return interstitialContinuousID;
    }

    public void setInterstitialContinuousID(String interstitialContinuousID) {
        this.interstitialContinuousID = interstitialContinuousID;
    }

    public String getDefaultSplashConfig() {
        return defaultSplashConfig;
    }

    public void setDefaultSplashConfig(String defaultSplashConfig) {
        this.defaultSplashConfig = defaultSplashConfig;
    }

    public String getBannerID2() {
        return bannerID2;
    }

    public void setBannerID2(String bannerID2) {
        this.bannerID2 = bannerID2;
    }

    public String getBannerShareID() {
        return bannerShareID;
    }

    public void setBannerShareID(String bannerShareID) {
        this.bannerShareID = bannerShareID;
    }

    public String getFeedDialogShareID() {
        return feedDialogShareID;
    }

    public void setFeedDialogShareID(String feedDialogShareID) {
        this.feedDialogShareID = feedDialogShareID;
    }

    public String getSplashShareID() {
        return splashShareID;
    }

    public void setSplashShareID(String splashShareID) {
        this.splashShareID = splashShareID;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getRewardShareID() {
        return rewardShareID;
    }

    public void setRewardShareID(String rewardShareID) {
        this.rewardShareID = rewardShareID;
    }

    public String getFeedShareID() {
        return feedShareID;
    }

    public void setFeedShareID(String feedShareID) {
        this.feedShareID = feedShareID;
    }

    public String getFullShareID() {
        return fullShareID;
    }

    public void setFullShareID(String fullShareID) {
        this.fullShareID = fullShareID;
    }

    public String getInterstitialShareID() {
        return interstitialShareID;
    }

    public void setInterstitialShareID(String interstitialShareID) {
        this.interstitialShareID = interstitialShareID;
    }

    public AdConfigBqGameConfig getGame() {
        // A missing nested config yields a new empty instance that is not stored. Each call then
        // returns a different object, and values set on it are lost. For example, with game null,
        // getGame().setCsjFullId("x") followed by getGame().getCsjFullId() gives null. Call
        // setGame to keep changes.
        if (game == null) {
            return new AdConfigBqGameConfig();
        }
        return game;
    }

    public void setGame(AdConfigBqGameConfig game) {
        this.game = game;
    }

    public String getSplashID() {
        return splashID;
    }

    public void setSplashID(String splashID) {
        this.splashID = splashID;
    }

    public String getBannerID() {
        return bannerID;
    }

    public void setBannerID(String bannerID) {
        this.bannerID = bannerID;
    }

    public String getInterstitialID() {
        return interstitialID;
    }

    public void setInterstitialID(String interstitialID) {
        this.interstitialID = interstitialID;
    }

    public String getFeedID() {
        return feedID;
    }

    public void setFeedID(String feedID) {
        this.feedID = feedID;
    }

    public String getFeedSelfID() {
        return feedSelfID;
    }

    public void setFeedSelfID(String feedSelfID) {
        this.feedSelfID = feedSelfID;
    }

    public String getFullID() {
        return fullID;
    }

    public void setFullID(String fullID) {
        this.fullID = fullID;
    }

    public String getDrawID() {
        return drawID;
    }

    public void setDrawID(String drawID) {
        this.drawID = drawID;
    }

    public String getRewardID() {
        return rewardID;
    }

    public void setRewardID(String rewardID) {
        this.rewardID = rewardID;
    }

    /**
     * As a non-static inner class, each instance is tied to an enclosing AdConfigBean, which is
     * why getGame can create one with a plain new. Code elsewhere needs an outer instance to
     * construct it.
     */
    public class AdConfigBqGameConfig implements Serializable {

        /**
         * Five ID strings declared around their accessors, none given a default.
         */
        private String csjInterstitialId;

        public String getCsjFullId() {
            return csjFullId;
        }

        public void setCsjFullId(String csjFullId) {
            this.csjFullId = csjFullId;
        }

        private String csjFullId;

        public String getCsjInterstitialId() {
            return csjInterstitialId;
        }

        public void setCsjInterstitialId(String csjInterstitialId) {
            this.csjInterstitialId = csjInterstitialId;
        }

        public String getCsjRewardId() {
            return csjRewardId;
        }

        public void setCsjRewardId(String csjRewardId) {
            this.csjRewardId = csjRewardId;
        }

        public String getGdtInterstitialId() {
            return gdtInterstitialId;
        }

        public void setGdtInterstitialId(String gdtInterstitialId) {
            this.gdtInterstitialId = gdtInterstitialId;
        }

        public String getGdtRewardId() {
            return gdtRewardId;
        }

        public void setGdtRewardId(String gdtRewardId) {
            this.gdtRewardId = gdtRewardId;
        }

        private String csjRewardId;
        private String gdtInterstitialId;
        private String gdtRewardId;
    }
}
