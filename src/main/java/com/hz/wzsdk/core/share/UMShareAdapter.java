/*
 * Static bridge to the UMeng social SDK: integer platform types from ContentConfig are mapped to
 * SHARE_MEDIA values, and SDK callbacks are forwarded to HZUMAuthListener or HZShareListener.
 * Authorization calls accept only the configured wechat type and tag each listener call with an
 * action code: 0 for verify, 1 for delete, 2 for fetching user info. Share calls build a
 * ShareAction carrying text, an image or a web link. The share board opens on the main thread and
 * either copies text to the clipboard or shares a web link. The first three methods pass activity
 * lifecycle events to the SDK.
 */
package com.hz.wzsdk.core.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.display.DrawableUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.Map;

public class UMShareAdapter {
    /**
     * Hands the activity result to the SDK instance for this activity; arg1 and arg2 are passed in
     * the same order as the request and result codes of Activity.onActivityResult.
     */
    public static void onActivityResult(Activity act, int arg1, int arg2, Intent data){
        UMShareAPI.get(act).onActivityResult(arg1, arg2, data);
    }
    /**
     * Lets the SDK write its own state into the outgoing bundle of this activity.
     */
    public static void onSaveInstanceState(Activity act, Bundle outState){
        UMShareAPI.get(act).onSaveInstanceState(outState);
    }
    /**
     * Asks the SDK instance for this activity to release what it holds; nothing else in this class
     * is reset.
     */
    public static void release(Activity act){
        UMShareAPI.get(act).release();
    }
    /**
     * Returns false without asking the SDK when the activity is null or the type is not the
     * configured wechat type, so a false result does not tell "not authorized" apart from
     * "unsupported". The SDK instance is obtained with the application context while the check
     * itself is given the activity.
     */
    public static boolean isAuthorize(final Activity act, final int platformType){
        SHARE_MEDIA shareMedia = getAuthorizeShareMedia(platformType);
        if(act==null || shareMedia==null){
            LogUtils.e("[Share] isAuthorize, platform not support, platformType: " + platformType);
            return false;
        }
        return UMShareAPI.get(act.getApplicationContext()).isAuthorize(act, shareMedia);
    }
    /**
     * Uses the same gate as isAuthorize: any type other than the wechat one reports false, even
     * QQ, because the lookup goes through getAuthorizeShareMedia rather than the full share
     * mapping.
     */
    public static boolean isInstall(final Activity act, final int platformType){
        SHARE_MEDIA shareMedia = getAuthorizeShareMedia(platformType);
        if(act==null || shareMedia==null){
            LogUtils.e("[Share] isInstalled, platform not support, platformType: " + platformType);
            return false;
        }
        return UMShareAPI.get(act.getApplicationContext()).isInstall(act, shareMedia);
    }
    /**
     * Starts OAuth for the wechat type; every listener call from this method carries action code 0
     * and the caller's own platformType rather than the SDK's SHARE_MEDIA. On a null activity or
     * unsupported type the listener gets onError synchronously, with a message naming the failed
     * check, and no SDK call is made.
     */
    public static void doOauthVerify(final Activity act, final int platformType, final HZUMAuthListener hzUMAuthListener){
        SHARE_MEDIA shareMedia = getAuthorizeShareMedia(platformType);
        if(act==null || shareMedia==null){
            LogUtils.e("[Share] doOauthVerify, platform not support, platformType: " + platformType);
            if(hzUMAuthListener!=null){
                // The activity check is tested first, so a null activity together with an
                // unsupported type reports "activity is null".
                hzUMAuthListener.onError(platformType, 0, new Throwable(act==null?"activity is null":"shareMedia is null"));
            }
            return;
        }
        UMShareAPI.get(act.getApplicationContext()).doOauthVerify(act, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.d("[Share] UMAuthListener, onStart(), SHARE_MEDIA: " + share_media);
                if(hzUMAuthListener!=null){
                    hzUMAuthListener.onStart(platformType, 0);
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.d("[Share] UMAuthListener, onComplete(), SHARE_MEDIA: " + share_media + ", ACTION: " + i);
                if(hzUMAuthListener!=null){
                    hzUMAuthListener.onComplete(platformType, 0, map);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                LogUtils.e("[Share] UMAuthListener, onError(), SHARE_MEDIA: " + share_media + ", ACTION: " + i, throwable);
                if(hzUMAuthListener!=null){
                    hzUMAuthListener.onError(platformType, 0, throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LogUtils.d("[Share] UMAuthListener, onCancel(), SHARE_MEDIA: " + share_media + ", ACTION: " + i);
                if(hzUMAuthListener!=null){
                    hzUMAuthListener.onCancel(platformType, 0);
                }
            }
        });
    }
    /**
     * Removes the stored authorization and mirrors doOauthVerify, but with action code 1 in every
     * listener call, including the early error.
     */
    public static void deleteOauth(final Activity act, final int platformType, final HZUMAuthListener hzUMAuthListener){
        SHARE_MEDIA shareMedia = getAuthorizeShareMedia(platformType);
        if(act==null || shareMedia==null){
            LogUtils.e("[Share] deleteOauth, platform not support, platformType: " + platformType);
            if(hzUMAuthListener!=null){
                hzUMAuthListener.onError(platformType, 1, new Throwable(act==null?"activity is null":"shareMedia is null"));
            }
            return;
        }
        UMShareAPI.get(act.getApplicationContext()).deleteOauth(act, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.d("[Share] UMAuthListener, onStart(), SHARE_MEDIA: " + share_media);
                if(hzUMAuthListener!=null){
                    hzUMAuthListener.onStart(platformType, 1);
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.d("[Share] UMAuthListener, onComplete(), SHARE_MEDIA: " + share_media + ", ACTION: " + i);
                if(hzUMAuthListener!=null){
                    hzUMAuthListener.onComplete(platformType, 1, map);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                LogUtils.e("[Share] UMAuthListener, onError(), SHARE_MEDIA: " + share_media + ", ACTION: " + i, throwable);
                if(hzUMAuthListener!=null){
                    hzUMAuthListener.onError(platformType, 1, throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LogUtils.d("[Share] UMAuthListener, onCancel(), SHARE_MEDIA: " + share_media + ", ACTION: " + i);
                if(hzUMAuthListener!=null){
                    hzUMAuthListener.onCancel(platformType, 1);
                }
            }
        });
    }
    /**
     * Only the configured wechat type maps to a SHARE_MEDIA here, through getShareMediaType; every
     * other type yields null, which the authorization methods treat as unsupported. Example: if
     * the config gave wechat as 1 and QQ as 3, type 1 returns WEIXIN and type 3 returns null.
     */
    private static SHARE_MEDIA getAuthorizeShareMedia(int platformType) {
        SHARE_MEDIA shareMedia = null;
        if (platformType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat()) {
            shareMedia = getShareMediaType(platformType);
        }
        return shareMedia;
    }
    /**
     * Only logs the map's keys, and only for the wechat type with a non-empty map. Any failure,
     * such as a missing config bean, is caught and logged so the caller's listener in
     * getPlatformInfo still runs.
     */
    private static void saveLocalUserInfo(int platformType, Map<String, String> map) {
        try {
            if(platformType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat() && map!=null && map.size()>0){
               // only the keys are logged, the values carry access tokens
               LogUtils.d("save local user info, keys: " + map.keySet());
            }
        } catch (Throwable e) {
            LogUtils.e("save local user info fail",e);
        }
    }
    /**
     * Fetches the user's profile for the wechat type with action code 2. Here the early listener
     * error is raised before the log line, the reverse of the other two authorization methods.
     */
    public static void getPlatformInfo(final Activity act, final int platformType, final HZUMAuthListener hzUMAuthListener){
        SHARE_MEDIA shareMedia = getAuthorizeShareMedia(platformType);
        if(act==null || shareMedia==null){
            if(hzUMAuthListener!=null){
                hzUMAuthListener.onError(platformType, 2, new Throwable(act==null?"activity is null":"shareMedia is null"));
            }
            LogUtils.e("[Share] getPlatformInfo, platform not support, platformType: " + platformType);
            return;
        }
        UMShareAPI.get(act.getApplicationContext()).getPlatformInfo(act, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.d("[Share] UMAuthListener, onStart(), SHARE_MEDIA: " + share_media);
                if(hzUMAuthListener!=null){
                    hzUMAuthListener.onStart(platformType, 2);
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.d("[Share] UMAuthListener, onComplete(), SHARE_MEDIA: " + share_media + ", ACTION: " + i);
                // Runs before the listener is told of completion; because saveLocalUserInfo
                // catches its own errors, it cannot stop the listener call that follows.
                saveLocalUserInfo(platformType,map);
                if(hzUMAuthListener!=null){
                    hzUMAuthListener.onComplete(platformType, 2, map);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                LogUtils.e("[Share] UMAuthListener, onError(), SHARE_MEDIA: " + share_media + ", ACTION: " + i, throwable);
                if(hzUMAuthListener!=null){
                    hzUMAuthListener.onError(platformType, 2, throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LogUtils.d("[Share] UMAuthListener, onCancel(), SHARE_MEDIA: " + share_media + ", ACTION: " + i);
                if(hzUMAuthListener!=null){
                    hzUMAuthListener.onCancel(platformType, 2);
                }
            }
        });
    }
    /**
     * The board lists four platforms in this order plus one custom copy button; the button's show
     * word is the same label that openShareBoardWebUrl compares against, so changing one requires
     * changing the other. The resource name is given for both the normal and the gray icon.
     */
    private static ShareAction getShareAction(final Activity act){
        return new ShareAction(act).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("复制内容", "复制内容", "umeng_socialize_copyurl", "umeng_socialize_copyurl");
    }
    /**
     * Copies content and webUrl joined by one space, e.g. content "Join now" and webUrl "u" become
     * "Join now u". onStart fires before the copy and onResult after it, and the toast is shown
     * only when a listener was given. A null activity or null clipboard service throws inside the
     * try and is reported through onError.
     */
    private static void setClipboardData(final Activity act, final String content, final String webUrl, final HZShareListener shareListener){
        try {
            if(shareListener!=null){
                shareListener.onStart();
            }
            ClipboardManager cm = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("text", content + " " + webUrl));
            if(shareListener!=null){
                shareListener.onResult();
                ToastUtils.toast("链接已复制，赶紧去分享吧！",Toast.LENGTH_SHORT);
            }
        } catch (Throwable e) {
            if(shareListener!=null){
                shareListener.onError(e.getMessage());
            }
        }
    }
    /**
     * Configuring and opening the board is handed to TaskManager's main-thread runner because it
     * shows UI; the listener is touched only later, from the board's click callback.
     */
    public static void openShareBoardWebUrl(final Activity act, final String title, final String content, final String webUrl, final String thumbImgUrl, final HZShareListener shareListener){
        final ShareAction shareAction = getShareAction(act);
        if(shareAction==null){
            if(shareListener!=null){
                shareListener.onError("share action is null!!!");
            }
            return;
        }
        TaskManager.getInstance().runOnMainThread(new Worker() {
            @Override
            public void work(Object... args) {
                shareAction.setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Board items are told apart by their display word: the copy button routes
                        // to the clipboard, and every other item shares the web link to the
                        // SHARE_MEDIA the board reports for it.
                        if(snsPlatform.mShowWord.equals("复制内容")){
                            setClipboardData(act, content, webUrl, shareListener);
                        }else{
                            shareWebUrl(act, share_media, webUrl, thumbImgUrl, title, content, shareListener);
                        }
                    }
                });
                // Circular item backgrounds; all other board settings stay at their defaults.
                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                shareAction.open(config);
            }
        });
    }
    /**
     * Maps the integer type with getShareMediaType; an unmatched type becomes a null platform that
     * is still passed on to the SDK.
     */
    public static void shareText(final Activity act, final int shareMediaType, String content, final HZShareListener shareListener){
        shareText(act,getShareMediaType(shareMediaType),content,shareListener);
    }
    /**
     * Branches are tested in the order wechat, wechat circle, QQ, QZone, so if two config values
     * were equal the earlier branch wins; any other value returns null.
     */
    private static SHARE_MEDIA getShareMediaType(int shareMediaType){
        SHARE_MEDIA shareMedia = null;
        if(shareMediaType ==ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat()){
            shareMedia = SHARE_MEDIA.WEIXIN;
        }else if(shareMediaType ==ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat_circle()){
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        }else if(shareMediaType ==ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qq()){
            shareMedia = SHARE_MEDIA.QQ;
        }else if(shareMediaType ==ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qzone()){
            shareMedia = SHARE_MEDIA.QZONE;
        }
        return shareMedia;
    }
    /**
     * Reverse of the mapping above; any SHARE_MEDIA outside the four, including null, yields 0.
     */
    private static int getShareMediaType(SHARE_MEDIA shareMedia){
        int type = 0;
        if(shareMedia== SHARE_MEDIA.WEIXIN){
            type = ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat();
        }else if(shareMedia== SHARE_MEDIA.WEIXIN_CIRCLE){
            type = ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat_circle();
        }else if(shareMedia== SHARE_MEDIA.QQ){
            type = ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qq();
        }else if(shareMedia== SHARE_MEDIA.QZONE){
            type = ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qzone();
        }
        return type;
    }
    /**
     * Any exception while building or starting the share is caught and reported through onError
     * with its message; errors the SDK detects later arrive separately through the callback's
     * onError.
     */
    public static void shareText(final Activity act, final SHARE_MEDIA shareMedia, String content, final HZShareListener shareListener){
        try{
            // Text, platform and callback are set on one ShareAction chain; share() starts it and
            // the callback then maps SDK events one-to-one onto the HZShareListener.
            new ShareAction(act).withText(content).setPlatform(shareMedia).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    LogUtils.d("[Share] shareText, share onStart(): "+share_media);
                    if(shareListener!=null){
                        shareListener.onStart();
                    }
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    LogUtils.d("[Share] shareText, share onResult(): "+share_media);
                    if(shareListener!=null){
                        shareListener.onResult();
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    LogUtils.e("[Share] shareText, share onError(): "+share_media, throwable);
                    if(shareListener!=null){
                        shareListener.onError(throwable.getMessage());
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    LogUtils.d("[Share] shareText, share onCancel(): "+share_media);
                    if(shareListener!=null){
                        shareListener.onCancel();
                    }
                }
            }).share();
        }catch (Throwable e){
            LogUtils.e("[Share] shareText, share fail",e);
            if(shareListener!=null){
                shareListener.onError(e.getMessage());
            }
        }
    }
    public static void shareImageNet(final Activity act, final int shareMediaType, String imgUrl, String thumbUrl, final HZShareListener shareListener){
        shareImageNet(act,getShareMediaType(shareMediaType), imgUrl, thumbUrl, shareListener);
    }
    /**
     * Both the image and its thumbnail are created from the given URLs with the activity; the
     * callback forwarding and the catch block match shareText.
     */
    private static void shareImageNet(final Activity act, final SHARE_MEDIA shareMedia, String imgUrl, String thumbUrl, final HZShareListener shareListener){
        try{
            UMImage umImage = new UMImage(act, imgUrl);
            umImage.setThumb(new UMImage(act,thumbUrl));
            new ShareAction(act).withMedia(umImage).setPlatform(shareMedia).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    LogUtils.d("[Share] shareImageNet, share onStart(): "+share_media);
                    if(shareListener!=null){
                        shareListener.onStart();
                    }
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    LogUtils.d("[Share] shareImageNet, share onResult(): "+share_media);
                    if(shareListener!=null){
                        shareListener.onResult();
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    LogUtils.e("[Share] shareImageNet, share onError(): "+share_media, throwable);
                    if(shareListener!=null){
                        shareListener.onError(throwable.getMessage());
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    LogUtils.d("[Share] shareImageNet, share onCancel(): "+share_media);
                    if(shareListener!=null){
                        shareListener.onCancel();
                    }
                }
            }).share();
        }catch (Throwable e){
            LogUtils.e("[Share] shareImageNet, share fail",e);
            if(shareListener!=null){
                shareListener.onError(e.getMessage());
            }
        }
    }
    /**
     * Integer-type entry point; an unmatched type gives the same null platform as the int
     * shareText overload.
     */
    public static void shareWebUrl(final Activity act, final int shareMediaType, String url, String thumbImgUrl, String title, String content, final HZShareListener shareListener){
        shareWebUrl(act,getShareMediaType(shareMediaType),url,thumbImgUrl,title,content,shareListener);
    }
    /**
     * Also called from the share board with the SHARE_MEDIA of the tapped item. The link card gets
     * its title, description and thumbnail before the ShareAction is built.
     */
    public static void shareWebUrl(final Activity act, final SHARE_MEDIA shareMedia, String url, String thumbImgUrl, String title, String content, final HZShareListener shareListener){
        try {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setDescription(content);
            // TextUtils.isEmpty is true for both null and "", so either falls back to the app icon
            // converted to a bitmap.
            if (!TextUtils.isEmpty(thumbImgUrl)) {
                web.setThumb(new UMImage(act, thumbImgUrl));
            } else {
                web.setThumb(new UMImage(act, DrawableUtils.toBitmap(AppUtils.getAppIcon())));
            }
            new ShareAction(act).withMedia(web).setPlatform(shareMedia).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    LogUtils.d("[Share] shareWebUrl, share onStart(): "+share_media);
                    if(shareListener!=null){
                        shareListener.onStart();
                    }
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    LogUtils.d("[Share] shareWebUrl, share onResult(): "+share_media);
                    if(shareListener!=null){
                        shareListener.onResult();
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    LogUtils.e("[Share] shareWebUrl, share onError(): "+share_media, throwable);
                    if(shareListener!=null){
                        shareListener.onError(throwable.getMessage());
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    LogUtils.d("[Share] shareWebUrl, share onCancel(): "+share_media);
                    if(shareListener!=null){
                        shareListener.onCancel();
                    }
                }
            }).share();
        }catch (Throwable e){
            LogUtils.e("[Share] shareWebUrl, share fail",e);
            if(shareListener!=null){
                shareListener.onError(e.getMessage());
            }
        }
    }
}
