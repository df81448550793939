/*
 * A static facade for third-party login and sharing. Every method passes its arguments unchanged
 * to the matching method of UMShareAdapter and adds no logic of its own. Authorization and sharing
 * results reach the caller only through the HZUMAuthListener or HZShareListener passed in. The
 * activity hooks at the end give the adapter the host activity's result, saved state and release
 * events.
 */
package com.hz.wzsdk.core.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class HZUMShare {
    //    1.第三方授权与登录

    /**
     * 授权接口
     *
     * @param platformType 授权类型
     */
    public static void doOauthVerify(Activity activity, int platformType, HZUMAuthListener authListener) {
        // Returns at once. The authorization outcome is delivered later through authListener, not
        // through a return value.
        UMShareAdapter.doOauthVerify(activity, platformType, authListener);
    }

    /**
     * 删除授权接口
     *
     * @param platformType 授权类型
     */
    public static void deleteOauth(Activity activity, int platformType, HZUMAuthListener authListener) {
        UMShareAdapter.deleteOauth(activity, platformType, authListener);
    }

    /**
     * 获取授权用户信息
     *
     * @param platformType 授权类型
     */
    public static void getPlatformInfo(Activity activity, int platformType, HZUMAuthListener authListener) {
        UMShareAdapter.getPlatformInfo(activity, platformType, authListener);
    }

    /**
     * 根据参数判断是否授权
     *
     * @param platformType 授权类型
     * @return true授权，false未授权
     */
    public static boolean isAuthorize(Activity activity, int platformType) {
        // The answer comes straight from UMShareAdapter for the given platform type. This class
        // does no caching or checking of its own.
        return UMShareAdapter.isAuthorize(activity, platformType);
    }

    /**
     * Reports whether the client app for platformType is installed, as UMShareAdapter decides it.
     * The same int platform codes are used as in the other methods.
     */
    public static boolean isInstall(Activity activity, int platformType) {
        return UMShareAdapter.isInstall(activity, platformType);
    }



    //    2.第三方分享

    /**
     * 分享文本
     *
     * @param platformType 分享类型
     */
    public static void shareText(Activity activity, int platformType, String content, HZShareListener shareListener) {
        UMShareAdapter.shareText(activity, platformType, content, shareListener);
    }

    /**
     * 分享网络图片
     *
     * @param platformType 分享类型
     */
    public static void shareImageNet(Activity activity, int platformType, String imageUrl, String thumbImgUrl, HZShareListener shareListener) {
        UMShareAdapter.shareImageNet(activity, platformType, imageUrl, thumbImgUrl, shareListener);
    }

    /**
     * 分享链接
     *
     * @param dstPlatformType 分享类型
     */
    public static void shareWebUrl(Activity activity, int dstPlatformType, String webUrl, String thumbImgUrl, String title, String desc,
                                   HZShareListener shareListener) {
        UMShareAdapter.shareWebUrl(activity, dstPlatformType, webUrl, thumbImgUrl, title, desc, shareListener);
    }

    /***
     * 打开分享面板分享链接
     */
    public static void openShareBoardWebUrl(Activity activity, String title, String text, String webUrl, String thumbImgUrl, HZShareListener shareListener) {
        UMShareAdapter.openShareBoardWebUrl(activity, title, text, webUrl, thumbImgUrl, shareListener);
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  返回码
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The host activity's result goes unchanged to UMShareAdapter with its request code,
        // result code and data. Nothing is filtered or interpreted here.
        UMShareAdapter.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {
        // Hands the outgoing Bundle to UMShareAdapter so it can write its own state into it.
        UMShareAdapter.onSaveInstanceState(activity, outState);
    }

    public static void release(Activity activity) {
        // Passes the activity to UMShareAdapter so it can let go of what it holds for that
        // activity.
        UMShareAdapter.release(activity);
    }
}
