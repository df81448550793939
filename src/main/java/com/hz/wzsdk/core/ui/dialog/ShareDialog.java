/*
 * Presents a bottom sheet of share targets and reports the chosen one to a caller-supplied
 * callback as a media-type integer read from the shared content configuration. The constructor
 * sets gravity and the window animation. initView binds the views, hides an empty title or
 * description, and requests a feed ad into a container whose visibility follows the ad events.
 * initListener wires the buttons, and every share button and the close view do nothing until
 * setShareOperateCallback has been called. The base class's interval, banner and close features
 * are all turned off.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.StringUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.OnHzAdListener;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * 分享弹出框
 */
public class ShareDialog extends AdDialog {


    private RelativeLayout mBtnWx;
    private RelativeLayout mBtnPyq;
    private RelativeLayout mBtnQQ;
    private RelativeLayout mBtnQzone;
    private RelativeLayout mBtnCopy;
    private ColourTextView mCtvTitle;
    private TextView mTvDesc;
    private FrameLayout flAdContainer;
    private String title;
    private String desc;
    private String appName;
    /**
     * Receives share choices and cancels; it stays null until setShareOperateCallback is called,
     * and clicks on the share buttons and the close view are ignored while it is null.
     */
    private OnShareDialogOperateCallback mCallback;
    private RelativeLayout mBtnQrcode;
    private TextView tvCancel;
    private Activity activity;

    public void setShareOperateCallback(OnShareDialogOperateCallback callback) {
        mCallback = callback;
    }

    /**
     * Unlike the centred dialogs, this sheet can be cancelled by a back press or an outside touch;
     * bottom gravity with 1.0 places it along the bottom edge.
     */
    public ShareDialog(Activity activity, String title, String desc) {
        super(activity);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setAttributes(Gravity.BOTTOM, 1.0);
        getWindow().setWindowAnimations(R.style.mystyle);
        this.title = title;
        this.desc = desc;
        this.activity = activity;
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_share_bottom;
    }


    @Override
    public boolean hasInterval() {
        return false;
    }

    @Override
    public void initView() {
        mBtnWx = (RelativeLayout) findViewById(R.id.rl_share_wx);
        mBtnPyq = (RelativeLayout) findViewById(R.id.rl_share_pyq);
        mBtnQQ = (RelativeLayout) findViewById(R.id.rl_share_qq);
        mBtnQzone = (RelativeLayout) findViewById(R.id.rl_share_qzone);
        mBtnCopy = (RelativeLayout) findViewById(R.id.rl_share_copy);
        mBtnQrcode = (RelativeLayout) findViewById(R.id.rl_share_qrcode);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        mCtvTitle = (ColourTextView) findViewById(R.id.ctv_title);
        mTvDesc = (TextView) findViewById(R.id.tv_desc);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        // The title and description rows collapse with GONE when their text is empty, so the sheet
        // shrinks rather than showing blank lines.
        if (StringUtils.isEmpty(title)) {
            mCtvTitle.setVisibility(View.GONE);
        } else {
            mCtvTitle.setVisibility(View.VISIBLE);
            mCtvTitle.setText(title);
        }
        if (StringUtils.isEmpty(desc)) {
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvDesc.setVisibility(View.VISIBLE);
            mTvDesc.setText(desc);
        }


        // Requests a real-time feed ad for the pop-up bottom position into flAdContainer. The
        // container is shown when the ad loads and hidden again on load failure, show failure or
        // close, so a missing ad leaves no empty space.
        QuickManager.INSTANCE.showRealTimeInfoFlow(
                activity,
                flAdContainer,
                AdConfig.mAdConfigBean.getFeedID(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPopbottomad(),
                1, null, 1f, false, new OnHzAdListener() {
                    @Override
                    public void onAdLoaded() {
                        flAdContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdLoadFailed(WZAdError wzAdError) {
                        flAdContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdShown(WzAdInfo wzAdInfo) {
                        // The cancel text is revealed 3 * 1000 = 3000 ms after the ad is shown,
                        // and this is the only place in this class that makes it visible. Posting
                        // on flAdContainer queues the runnable on that view's UI thread.
                        flAdContainer.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvCancel.setVisibility(View.VISIBLE);
                            }
                        },3*1000);
                    }

                    @Override
                    public void onAdShowFailed(WZAdError wzAdError) {
                        flAdContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdClosed(long l) {
                        flAdContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdPlayComplete() {
                    }

                    @Override
                    public void onAdPlayError() {
                    }

                    @Override
                    public void onReward(long l) {
                    }
                });


        // Cancel only dismisses the sheet and does not call mCallback.onCancel, unlike the close
        // view wired in initListener.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    @Override
    public void initListener() {
        // Registers a dialog listener whose four lifecycle hooks all have empty bodies.
        addOnDialogListener(new BaseDialog.OnDialogListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onResume() {

            }
        });

        mBtnWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    // The WeChat, circle, copy and QR-code buttons each record a delayed stat with
                    // their own key and location before passing the media type; the QQ and Qzone
                    // buttons record no stat.
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_pop_wechat.key, DelayPutStatHelper.DelayPutStatMnum.invite_pop_wechat.loc, true);
                    mCallback.onShare(ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat());
                }
            }
        });

        mBtnPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_pop_friends.key, DelayPutStatHelper.DelayPutStatMnum.invite_pop_friends.loc, true);
                    mCallback.onShare(ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat_circle());
                }
            }
        });
        mBtnQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onShare(ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qq());
                }
            }
        });

        mBtnQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onShare(ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qzone());
                }
            }
        });

        // The copy-link and QR-code choices dismiss the sheet after notifying the callback, while
        // the four social buttons leave it open for the caller to close.
        mBtnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_pop_url.key, DelayPutStatHelper.DelayPutStatMnum.invite_pop_url.loc, true);
                    mCallback.onShare(ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_url());
                    dismiss();
                }
            }
        });

        mBtnQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_pop_qrcode.key, DelayPutStatHelper.DelayPutStatMnum.invite_pop_qrcode.loc, true);
                    mCallback.onShare(ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qrcode());
                    dismiss();
                }
            }
        });

        // mRlClose comes from the base class; a click reports onCancel and then dismisses, but
        // only when a callback is set.
        mRlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onCancel();
                    dismiss();
                }

            }
        });


    }

    @Override
    public boolean bannerEnable() {
        return false;
    }


    @Override
    public boolean closeEnable() {
        return false;
    }

    @Override
    public Drawable getCloseDrawable() {
        return null;
    }


    /**
     * Implemented by the caller. onShare receives the configured media-type integer for the chosen
     * target, and onCancel fires only from the close view.
     */
    public interface OnShareDialogOperateCallback {
        void onShare(int type);

        void onCancel();
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
