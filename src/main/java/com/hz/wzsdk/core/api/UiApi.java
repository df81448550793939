/*
 * Builds floating BaseWindow views for a given activity and places each one with setPosition.
 * Positions come from dimension resources, and most x values are measured back from the right edge
 * of the default display. Some views get click handlers that ignore fast double clicks and then
 * start a flow through LaunchApi or QuickManager for the tapping activity. The single shared
 * instance keeps the last built jw-school, join-group, short-video and download views in fields.
 * Their builders call isHeld and return null instead of building again while the stored view's
 * activity is still running.
 */
package com.hz.wzsdk.core.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.window.FloatDownLoadWindowView;
import com.hz.wzsdk.core.ui.window.FloatImAdView;
import com.hz.wzsdk.core.ui.window.FloatWithdrawalWindowView;
import com.hz.wzsdk.core.ui.window.JoinGroupView;
import com.hz.wzsdk.core.ui.window.JwSchoolView;
import com.hz.wzsdk.core.ui.window.ShortVideoFloatBallView;

public class UiApi {
    /**
     * Created on the first getInstance call and never cleared here, so the view fields below
     * outlive any one activity.
     */
    private static UiApi mInstance;

    /**
     * This field is public and mutable, so outside code can replace it or set it to null, which
     * changes whether buildJwSchoolFloat rebuilds.
     */
    public JwSchoolView jwSchoolView;

    private JoinGroupView joinGroupView;

    /**
     * Written by buildImAdViewFloat but never checked with isHeld, so each call replaces it.
     */
    private FloatImAdView floatImAdView;

    public ShortVideoFloatBallView shortVideoFloatBallView;

    public FloatDownLoadWindowView downLoadWindowView;

    private UiApi() {
    }

    public static UiApi getInstance() {
        if (mInstance == null) {
            mInstance = new UiApi();
        }
        return mInstance;
    }

    /**
     * This view is not stored and not guarded by isHeld, so every call yields a new view at x 0,
     * with y taken from dp_250.
     */
    public BaseWindow buildWithdrawalFloat(Activity activity) {
        FloatWithdrawalWindowView view = new FloatWithdrawalWindowView(activity);
        view.setPosition(0, (int) ResUtils.getDimens(R.dimen.dp_250));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the second tap of a quick double tap so the withdrawal page is not
                // launched twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.WITHDRAWAL);
            }
        });
        return view;
    }

    /**
     * True while the held view's activity is still running; a view of a finished activity is
     * rebuilt for the next one.
     */
    private static boolean isHeld(BaseWindow view) {
        // A null view, or one whose stored activity reference is now empty, counts as not held,
        // which lets the builder create a fresh view.
        Activity activity = view == null ? null : view.mActivity.get();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Returns null when a view is already held for an activity that is still running, so callers
     * must handle null rather than add a second window.
     */
    public BaseWindow buildJwSchoolFloat(Activity activity) {
        if (isHeld(jwSchoolView)) {
            return null;
        }
        jwSchoolView = new JwSchoolView(activity);
        jwSchoolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                //教务起点
                QuickManager.INSTANCE.startWithAndroid(activity, "JW_SCHOOL");
            }
        });
        // Width is read from the base context's window manager once, at build time, so the
        // position is fixed when the view is built.
        WindowManager windowManager = (WindowManager) activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        // x is the display width minus dp_60 truncated to int. For example, a 1080 px display and
        // a 180 px dimension give x = 900, which puts the view near the right edge; y comes from
        // dp_170.
        jwSchoolView.setPosition(windowManager.getDefaultDisplay().getWidth() - (int) ResUtils.getDimens(R.dimen.dp_60), (int) ResUtils.getDimens(R.dimen.dp_170));
        return jwSchoolView;
    }

    public BaseWindow buildJoinGroupFloat(Activity activity) {
        if (isHeld(joinGroupView)) {
            return null;
        }
        MineInfo minInfo = MineInfoDispatcher.getInstance().getMinInfo();
        // Beyond the held check, the view is built only when mine info is present and its join
        // flag is non-zero. Either failing case returns null, just as the held case does.
        if (null == minInfo || minInfo.getIsJoinShow() == 0) {
            return null;
        }
        joinGroupView = new JoinGroupView(activity);
        joinGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                //加入群聊
                QuickManager.INSTANCE.startWithAndroid(activity, "JOIN_GROUP");
            }
        });
        WindowManager windowManager = (WindowManager) activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        joinGroupView.setPosition(windowManager.getDefaultDisplay().getWidth() - (int) ResUtils.getDimens(R.dimen.dp_83), (int) ResUtils.getDimens(R.dimen.dp_577));
        return joinGroupView;
    }

    public BaseWindow buildImAdViewFloat(Activity activity) {
        // Unlike the other stored views there is no isHeld check here, so a second call builds
        // another view and overwrites the field.
        floatImAdView = new FloatImAdView(activity);
        WindowManager windowManager = (WindowManager) activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        floatImAdView.setPosition(windowManager.getDefaultDisplay().getWidth() - (int) ResUtils.getDimens(R.dimen.dp_76), (int) ResUtils.getDimens(R.dimen.dp_200));
        return floatImAdView;
    }


    public BaseWindow buildShortVideoFloat(Activity activity) {
        // Same rule as the jw-school view: returns null while the stored view's activity is
        // running.
        if (isHeld(shortVideoFloatBallView)) return null;
        shortVideoFloatBallView = new ShortVideoFloatBallView(activity);
        WindowManager windowManager = (WindowManager) activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        shortVideoFloatBallView.setPosition(windowManager.getDefaultDisplay().getWidth() - (int) ResUtils.getDimens(R.dimen.dp_80), (int) ResUtils.getDimens(R.dimen.dp_78));
        return shortVideoFloatBallView;
    }

    public BaseWindow buildDownLoadFloat(Activity activity) {
        if (isHeld(downLoadWindowView)) return null;
        downLoadWindowView = new FloatDownLoadWindowView(activity);
        downLoadWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        WindowManager windowManager = (WindowManager) activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        downLoadWindowView.setPosition(windowManager.getDefaultDisplay().getWidth() - (int) ResUtils.getDimens(R.dimen.dp_56), (int) ResUtils.getDimens(R.dimen.dp_560));


        return downLoadWindowView;
    }


    /**
     * 移除短视频图
     */
    public void removeShortVideoFloat() {
        // reset is called on the stored view, but the field still holds it, so
        // buildShortVideoFloat keeps returning null until that view's activity finishes.
        if (null != shortVideoFloatBallView)
            shortVideoFloatBallView.reset();
    }


    /***
     * 悬浮球
     */
    public enum FloatEnum {
        /**
         * Codes are not unique, since RED and FLOAT_RED both use 4, so a code alone cannot pick
         * out one constant; each key equals its constant's name.
         */
        EXCHANGE(0, "EXCHANGE"),               //兑换
        INVITE(1, "INVITE"),                   //邀请
        WITHDRAWAL(2, "WITHDRAWAL"),           //提现
        ONE(3, "ONE"),                         //见面礼
        RED(4, "RED"),                         //见面礼
        FLOAT_RED(4, "FLOAT_RED"),             //红包赚钱
        HOME(5, "HOME"),                       //趣动赚
        EARN_APP(6, "EARN_APP"),               //玩应用赚钱
        EARN_GAME(7, "EARN_GAME"),             //玩游戏赚钱
        EARN_FAST(8, "EARN_FAST"),             //快速赚钱
        FLOAT_NEW_RED(9, "FLOAT_NEW_RED");     //新闻红包赚钱


        FloatEnum(int code, String key) {
            this.code = code;
            this.key = key;
        }

        private int code;

        private String key;

    }

    public interface OnPermissionListener {
        void onSuccess(BaseWindow windowView);
    }

    public interface OnPreloadCallback {
        void onPreloadFinish();
    }

}
