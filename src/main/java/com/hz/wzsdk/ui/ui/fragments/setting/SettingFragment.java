/*
 * Runs a settings screen that shows the current user's account state (phone, WeChat binding,
 * avatar, nickname, ids) and routes each row tap to a quick-action page, a dialog or a presenter
 * call. Data flows one way: getData asks SettingPresenter for the mine info, and the result comes
 * back through onMineInfoResult or an event bus MineInfo into updateMineInfo, which rewrites the
 * whole layout and caches the object in mineInfo. Avatar changes go from selectPic through the
 * image selector, onActivityResult and uploadFile to the presenter, then uploadSuccess hands the
 * returned URL to UpdateUserInfoPresenter, whose success triggers another refresh. Views are
 * looked up in initView, and initListener uses those fields, so it depends on initView having run
 * first.
 */
package com.hz.wzsdk.ui.ui.fragments.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.CacheUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.dialogs.CustomDotprogressDialog;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.IMManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.login.LoginBaseManager;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonTwoBtnDialog;
import com.hz.wzsdk.core.ui.dialog.LatestVersionDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.core.utils.LogcatHelper;
import com.hz.wzsdk.core.utils.PictureSelectUtils;
import com.hz.wzsdk.ui.IView.mine.IUpdateUserInfoView;
import com.hz.wzsdk.ui.IView.setting.ISettingView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.mine.WechatPhoneBean;
import com.hz.wzsdk.ui.presenter.mine.UpdateUserInfoPresenter;
import com.hz.wzsdk.ui.presenter.setting.SettingPresenter;
import com.hz.wzsdk.ui.ui.dialog.UnRegisterDialog;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 设置页面
 */
public class SettingFragment extends BaseCoreFragment implements ISettingView, IUpdateUserInfoView {

    /**
     * Injected presenter that fetches mine info, checks whether WeChat can be unbound, and uploads
     * avatar files and logs; it reports back through the ISettingView callbacks in this class.
     */
    @InjectPresenter
    private SettingPresenter mSettingPresenter;

    /**
     * Injected presenter used only after an avatar upload, to save the new avatar URL on the user
     * profile; it answers through onUpdateResult or onUpdateResultFailed.
     */
    @InjectPresenter
    private UpdateUserInfoPresenter mUpdateUserInfoPresenter;

    private RelativeLayout mRlPhone;
    private RelativeLayout mRlWechat;
    private TextView mCtvPhone;
    private TextView mCtvWeChat;
    private TextView tvUnbind;
    private CustomToolBar mToolBar;
    private RelativeLayout mRlAgreement;
    private RelativeLayout mRlPrivacy;
    private RelativeLayout mRlVersion;
    private RelativeLayout mRlUpload;
    private View mLineExit;
    private RelativeLayout mRlExit;
    private TextView mCtvExit;
    private ImageView mNewIcon;
    private MultipleTextView mVersion;
    private FrameLayout ad;

    private ColourTextView mCtvDevid;
    private ColourTextView mCtvUserid;
    private FrameLayout flAdContainer;
    private SwipeRefreshLayout swipe;
    private RelativeLayout rlTopUser, rlAvatar, rlNickname,rlUnregistUser,rlImSetting;
    private TextView ctvNickname;
    private RoundImageView ivAvatar;
    /**
     * Last non-null info given to updateMineInfo. It stays null until the first result arrives,
     * and onBtnPhoneClick reads it to decide between binding and modifying the phone.
     */
    private MineInfo mineInfo;
    private RelativeLayout rlClearCache;
    private View viewLineUserId;
    /**
     * Kept in a field so that the dialog's own button callbacks can dismiss it.
     */
    private PermissionRefuseDialog mPermissionRefuseDialog;
    /**
     * Path of the first image picked in the selector; set in onActivityResult before it is
     * uploaded.
     */
    private String picturePath = "";


    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initData() {
    }

    /**
     * Asks for confirmation before clearing the cache. Only the right-hand "确定" button clears
     * anything; the left button just closes the dialog.
     */
    private void clearCache(){
        CommonTwoBtnDialog commonTwoBtnDialog = new CommonTwoBtnDialog(_mActivity, "清理缓存", "清理缓存可能会丢失您的一些信息，您确定清理缓存吗？", 0, "取消", "确定",R.drawable.ic_clear_cache);
        commonTwoBtnDialog.setCallBack(new CommonTwoBtnDialog.OnTwobtnCallback() {
            @Override
            public void rightClick() {
                commonTwoBtnDialog.dismiss();
                // The size is read before both clean calls, so the toast reports how much was
                // removed rather than what is left.
                String cacheSizeStr = CacheUtils.getCacheSize(_mActivity);
                CacheUtils.cleanInternalCache(_mActivity);
                CacheUtils.cleanExternalCache(_mActivity);
                CustomDotprogressDialog.show(_mActivity, "正在清理缓存");
                CustomDotprogressDialog.disMissDialog();
                ToastUtils.toast("已清理缓存" + cacheSizeStr);

            }

            @Override
            public void leftClick() {
                commonTwoBtnDialog.dismiss();

            }
        });
        commonTwoBtnDialog.show();
    }


    /**
     * Shared permission gate for the two features that need storage access: type 1 opens the image
     * selector and type 2 starts the log upload. Any other type does nothing. The same type
     * dispatch runs both after a fresh grant and when the permissions are already held.
     */
    private void selectPic(int type) {
        String[] permissions = PermissionUtils.getExternalStoragePermission(getContext());
        if (!RuntimePermissions.hasPermissions(getContext(), permissions)) {
            RuntimePermissions.with(this)
                    .permission(permissions)
                    .request(new com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean isAllGranted) {
                            if (type == 1) {
                                PictureSelectUtils.selectImageSelector(SettingFragment.this);
                            } else if (type == 2) {
                                uploadLog();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean isNeverAsk) {
                            // A plain denial does nothing, so the next tap asks again. Only "never
                            // ask again" leads to the dialog that sends the user to the system
                            // settings page.
                            if (isNeverAsk) {
                                mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(getActivity(), "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                    @Override
                                    public void onConfer() {
                                        mPermissionRefuseDialog.dismiss();
                                        RuntimePermissions.openSettingsPage(getContext(), permissions);
                                    }

                                    @Override
                                    public void onIgnore() {
                                        mPermissionRefuseDialog.dismiss();
                                    }
                                });
                            }
                        }
                    });
        } else {
            if (type == 1) {
                PictureSelectUtils.selectImageSelector(SettingFragment.this);
            } else if (type == 2) {
                uploadLog();
            }
        }
    }

    /**
     * Records a popup statistic each time this dialog is shown. The left "联系客服" button opens
     * customer service and leaves the dialog open, while the right "暂不解绑" button only dismisses
     * it.
     */
    private void showUnbindServiceDialog() {
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_wechat_unbind.key, DelayPutStatHelper.DelayPutStatMnum.pop_wechat_unbind.loc, true);
        CommonTwoBtnDialog commonTwoBtnDialog = new CommonTwoBtnDialog(_mActivity, "解除绑定", "如需要解绑微信，请联系客服。解除后，当前设备上全部乐游产品均解绑，且无法提现", 0, "联系客服", "暂不解绑",R.drawable.ic_unbind);
        commonTwoBtnDialog.setCallBack(new CommonTwoBtnDialog.OnTwobtnCallback() {
            @Override
            public void rightClick() {
                commonTwoBtnDialog.dismiss();
            }

            @Override
            public void leftClick() {
                CustomServiceManager.getInstance().jumpToWxCustomer();

            }
        });
        commonTwoBtnDialog.show();
    }

    /**
     * Used when the unbind check reports a bound phone. The dialog receives both the masked number
     * to display and the full number.
     */
    private void showUnbindSmsDialog(String mobileDesensitize, String mobile) {
        UnRegisterDialog unRegisterDialog = new UnRegisterDialog(_mActivity, "解除绑定", "申请解绑微信，需验证绑定时登录的手机号码", "验证手机", "如该手机号不可用，请联系", 1, mobileDesensitize, mobile, null);
        unRegisterDialog.show();
    }

    /**
     * 更新用户的最新数据
     */
    private void updateMineInfo(MineInfo info) {
        // A null info is ignored, which leaves the current layout and the cached mineInfo
        // unchanged.
        if (info == null) return;
        mineInfo = info;
        // A non-empty mobile number selects the signed-in layout. For example, mobile "" hides the
        // top user block and the unregister row, labels the exit row with the login string and
        // shows "-" as the user id.
        if (!TextUtils.isEmpty(info.getMobile())) {
            rlUnregistUser.setVisibility(View.VISIBLE);
            viewLineUserId.setVisibility(View.VISIBLE);
            mLineExit.setVisibility(View.GONE);
            mCtvExit.setText(getResources().getString(R.string.hzwz_text_setting_exit));
            mCtvPhone.setText(info.getMobile());
            mCtvPhone.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
            // A wxBind of 0 shows the bind prompt. Any other value shows the WeChat nickname and
            // the unbind label.
            if (info.getWxBind() == 0) {
                mCtvWeChat.setText("绑定微信");
                mCtvWeChat.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
                tvUnbind.setVisibility(View.GONE);
            } else {
                mCtvWeChat.setText(info.getNickName());
                mCtvWeChat.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
                tvUnbind.setVisibility(View.VISIBLE);
            }
            mCtvUserid.setText(info.getMemberId());
            rlTopUser.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(info.getAvatar())) {
                GlideUtils.with(_mActivity, info.getAvatar(), ivAvatar, -1, R.drawable.ic_setting_def_avatar);
            }
            ctvNickname.setText(info.getAppNickName());
        } else {
            rlTopUser.setVisibility(View.GONE);
            mLineExit.setVisibility(View.GONE);
            rlUnregistUser.setVisibility(View.GONE);
            viewLineUserId.setVisibility(View.GONE);
            mCtvExit.setText(getResources().getString(R.string.hzwz_text_setting_login));
            mCtvPhone.setText("绑定手机号");
            mCtvPhone.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
            mCtvWeChat.setText("绑定微信");
            tvUnbind.setVisibility(View.GONE);
            mCtvWeChat.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
            mCtvUserid.setText("-");
        }
        // The device id is filled in for both layouts, so it shows even when no phone is bound.
        mCtvDevid.setText(info.getDevId());
        // The IM settings row appears only when the message entrance is enabled, the IM session is
        // logged in and the app login is active. If any of the three is false, the row is hidden.
        if(IMManager.getInstance().isShowMessageEntrance()
                && IMManager.getInstance().isLoginIM() && HZWzLogin.isLogin()){
            rlImSetting.setVisibility(View.VISIBLE);
        }else{
            rlImSetting.setVisibility(View.GONE);
        }

    }


    @Override
    public void initListener() {
        super.initListener();
        // A pull-to-refresh starts a new fetch; onMineInfoResult stops the swipe spinner when the
        // result arrives.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLoading(null);
                getData();
            }
        });
        mToolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });
        mToolBar.setOnBackClickListener(v -> pop());

        rlNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too quickly after the last one are dropped, so the nickname page
                // is not opened twice.
                if (ClickUtils.isFastDoubleClick(v)) return;
                QuickManager.INSTANCE.startWithAndroid(_mActivity,"UPDATE_NICKNAME");
            }
        });
        rlAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                selectPic(1);
            }
        });

        // 绑定手机
        mRlPhone.setOnClickListener(v -> onBtnPhoneClick());
        // Reads the dispatcher's current mine info rather than the cached mineInfo. Only wxBind ==
        // 1 counts as bound here. An unbound account starts the WeChat bind flow, while a bound
        // account asks the presenter to check whether unbinding is possible, and the answer
        // returns through onCheckWechatResult or onCheckWechatResultFail.
        mRlWechat.setOnClickListener(v -> {
            MineInfo mMineInfo = MineInfoDispatcher.getInstance().getMinInfo();
            boolean isBindWx = mMineInfo != null && mMineInfo.getWxBind()==1;
            if(!isBindWx) {
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.wechat_authorization_show.key, DelayPutStatHelper.DelayPutStatMnum.wechat_authorization_show.loc, true);
                QuickManager.INSTANCE.startWithAndroid(mContext, "OPERATE_BIND_WECHAT", null, new QuickManager.OnQuicklistener() {


                    @Override
                    public void onRewardVideoShown(WzAdInfo adInfo) {

                    }

                    @Override
                    public void onVideoClose(boolean isReward) {

                    }

                    @Override
                    public void onFail(String adId, String error) {
                        ToastUtils.toast(error);
                    }

                    // After a successful bind the screen reloads so that the WeChat row shows the
                    // nickname.
                    @Override
                    public void onSuccess(String bData) {
                        showLoading(null);
                        getData();
                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }
                });
            }
            else{
                //解绑微信
                mSettingPresenter.checkUnbind();
            }
        });
        mRlAgreement.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) return;
            QuickManager.INSTANCE.startWithAndroid(getActivity(),"USER_SERVICE_AGREEMENT");
        });
        mRlPrivacy.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) return;
            QuickManager.INSTANCE.startWithAndroid(getActivity(),"PRIVACY_POLICY");
        });
        rlClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                clearCache();
            }
        });
        // 版本更新
        mRlVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                // Only onNoUpdate has a visible effect here: it queues a "latest version" dialog.
                // The update, fail, cancel and complete callbacks are left empty.
                DialogApi.getInstance().checkUpdate(getActivity(), new DialogApi.OnCheckUpdateCallback() {

                    @Override
                    public void onUpdate() {

                    }

                    @Override
                    public void onNoUpdate() {
                        LatestVersionDialog latestVersionDialog = new LatestVersionDialog(getActivity());
                        DialogQueueManager.INSTANCE.addTask(getActivity(), latestVersionDialog);
                    }

                    @Override
                    public void onCheckFail() {

                    }

                    @Override
                    public void onCancelUpdate() {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

            }
        });

        // 退出
        mRlExit.setOnClickListener(v -> {
            // When the user is logged in, the row confirms a logout. Otherwise it starts the
            // phone-binding flow, so the same row works as both exit and login, matching the label
            // set in updateMineInfo.
            if (LoginApi.getInstance().isLogin()) {
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.EXIT_LOGIN.key, "");
                CommonTwoBtnDialog commonTwoBtnDialog = new CommonTwoBtnDialog(_mActivity, "是否退出登录", "退出登录后，乐游将无法给你提供更好的服务，且当前设备上所有乐游都将退出登录", 0, "狠心离开", "暂不退出",R.drawable.ic_unbind);
                commonTwoBtnDialog.setCallBack(new CommonTwoBtnDialog.OnTwobtnCallback() {
                    @Override
                    public void rightClick() {
                    }

                    @Override
                    public void leftClick() {
                        // The left button "狠心离开" is the one that logs out; the right button has no
                        // action of its own.
                        LoginApi.getInstance().logout(new LoginBaseManager.OnLogoutListener() {
                            @Override
                            public void onSuccess() {
                                LogUtils.d("SettingFragment 解绑手机号成功");
                                ToastUtils.toast(R.string.hzwz_app_exit_success);
                                // Posts a string event so that other listeners can clear the IM
                                // unread count before the screen reloads as logged out.
                                AppEventBus.getInstance().post("removeImUnReadCount");
                                showLoading(null);
                                getData();
                                // The IM session is logged out only after the app logout succeeds.
                                // Its result is only logged and does not change the UI.
                                TUILogin.logout(new TUICallback() {
                                    @Override
                                    public void onError(int i, String s) {
                                        LogUtils.d("IM退出登录失败 code=" + i + " msg=" + s);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        LogUtils.d("IM退出登录成功");
                                    }
                                });
                            }

                            @Override
                            public void onFail() {
                                LogUtils.d("SettingFragment 解绑手机号失败");
                                showLoading(null);
                                getData();
                            }
                        });

                    }
                });
                // Queued through DialogQueueManager instead of being shown directly, so it waits
                // its turn with other queued dialogs.
                DialogQueueManager.INSTANCE.addTask(getActivity(), commonTwoBtnDialog);
            } else {
                bindPhone();
            }
        });

        mRlUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                // A per-day counter read through TodaySpUtils under "log_upload_count", defaulting
                // to 0; once it reaches 3 the upload is refused with a toast. This fragment only
                // reads the counter.
                if (TodaySpUtils.getInt("log_upload_count", 0) >= 3) {
                    ToastUtils.toast("今天已经反馈过了");
                } else {
                    selectPic(2);
                }
            }
        });
        rlUnregistUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.sign_out_phone_show.key, DelayPutStatHelper.DelayPutStatMnum.sign_out_phone_show.loc, true);
                QuickManager.INSTANCE.startWithAndroid(_mActivity,"UNREGRISTER_PHONE");
            }
        });

        rlImSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                QuickManager.INSTANCE.startWithAndroid(_mActivity,"IM_MESSAGE_PERMISSION");
            }
        });
    }


    /**
     * Records a settings-shown statistic and binds every view field. initListener uses these
     * fields, so this has to run before it. The method also sets the version text, shows the red
     * "new" mark when HttpClient reports a newer version (the mark stays INVISIBLE rather than
     * GONE, so the layout space is kept) and starts both ad slots.
     */
    @Override
    public void initView() {
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.settings_show.key, DelayPutStatHelper.DelayPutStatMnum.settings_show.loc, true);
        mToolBar = (CustomToolBar) findViewById(R.id.tool_bar);
        mRlPhone = (RelativeLayout) findViewById(R.id.rl_phone);
        mCtvPhone = (TextView) findViewById(R.id.ctv_phone);
        mRlWechat = (RelativeLayout) findViewById(R.id.rl_wechat);
        tvUnbind = (TextView) findViewById(R.id.tv_unbind);
        mCtvWeChat = (TextView) findViewById(R.id.ctv_vx);
        mRlAgreement = (RelativeLayout) findViewById(R.id.rl_agreement);
        mRlPrivacy = (RelativeLayout) findViewById(R.id.rl_privacy);
        mRlVersion = (RelativeLayout) findViewById(R.id.rl_version);
        mRlUpload = (RelativeLayout) findViewById(R.id.rl_upload);
        mLineExit = findViewById(R.id.line_exit);
        mVersion = (MultipleTextView) findViewById(R.id.tv_version_num);
        mNewIcon = (ImageView) findViewById(R.id.iv_new_icon);
        mRlExit = (RelativeLayout) findViewById(R.id.rl_exit);
        mCtvExit = (TextView) findViewById(R.id.ctv_exit);
        ad = (FrameLayout) findViewById(R.id.setting_ad_container);
        mCtvDevid = (ColourTextView) findViewById(R.id.ctv_devid);
        mCtvUserid = (ColourTextView) findViewById(R.id.ctv_userid);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        rlClearCache = (RelativeLayout) findViewById(R.id.rl_clear_cache);
        viewLineUserId = findViewById(R.id.view_line_userid);
        rlUnregistUser = (RelativeLayout) findViewById(R.id.rl_unregist_user);
        // 设置版本
        mVersion.setContentText(HZParameter.getAppVersionName());

        // 判断版本是否更新  显示新 小红标
        if (HttpClient.isHasNewVersion()) {
            mNewIcon.setVisibility(View.VISIBLE);
        } else {
            mNewIcon.setVisibility(View.INVISIBLE);
        }
        // 顶部用户
        rlTopUser = (RelativeLayout) findViewById(R.id.rl_top_user);
        rlAvatar = (RelativeLayout) findViewById(R.id.rl_avatar);
        ivAvatar = (RoundImageView) findViewById(R.id.iv_avatar);
        rlNickname = (RelativeLayout) findViewById(R.id.rl_nickname);
        ctvNickname = (TextView) findViewById(R.id.ctv_nickname);
        rlImSetting = (RelativeLayout) findViewById(R.id.rl_im_setting);
        //加载广告
        loadAd();
        // The top slot uses the page-top ad location and the bottom container gets a banner from
        // the page-bottom ad location; both come from ContentConfig.
        loadBanner();
    }

    /**
     * Handles only request code 21 and ignores every other code. A null intent or an empty
     * selection is skipped without any message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 21) {
            LogUtils.e("上传图片", "onActivityResult:" + requestCode);
            if (data != null) {
                List<String> mSelectPath = data.getStringArrayListExtra("select_result");
                //这里只做了单图的展示，所有这里在List只取第一个图片路
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    // Only the first selected path is used, even if the list holds more.
                    picturePath = mSelectPath.get(0);

                    File file = new File(picturePath);
                    String fileName = file.getName();
                    // A missing file is rejected before the format check, and the progress dialog
                    // is never shown in that case.
                    if (!file.exists()) {
                        ToastUtils.toast("文件异常，请重新选择文件！");
                        return;
                    }

                    // The check is case-sensitive beyond these two forms, so "a.gif" and "a.GIF"
                    // are refused but "a.Gif" goes on to upload.
                    if (fileName.endsWith(".gif") || fileName.endsWith(".GIF")) {
                        ToastUtils.toast("文件格式不支持，请重新选择文件！");
                    } else {
                        // The progress dialog opened here is closed by uploadFile's early returns,
                        // by uploadFail or by the onUpdateResult callbacks.
                        CustomProgressDialog.show(getContext());
                        uploadFile(picturePath);
                        LogUtils.e("上传图片", "picturePath");
                    }
                }
            }
        }

    }


    /**
     * A bound phone leads to SMS verification through UnRegisterDialog with the masked and full
     * numbers. Without one, the user is sent to the customer-service dialog.
     */
    @Override
    public void onCheckWechatResult(boolean isBind, WechatPhoneBean wechatPhoneBean) {
        if(isBind) {
            showUnbindSmsDialog(wechatPhoneBean.getMobileDesensitize(), wechatPhoneBean.getMobile());
        }
        else{
            showUnbindServiceDialog();
        }

    }

    @Override
    public void onCheckWechatResultFail(String errorCode, String errorMsg) {
        // This specific error code shows a dialog with the server's message; every other failure
        // falls back to the customer-service unbind dialog.
        if("400030".equals(errorCode)){
            CommonDialog submitFailDialog = new CommonDialog(_mActivity, "已申请提现", errorMsg, "如有疑问，请联系", R.drawable.ic_apply_withdrawal);
            submitFailDialog.show();
        }else {
            showUnbindServiceDialog();
        }
    }

    @Override
    public void onDestroy() {
        // Also tears down the real-time info-flow ad held by QuickManager when the fragment is
        // destroyed.
        super.onDestroy();
        // 销毁实时信息流广告
        QuickManager.INSTANCE.destroyRealTimeInfoFlow();
    }

    /**
     * A MineInfo arriving on the event bus updates the screen just like a presenter result, and it
     * also clears the loading and error views; other events only reach the superclass.
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof MineInfo) {
            hideLoading(null);
            hideErrorView();
            updateMineInfo((MineInfo) event);
        }
    }

    /**
     * The first remote load shows the loading view before fetching, so the layout is not filled
     * with empty defaults while the request is in flight.
     */
    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);
        getData();
    }

    @Override
    public void onMineInfoResult(MineInfo info) {
        swipe.setRefreshing(false);
        updateMineInfo(info);
    }

    /**
     * Returns early when isVisible is true and calls getData only when it is false.
     */
    @Override
    public void onSupportVisible(boolean isVisible) {
        super.onSupportVisible(isVisible);
        if (isVisible) return;
        getData();
    }

    /**
     * Reached after the new avatar URL is saved on the profile. The fragment closes the upload
     * progress and reloads the mine info so that the rest of the screen matches.
     */
    @Override
    public void onUpdateResult() {
        CustomProgressDialog.disMissDialog();
        ToastUtils.toast("上传成功");
        getData();
    }

    /**
     * The server's error text is shown in a dialog rather than a toast, after the progress dialog
     * is closed.
     */
    @Override
    public void onUpdateResultFailed(String error) {
        CustomProgressDialog.disMissDialog();
        CommonDialog commonDialog = new CommonDialog(_mActivity, "错误提醒", error, "", R.drawable.ic_dev_sim_remind);
        commonDialog.show();
    }

    @Override
    public void onError(String error) {
        showErrorView();
    }

    /**
     * A failed file upload closes the progress dialog and shows the message as a toast.
     */
    @Override
    public void uploadFail(String msg) {
        CustomProgressDialog.disMissDialog();
        ToastUtils.toast(msg);
    }

    /**
     * msg is the uploaded image's URL. It is shown at once in the avatar view and then saved to
     * the profile, whose result comes back through onUpdateResult.
     */
    @Override
    public void uploadSuccess(String msg) {
        GlideUtils.with(getContext(), msg, ivAvatar, -1, R.drawable.ic_setting_def_avatar);
        // 更新用户信息
        mUpdateUserInfoPresenter.updateUserInfo(msg, null);
    }

    @Override
    public void preLoadImg(String msg) {

    }

    /**
     * Checks the file's size, then picks an upload path by API level. Each early return closes the
     * progress dialog that onActivityResult opened.
     */
    private void uploadFile(String path) {
        File file = new File(path);
        String fileName = file.getName();
        //如果超过10MB 提示 上传图片过大
        long length = file.length() / (1024 * 1024);
        // Whole megabytes come from integer division, so the limit is inclusive of partial
        // megabytes. For example, a 10.9 MB file gives 10 and passes, while an 11 MB file gives 11
        // and is refused.
        if (length > 10) {
            CustomProgressDialog.disMissDialog();
            ToastUtils.toast("图片异常，请重新选择请选择图片！");
            return;
        }

        // The content-Uri path is taken only when both the app's target SDK and the device are at
        // API 29 (Q) or higher. If either is lower, the file is read directly.
        if (XUtil.getContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LogUtils.e("上传图片", "Android>10");
            Uri uriFromFile = FileUtils.getImageContentUri(path);
            if (uriFromFile == null) {
                CustomProgressDialog.disMissDialog();
                ToastUtils.toast("图片异常，请重新选择请选择图片！");
                return;
            }
            mSettingPresenter.handle29File(uriFromFile, fileName);
        } else {
            LogUtils.e("上传图片", "Android 10 以下");
            // Sends the raw file as a multipart part named "file" with the file's own name.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            mSettingPresenter.upLoadFile(part);
        }

    }

    /**
     * Captures logcat for a fixed delay of 60000 ms (one minute) behind a progress dialog, then
     * stops capture and asks the presenter to upload the log.
     */
    private void uploadLog() {
        LogcatHelper.startLogcat(_mActivity);
        CustomProgressDialog.show(_mActivity, "正在上传日志，请稍候");
        // The delayed run is posted on the upload row's view; stopping the capture has to come
        // before the presenter uploads the log.
        mRlUpload.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogcatHelper.stopLogcat(_mActivity);
                CustomProgressDialog.disMissYetDialog();
                mSettingPresenter.uploadLog();
                ToastUtils.toast("感谢您的反馈！");
            }
        }, 60000);
    }

    /**
     * 绑定手机
     */
    private void bindPhone() {

        // Opens the phone-binding quick action. Success and failure both reload the mine info, so
        // the screen shows the real binding state either way.
        QuickManager.INSTANCE.startWithAndroid(mContext, "OPERATE_BIND_PHONE", "", new QuickManager.OnQuicklistener() {

            @Override
            public void onRewardVideoShown(WzAdInfo adInfo) {

            }

            @Override
            public void onVideoClose(boolean isReward) {

            }

            @Override
            public void onFail(String adId, String error) {
                LogUtils.d("SettingFragment 绑定手机号失败");
                showLoading(null);
                getData();
            }

            @Override
            public void onSuccess(String adId) {
                LogUtils.d("SettingFragment 绑定手机号成功");
                showLoading(null);
                getData();
            }

            @Override
            public void onVideoPlayComplete() {

            }
        });

    }


    /**
     * 获取信息
     */

    private void getData() {
        // Every refresh in this class goes through this one presenter call with true; the result
        // arrives in onMineInfoResult or onError.
        mSettingPresenter.obtainMineInfo(true);
    }

    /**
     * 绑定或者调整电话
     */
    private void onBtnPhoneClick() {
        // Binding starts only when mineInfo is loaded and has an empty mobile. If mineInfo is
        // still null, for instance when the row is tapped before the first result, the
        // modify-phone page opens instead.
        if (mineInfo != null && TextUtils.isEmpty(mineInfo.getMobile())) {
            bindPhone();
        } else {
            QuickManager.INSTANCE.startWithAndroid(mContext, "MODIFY_PHONE");

        }
    }


    /**
     * 加载广告
     */
    private void loadAd() {
        // Fills the top container with an info-flow ad; the final false is passed through to
        // AdManager as is.
        AdManager.getInstance().showFlowInfo(_mActivity, ad, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad(), false);
    }

    /**
     * 加载底部广告
     */
    private void loadBanner() {
        // Fills the bottom container with a banner ad from the page-bottom ad location.
        AdManager.getInstance().showBanner(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }
}
