/*
 * Enumerates ad formats, each pairing a numeric code with a Chinese description; codes run 0 to 7,
 * then jump to 11 for NOVEL.
 */
package com.hz.ad.sdk.type;

/**
 * @ClassName HZAdType
 * @Description 广告类型
 */
public enum HZAdType {

    UNKNOW(0, "未知"),
    REWARD_VIDEO(1, "激励视频"),
    FULL_VIDEO(2, "全屏视频"),
    SPLASH(3, "开屏"),
    BANNER(4, "横幅"),
    INTERSTITIAL(5, "插屏"),
    FEED(6, "信息流"),
    DRAW(7, "draw视频"),
    NOVEL(11, "小说");

    public int index;
    public String desc;

    HZAdType(int index, String desc) {
        this.index = index;
        this.desc = desc;
    }

    /**
     * @return 广告类型值
     */
    public int indexOf() {
        // Returns the same value as the public index field.
        return index;
    }
}
