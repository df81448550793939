package com.hz.wzsdk.core.ad;

/**
 * Every callback carries the request id, so one listener can tell several requests apart.
 */
public interface OnMixAdCallback {
    /**
     * 广告展示
     *
     * @param id
     * @param info
     */
    void onAdShown(int id, WzAdInfo info);

    /**
     * 广告奖励
     *
     * @param id
     */
    void onReward(int id);

    /**
     * 关闭输出结果
     *
     * @param id 请求的ID
     */
    void onAdClose(int id);

    /**
     * 广告错误输出
     *
     * @param id
     * @param desc
     */
    void onAdFailed(int id, String desc);

}
