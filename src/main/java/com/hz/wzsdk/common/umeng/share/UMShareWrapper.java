/*
 * Turns the SDK's own media descriptions into Umeng share objects and starts shares through
 * Umeng's ShareAction. Each private create method copies one media type's fields onto the matching
 * Umeng object and throws IllegalArgumentException when given null. The public share overloads set
 * one platform, attach text or the built media, hand over the caller's listener and call share.
 * shareOnBoard instead opens Umeng's share board for a list of platforms with a fixed web link.
 */
package com.hz.wzsdk.common.umeng.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.umeng.share.media.ImageMedia;
import com.hz.wzsdk.common.umeng.share.media.ImageTextMedia;
import com.hz.wzsdk.common.umeng.share.media.MusicMedia;
import com.hz.wzsdk.common.umeng.share.media.QQMiniMedia;
import com.hz.wzsdk.common.umeng.share.media.TextMedia;
import com.hz.wzsdk.common.umeng.share.media.VideoMedia;
import com.hz.wzsdk.common.umeng.share.media.WebMedia;
import com.hz.wzsdk.common.umeng.share.media.WxMinMedia;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMQQMini;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class UMShareWrapper {
    /**
     * Takes the first usable image source in this order: URL, nonzero getRedId, file, then an
     * unrecycled bitmap. For example, media holding both a URL and a bitmap shares the URL. Media
     * with none of these throws.
     */
    private static UMImage createImageMedia(Context context, ImageMedia imageMedia){
        if (imageMedia != null){
            if (!TextUtils.isEmpty(imageMedia.getImageUrl())){
                return new UMImage(context, imageMedia.getImageUrl());
            }else if (imageMedia.getRedId() != 0){
                return new UMImage(context, imageMedia.getRedId());
            }else if (imageMedia.getImageFile() != null){
                return new UMImage(context, imageMedia.getImageFile());
            }else if (imageMedia.getBitmap() != null && !imageMedia.getBitmap().isRecycled()){
                return new UMImage(context, imageMedia.getBitmap());
            }else {
                throw new IllegalArgumentException("ImageMedia data is invalid");
            }
        }else {
            throw new IllegalArgumentException("ImageMedia is null");
        }
    }

    /**
     * Builds a UMusic from musicUrl and copies the title, thumbnail, description and target URL
     * onto it; only null media is rejected, and empty fields pass through unchecked.
     */
    private static UMusic createMusicMedia(Context context, MusicMedia musicMedia){
        if (musicMedia != null){
            UMusic music = new UMusic(musicMedia.musicUrl);
            music.setTitle(musicMedia.title);
            music.setThumb(new UMImage(context, musicMedia.thumb));
            music.setDescription(musicMedia.desc);
            music.setmTargetUrl(musicMedia.targetUrl);
            return music;
        }else {
            throw new IllegalArgumentException("MusicMedia is null");
        }
    }

    private static UMVideo createVideoMedia(Context context, VideoMedia videoMedia){
        if (videoMedia != null){
            // Same mapping as music, except that no target URL is set.
            UMVideo video = new UMVideo(videoMedia.videoUrl);
            video.setTitle(videoMedia.title);
            video.setThumb(new UMImage(context, videoMedia.thumb));
            video.setDescription(videoMedia.desc);
            return video;
        }else {
            throw new IllegalArgumentException("VideoMedia is null");
        }
    }

    /**
     * Builds a WeChat mini-program card from minUrl; null input throws before any field is read.
     */
    private static UMMin createMinMedia(Context context, WxMinMedia wxMinMedia){
        if (wxMinMedia != null){
            UMMin umMin = new UMMin(wxMinMedia.minUrl);
            // 小程序消息封面图片
            umMin.setThumb(new UMImage(context, wxMinMedia.thumb));
            // 小程序消息title
            umMin.setTitle(wxMinMedia.title);
            // 小程序消息描述
            umMin.setDescription(wxMinMedia.desc);
            // 小程序页面路径
            umMin.setPath(wxMinMedia.appPath);
            // 小程序原始id
            umMin.setUserName(wxMinMedia.username);
            return umMin;
        }else {
            throw new IllegalArgumentException("WxMinMedia is null");
        }
    }

    /**
     * Same shape as the WeChat card, but the mini program is identified through setMiniAppId with
     * appid instead of a user name.
     */
    private static UMQQMini createQQMiniMedia(Context context, QQMiniMedia qqMiniMedia){
        if (qqMiniMedia != null){
            UMQQMini umqqMini = new UMQQMini(qqMiniMedia.miniUrl);
            umqqMini.setThumb(new UMImage(context, qqMiniMedia.thumb));
            umqqMini.setTitle(qqMiniMedia.title);
            umqqMini.setDescription(qqMiniMedia.desc);
            umqqMini.setMiniAppId(qqMiniMedia.appid);
            umqqMini.setPath(qqMiniMedia.appPath);
            return umqqMini;
        }else {
            throw new IllegalArgumentException("QQMiniMedia is null");
        }
    }

    /**
     * Builds a web link card; the thumbnail is wrapped in a UMImage like the other media types.
     */
    private static UMWeb createWebMedia(Context context, WebMedia webMedia){
        if (webMedia != null){
            UMWeb umWeb = new UMWeb(webMedia.webUrl);
            umWeb.setTitle(webMedia.title);
            umWeb.setThumb(new UMImage(context, webMedia.thumb));
            umWeb.setDescription(webMedia.desc);
            return umWeb;
        }else {
            throw new IllegalArgumentException("WebMedia is null");
        }
    }

    /**
     * Shares plain text to one platform; the listener receives Umeng's start, result, error and
     * cancel callbacks.
     */
    public static void share(Activity activity, SHARE_MEDIA share_media, String shareText, UMShareListener umShareListener){
        new ShareAction(activity)
                .setPlatform(share_media)
                .withText(shareText)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Opens Umeng's share board at the bottom of the screen listing only the platforms in
     * shareList; whichever one the user picks shares the fixed web media built below, not caller
     * content.
     */
    public static void shareOnBoard(final Activity activity, SHARE_MEDIA[] shareList, UMShareListener umShareListener){
        ShareAction action = new ShareAction(activity);

        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);

        // Link, title, description and thumbnail are hard-coded here, so callers cannot choose
        // what the board shares.
        WebMedia webMedia = new WebMedia();
        webMedia.webUrl = "https://image.baidu.com/";
        webMedia.title = "百度图片";
        webMedia.desc = "asfasf a";
        webMedia.thumb = "https://image.baidu.com/search/albumsdetail?tn=albumsdetail&word=%E6%B8%90%E5%8F%98%E9%A3%8E%E6%A0%BC%E6%8F%92%E7%94%BB&fr=albumslist&album_tab=%E8%AE%BE%E8%AE%A1%E7%B4%A0%E6%9D%90&album_id=409&rn=30";

        // setDisplayList decides which platforms appear, and open shows the board with config
        // instead of sharing directly.
        action.setDisplayList(shareList).withMedia(createWebMedia(activity, webMedia))
        .setCallback(umShareListener).open(config);
    }

    /**
     * Unlike the String overload, a null TextMedia throws instead of reaching ShareAction.
     */
    public static void share(Activity activity, SHARE_MEDIA share_media, TextMedia textMedia, UMShareListener umShareListener){
        if (textMedia != null){
            new ShareAction(activity)
                    .setPlatform(share_media)
                    .withText(textMedia.text)
                    .setCallback(umShareListener)
                    .share();
        }else {
            throw new IllegalArgumentException("TextMedia is null");
        }
    }

    /**
     * A null or sourceless ImageMedia makes createImageMedia throw while the chain is being built,
     * so share is never called.
     */
    public static void share(Activity activity, SHARE_MEDIA share_media, ImageMedia imageMedia, UMShareListener umShareListener){
        new ShareAction(activity)
                .setPlatform(share_media)
                .withMedia(createImageMedia(activity, imageMedia))
                .setCallback(umShareListener)
                .share();
    }

    /**
     * ImageTextMedia is passed as the image as well, so its image source follows the same order as
     * ImageMedia; getText is evaluated first, so a null argument throws NullPointerException
     * rather than IllegalArgumentException.
     */
    public static void share(Activity activity, SHARE_MEDIA share_media, ImageTextMedia imageTextMedia, UMShareListener umShareListener){
        new ShareAction(activity)
                .setPlatform(share_media)
                .withText(imageTextMedia.getText())
                .withMedia(createImageMedia(activity, imageTextMedia))
                .setCallback(umShareListener)
                .share();
    }

    /**
     * The video, music and both mini-program overloads follow the image overload: build the Umeng
     * object, attach it and share, with builder exceptions reaching the caller.
     */
    public static void share(Activity activity, SHARE_MEDIA share_media, VideoMedia videoMedia, UMShareListener umShareListener){
        new ShareAction(activity)
                .setPlatform(share_media)
                .withMedia(createVideoMedia(activity, videoMedia))
                .setCallback(umShareListener)
                .share();
    }

    public static void share(Activity activity, SHARE_MEDIA share_media, MusicMedia musicMedia, UMShareListener umShareListener){
        new ShareAction(activity)
                .setPlatform(share_media)
                .withMedia(createMusicMedia(activity, musicMedia))
                .setCallback(umShareListener)
                .share();
    }

    public static void share(Activity activity, SHARE_MEDIA share_media, WxMinMedia wxMinMedia, UMShareListener umShareListener){
        new ShareAction(activity)
                .setPlatform(share_media)
                .withMedia(createMinMedia(activity, wxMinMedia))
                .setCallback(umShareListener)
                .share();
    }

    public static void share(Activity activity, SHARE_MEDIA share_media, QQMiniMedia qqMiniMedia, UMShareListener umShareListener){
        new ShareAction(activity)
                .setPlatform(share_media)
                .withMedia(createQQMiniMedia(activity, qqMiniMedia))
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Only this overload checks content: an empty webUrl shows a toast, shares nothing and never
     * calls the listener, while a null webMedia throws NullPointerException on the field read.
     */
    public static void share(Activity activity, SHARE_MEDIA share_media, WebMedia webMedia, UMShareListener umShareListener){
        if (!TextUtils.isEmpty(webMedia.webUrl)) {
            new ShareAction(activity)
                    .setPlatform(share_media)
                    .withMedia(createWebMedia(activity, webMedia))
                    .setCallback(umShareListener)
                    .share();
        }else {
            ToastUtils.toast("分享信息有误，请稍后重试");
        }
    }
}
