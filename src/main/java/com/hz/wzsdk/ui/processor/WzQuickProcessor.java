/*
 * Routes quick-entry page keys to screens of the SDK UI and, for app detail keys, fetches the
 * target app from the server before deciding what to show. toPage matches the firstPage string
 * against a fixed set of keys, hands a fragment (or a null fragment with an int array) to the
 * inherited toPage overloads and returns true; it returns false only when no key matches. The
 * PRODUCT_DETAIL key goes through getAppDetailInfo, which parses flags out of the parameter, and
 * then getWzDetailInfo, which requests the detail on a background task. Its observer then either
 * warns about a stopped app, shows an intercept dialog, opens a download page or launches the
 * installed app. The isAutoDownload field is set before each request and read later in its
 * response, so the two steps share state across the asynchronous gap.
 */
package com.hz.wzsdk.ui.processor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.IMManager;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.bll.quick.QuickProcessor;
import com.hz.wzsdk.core.download.DownloadManager;
import com.hz.wzsdk.core.download.DownloadStatus;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.InterCeptFullDialog;
import com.hz.wzsdk.ui.IView.download.IWzDownloadView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.download.WzDownloadBean;
import com.hz.wzsdk.ui.entity.earn.AppDetailBean;
import com.hz.wzsdk.ui.presenter.download.WzDownloadPresenter;
import com.hz.wzsdk.ui.ui.fragments.MainFragment;
import com.hz.wzsdk.ui.ui.fragments.achieve.AchieveTaskFragment;
import com.hz.wzsdk.ui.ui.fragments.ad.CustomRewardAdFragment;
import com.hz.wzsdk.ui.ui.fragments.assets.AssetsRecordContainerNewFragment;
import com.hz.wzsdk.ui.ui.fragments.assets.AssetsRedPacketRecordFragment;
import com.hz.wzsdk.ui.ui.fragments.comm.NewYearRewardFragment;
import com.hz.wzsdk.ui.ui.fragments.download.FloatDownLoadFragment;
import com.hz.wzsdk.ui.ui.fragments.fdd.FddOnlineContractSigningFragment;
import com.hz.wzsdk.ui.ui.fragments.guide.NewerGuideFirstFragment;
import com.hz.wzsdk.ui.ui.fragments.im.IMSystemMessageDetailFragment;
import com.hz.wzsdk.ui.ui.fragments.im.IMSystemMessageFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteIncomeFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteLeaderRewardFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteMoneyFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteMoneyWithdrawalDetailFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteMoneyWithdrawalFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteMoneyWithdrawalRecordFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteMyDiscipleDetailFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInvitePromoteRuleFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteQrcodeFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteUserInfoFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwInviteWxGuideFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwKanYiDaoShareFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwMyInviteFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.JwSchoolFragment;
import com.hz.wzsdk.ui.ui.fragments.joingroup.JoinGroupFragment;
import com.hz.wzsdk.ui.ui.fragments.message.MessageCheckUserFragment;
import com.hz.wzsdk.ui.ui.fragments.message.MessageDetailFragment;
import com.hz.wzsdk.ui.ui.fragments.message.MessageMainFragment;
import com.hz.wzsdk.ui.ui.fragments.message.MessageManagerFragment;
import com.hz.wzsdk.ui.ui.fragments.message.PushMessageFragment;
import com.hz.wzsdk.ui.ui.fragments.message.TeamMessageMainFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteContactInfoFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteEquityFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteMyInfoFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteMyPromotionFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInvitePromotionSearchFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteSignIntroFragment;
import com.hz.wzsdk.ui.ui.fragments.multifission.JwMultiFissionInviteSignPdfFragment;
import com.hz.wzsdk.ui.ui.fragments.my.MyFragment;
import com.hz.wzsdk.ui.ui.fragments.setting.ImAddFriendsPermissionFragment;
import com.hz.wzsdk.ui.ui.fragments.setting.ImMessagePermissionFragment;
import com.hz.wzsdk.ui.ui.fragments.setting.ModifyPhoneFragment;
import com.hz.wzsdk.ui.ui.fragments.setting.SettingFragment;
import com.hz.wzsdk.ui.ui.fragments.setting.UnRegisterFragment;
import com.hz.wzsdk.ui.ui.fragments.setting.UpdateNickNameFragment;
import com.hz.wzsdk.ui.ui.fragments.shortvideo.ShortVideoDetailFragment;
import com.hz.wzsdk.ui.ui.fragments.shortvideo.ShortVideoMainFragment;
import com.hz.wzsdk.ui.ui.fragments.shortvideo.ShortVideoSearchFragment;
import com.hz.wzsdk.ui.ui.fragments.songs.GuessingSongsFragment;
import com.hz.wzsdk.ui.ui.fragments.task.TaskTurntableFragment;
import com.hz.wzsdk.ui.ui.fragments.task.TaskTurntableRuleFragment;
import com.hz.wzsdk.ui.ui.fragments.video.VideoFragment;
import com.hz.wzsdk.ui.ui.fragments.video.VideoInterstitialFragment;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalConfirmFragment;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalMainFragment;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalRecordMainFragment;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Quick-entry processor that supplies this UI module's main-fragment check and page routing on top
 * of the shared QuickProcessor state such as mMainFragment.
 */
public class WzQuickProcessor extends QuickProcessor {

    /**
     * Reference class for the main-screen check; isQuickMainFragment compares class names against
     * it.
     */
    private Class mBasisFragmentClass = MainFragment.class;
    /**
     * Whether the pending app detail request should open the download page in auto mode; written
     * by getAppDetailInfo and read by the response handler of the request it starts.
     */
    private boolean isAutoDownload=false;


    /**
     * 判断当前界面是否是主界面
     *
     * @return boolean
     */
    @Override
    public boolean isQuickMainFragment() {
        // With no current main fragment set, the screen cannot be the main one.
        if (mMainFragment == null) {
            return false;
        }
        // The check compares fully qualified class names, so only an exact MainFragment instance
        // matches and a subclass of it does not.
        if (StringUtils.equals(mBasisFragmentClass.getName(), mMainFragment.getClass().getName())) {
            return true;
        }
        return false;
    }

    /**
     * Maps a page key to a screen: each known key opens its page (or shows a toast or does nothing
     * when a condition fails) and returns true, while an unknown key returns false. Some branches
     * pass param through to the page, others pass an empty string and drop it.
     */
    @Override
    public boolean toPage(Context context, String firstPage, String param, QuickManager.OnQuicklistener onQuicklistener, int quickRemark) {
        if ("WITHDRAWAL".equals(firstPage)) {
            // If param carries the credit launcher-icon key, the key is cut out of param so only
            // the real argument reaches the page, and a delayed stat is recorded for it with an
            // empty value.
            if (param!=null&&-1!= param.indexOf(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_CREDIT.key)){
                param=param.replace(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_CREDIT.key,"");
                DelayPutStatHelper.get().putStat( DelayPutStatHelper.DelayPutStatMnum.APP_ICON_CREDIT.key,"");
            }
            toPage(WithdrawalMainFragment.newInstance(), new int[0], param);
            return true;
        }else if("WITHDRAWAL_CONFIRM".equals(firstPage)){
            toPage(new WithdrawalConfirmFragment(), new int[0], param);
            return true;
        }else if("SETTING".equals(firstPage)){
            // Settings and the next few pages take no argument, so param is replaced by an empty
            // string.
            toPage(new SettingFragment(), new int[0], "");
            return true;
        } else if ("MINE".equals(firstPage)) {
            toPage(new MyFragment(), new int[0], "");
            return true;
        } else if ("PRODUCT_DETAIL".equals(firstPage)) {
            // When param carries the app launcher-icon key, the key is removed and what remains is
            // parsed as an integer app id for the detail-entry stat; a parse failure is caught and
            // printed, and the detail lookup below still runs with the stripped param.
            if (param!=null&&-1!= param.indexOf(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_APP.key)){
                try {
                    param=param.replace(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_APP.key,"");
                    DelayPutStatHelper.get().putStat( DelayPutStatHelper.DelayPutStatMnum.APP_ICON_APP.key,"");
                    PutStatHelper.get().enterToDetail(Integer.parseInt(param), PutStatHelper.PutStatLocationEnumNew.LOC_LAUNCHER_ICON.index);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // The detail lookup is asynchronous, so true is returned before any page is shown.
            getAppDetailInfo(param, quickRemark);
            return true;
        } else if ("WITHDRAWA_DETAIL".equals(firstPage)) {
            toPage(new WithdrawalRecordMainFragment(), new int[0], "");
            return true;
        } else if ("INVITE_FRIEND_ACTIVITY".equals(firstPage)) {
            // A chRemark of 3 selects the multi-fission invite page; every other value selects the
            // plain invite page.
            if(QuickManager.INSTANCE.chRemark!=3){
                toPage(JwInviteFragment.newInstance(false), new int[0], "");
            }else{
                toPage(JwMultiFissionInviteFragment.newInstance(false), new int[0], "");
            }
            return true;
        } else if ("INVITE_FRIEND_ACTIVITY_HOME".equals(firstPage)) {
            NewDynamicConfig newDynamicConfig = DynamicManager.getInstance().getDynamic();
            // With a null fragment the inherited toPage gets only the int array. Here the array
            // holds 2 when the dynamic config says the app list is shown (isapplistshow is 1) and
            // 1 otherwise, including when the config or its appIn part is missing.
            if (newDynamicConfig != null && newDynamicConfig.getAppIn() != null && newDynamicConfig.getAppIn().getIsapplistshow() == 1) {
                toPage(null, new int[]{2}, "");
            } else {
                toPage(null, new int[]{1}, "");
            }
            return true;
        } else if ("LOOK_AROUND".equals(firstPage)) {
            NewDynamicConfig newDynamicConfig = DynamicManager.getInstance().getDynamic();
            // Unlike the branch above, nothing opens when the app list flag is not 1, yet the key
            // still counts as handled and returns true.
            if (newDynamicConfig != null && newDynamicConfig.getAppIn() != null && newDynamicConfig.getAppIn().getIsapplistshow() == 1) {
                toPage(null, new int[]{1}, "");
            }
            return true;
        } else if ("JW_HOME".equals(firstPage)) {
            toPage(null, new int[]{0}, "");
            return true;
        }else if ("JW_IM_MESSAGE".equals(firstPage)) {
            NewDynamicConfig newDynamicConfig = DynamicManager.getInstance().getDynamic();
            // The array value again depends on the app list flag (3 when it is 1, otherwise 2),
            // and in both cases the page opens only if the IM manager reports the message entrance
            // as shown; otherwise a "not yet open" toast appears.
            if (newDynamicConfig != null && newDynamicConfig.getAppIn() != null && newDynamicConfig.getAppIn().getIsapplistshow() == 1) {
                if (IMManager.getInstance().isShowMessageEntrance()){
                    toPage(null, new int[]{3}, "");
                }else{
                    ToastUtils.toast("暂未开放");
                }
            } else {
                if (IMManager.getInstance().isShowMessageEntrance()){
                    toPage(null, new int[]{2}, "");
                }else{
                    ToastUtils.toast("暂未开放");
                }

            }
            return true;
        }  else if ("USER_INFO".equals(firstPage)) {
            toPage(new JwInviteUserInfoFragment(), new int[]{0}, param);
            return true;
        }else if ("SIGN_INTRO".equals(firstPage)) {
            toPage(new JwMultiFissionInviteSignIntroFragment(), new int[]{0}, param);
            return true;
        }else if ("WX_REAL_GUIDE".equals(firstPage)) {
            toPage(new JwInviteWxGuideFragment(), new int[]{0}, param);
            return true;
        }  else if ("JW_SCHOOL".equals(firstPage)) {
            toPage(new JwSchoolFragment(), new int[]{0}, param);
            return true;
        }
        else if ("GUIDE_PAGE".equals(firstPage)) {
            toPage(new NewerGuideFirstFragment(), new int[]{0}, "");
            return true;
        }
        else if ("INCOME_DETAIL_CASH".equals(firstPage)) {
            toPage(AssetsRecordContainerNewFragment.newInstance(), new int[0], "");
            return true;
        } else if ("RED_PACKET_DETAIL_CASH".equals(firstPage)) {
            toPage(AssetsRedPacketRecordFragment.newInstance(), new int[0], "");
            return true;
        } else if ("MODIFY_PHONE".equals(firstPage)) {
            toPage(new ModifyPhoneFragment(), new int[0], "");
            return true;
        } else if ("UNREGRISTER_PHONE".equals(firstPage)) {
            toPage(new UnRegisterFragment(), new int[0], "");
            return true;
        } else if ("EXIT_WZ".equals(firstPage)) {
            // Leaving the SDK finishes the activity hosting the current main fragment, so this key
            // needs mMainFragment to be set.
            mMainFragment.getActivity().finish();
            return true;
        } else if ("INVITE_FRIENDS_SCAN".equals(firstPage)) {
            toPage(JwInviteQrcodeFragment.newInstance(), new int[0], param);
            return true;
        } else if ("ONLINE_CONTRACT_SIGNING".equals(firstPage)) {
            toPage(new FddOnlineContractSigningFragment(), new int[0], "");
            return true;
        } else if ("SHORT_VIDEO".equals(firstPage)) {
            toPage(new ShortVideoMainFragment(), new int[0], "");
            return true;
        } else if ("SHORT_VIDEO_SEARCH".equals(firstPage)) {
            toPage(new ShortVideoSearchFragment(), new int[0], "");
            return true;
        } else if ("SHORT_VIDEO_PLAY".equals(firstPage)) {
            toPage(new ShortVideoDetailFragment(), new int[0], param);
            return true;
        } else if ("TASK_TURN_MAIN".equals(firstPage)) {
            toPage(new TaskTurntableFragment(), new int[0], param);
            return true;
        }  else if ("TASK_TURN_RULE".equals(firstPage)) {
            toPage(new TaskTurntableRuleFragment(), new int[0], param);
            return true;
        }
        else if ("ACHIEVE_TASK".equals(firstPage)) {
            toPage(new AchieveTaskFragment(), new int[0], param);
            return true;
        }
        else if ("NEW_YEAR_REWARD".equals(firstPage)) {
            toPage(new NewYearRewardFragment(), new int[0], param);
            return true;
        } else if ("JOIN_GROUP".equals(firstPage)) {
            toPage(new JoinGroupFragment(), new int[0], param);
            return true;
        }
        else if ("CUSTOM_REWARD".equals(firstPage)) {
            // The custom reward page is skipped only when both interstitial and flow-info ads are
            // banned; if either one is allowed the page opens.
            if (JwRiskManager.getInstance().isBanInterstitial() && JwRiskManager.getInstance().isBanFlowInfo()) {
                LogUtils.d("禁止展示插屏和信息流，不展示自定义激励视频");
            } else {
                toPage(new CustomRewardAdFragment(), new int[0], param);
            }
            return true;
        }
        else if ("UPDATE_NICKNAME".equals(firstPage)) {
            toPage(new UpdateNickNameFragment(), new int[0], param);
            return true;
        }
        else if ("IM_MESSAGE_PERMISSION".equals(firstPage)) {
            toPage(new ImMessagePermissionFragment(), new int[0], param);
            return true;
        }else if ("IM_ADD_FRIEND_PERMISSION".equals(firstPage)) {
            toPage(new ImAddFriendsPermissionFragment(), new int[0], param);
            return true;
        } else if ("MESSAGE_MAIN".equals(firstPage)) {
            toPage(MessageMainFragment.newInstance(), new int[0], param);
            return true;
        } else if ("MESSAGE_DETAIL".equals(firstPage)) {
            toPage(new MessageDetailFragment(), new int[0], param);
            return true;
        } else if ("MESSAGE_TEAM_MAIN".equals(firstPage)) {
            toPage(TeamMessageMainFragment.newInstance(), new int[0], param);
            return true;
        } else if ("MESSAGE_PUSH".equals(firstPage)) {
            toPage(new PushMessageFragment(), new int[0], param);
            return true;
        } else if ("MESSAGE_MANAGE".equals(firstPage)) {
            toPage(new MessageManagerFragment(), new int[0], param);
            return true;
        } else if ("MESSAGE_SELECT_PUSH".equals(firstPage)) {
            toPage(MessageCheckUserFragment.newInstance(), new int[0], param);
            return true;
        }
        else if ("IM_SYSTEM_MESSAGE".equals(firstPage)) {
            toPage(new IMSystemMessageFragment(), new int[0], param);
            return true;
        } else if ("IM_SYSTEM_MESSAGE_DETAIL".equals(firstPage)) {
            toPage(new IMSystemMessageDetailFragment(), new int[0], param);
            return true;
        } else if ("KANJIA_SHARE".equals(firstPage)) {
            toPage(new JwKanYiDaoShareFragment(), new int[0], param);
            return true;
        }else if ("DRAW_VIDEO".equals(firstPage)) {
            // These draw-video and guessing-song pages pass a one-element array {0}, while most
            // fragment branches pass an empty array.
            toPage(new VideoFragment(), new int[]{0}, param);
            return true;
        }else if ("DRAW_VIDEO_INTERSTITIAL".equals(firstPage)) {
            toPage(new VideoInterstitialFragment(), new int[]{0}, param);
            return true;
        } else if ("DRAW_VIDEO_GUESSING_SONGS".equals(firstPage)) {
            toPage(new GuessingSongsFragment(), new int[]{0}, param);
            return true;
        } else if ("FISSION_INVITATION_EARN".equals(firstPage)) {
            // Unlike INVITE_FRIEND_ACTIVITY, this key always opens the multi-fission invite page,
            // whatever chRemark is, and forwards param.
            toPage(JwMultiFissionInviteFragment.newInstance(false), new int[0], param);
            return true;
        }
        else if ("INVITATION_MY_DISCIPLE".equals(firstPage)) {
                toPage(JwMyInviteFragment.newInstance(), new int[0], param);
                return true;
        }
        else if ("INVITATION_MY_DISCIPLE_DETAIL".equals(firstPage)) {
            toPage(JwInviteMyDiscipleDetailFragment.newInstance(), new int[0], param);
            return true;
        }
        else if ("INVITATION_MY_INCOME".equals(firstPage)) {
            toPage(JwInviteIncomeFragment.newInstance(), new int[0], param);
            return true;
        }
        else if ("INVITATION_MONEY".equals(firstPage)) {
            toPage(JwInviteMoneyFragment.newInstance(), new int[0], param);
            return true;
        }
        else if ("LEADER_REWARD".equals(firstPage)) {
            toPage(JwInviteLeaderRewardFragment.newInstance(), new int[0], param);
            return true;
        }
        else if ("PROMOTION_RULE".equals(firstPage)) {
            toPage(JwInvitePromoteRuleFragment.newInstance(), new int[0], param);
            return true;
        }
        else if ("SIGN_PDF".equals(firstPage)) {
            toPage(new JwMultiFissionInviteSignPdfFragment(), new int[0], param);
            return true;
        }
        else if ("INVITATION_WITHDRAWAL".equals(firstPage)) {
            toPage(JwInviteMoneyWithdrawalFragment.newInstance(), new int[0], param);
            return true;
        }
        else if ("INVITATION_WITHDRAWAL_RECORD".equals(firstPage)) {
            toPage(JwInviteMoneyWithdrawalRecordFragment.newInstance(), new int[0], param);
            return true;
        }
        else if ("INVITATION_WITHDRAWAL_DETAIL".equals(firstPage)) {
            toPage(JwInviteMoneyWithdrawalDetailFragment.newInstance(), new int[0], param);
            return true;
        }
        else if ("INVITATION_MY_PROMOTION".equals(firstPage)) {
            toPage(JwMultiFissionInviteMyPromotionFragment.newInstance(), new int[0], param);
            return true;
        }
        else if ("INVITATION_MY_PROMOTION_SEARCH".equals(firstPage)) {
            toPage(new JwMultiFissionInvitePromotionSearchFragment(), new int[0], param);
            return true;
        }
        else if ("INVITATION_MY_EQUITY".equals(firstPage)) {
            toPage(JwMultiFissionInviteEquityFragment.newInstance(), new int[0], param);
            return true;
        }
        else if ("INVITATION_MY_INFO".equals(firstPage)) {
            toPage(JwMultiFissionInviteMyInfoFragment.newInstance(), new int[0], param);
            return true;
        }
        else if ("INVITATION_CONTACT_INFO".equals(firstPage)) {
            toPage(JwMultiFissionInviteContactInfoFragment.newInstance(), new int[0], param);
            return true;

        }
        else if ("WZ_DOWNLOAD".equals(firstPage)) {
            // A node app's way to the wz app (withdraw and header buttons): the server names its
            // download; it is launched when installed, else downloaded and installed.
            WzDownloadPresenter presenter = new WzDownloadPresenter();
            // Only onResult does anything in this view; a non-null bean is handed back to the
            // presenter to launch or download the app, and toasts and errors are ignored.
            presenter.onAttach(new IWzDownloadView() {
                @Override
                public void onResult(WzDownloadBean bean) {
                    if (bean != null) {
                        presenter.handleApp(bean);
                    }
                }

                @Override
                public void onToast(String msg) {
                }

                @Override
                public void onToast() {
                }

                @Override
                public void onRequestError(String msg) {
                }

                @Override
                public void onError(String msg) {
                }
            });
            // The request runs after onAttach so that its result reaches the view registered
            // above.
            presenter.getAppGuidedInfo();
            return true;
        }
        // No key matched, so the caller learns the page was not handled here.
        return false;
    }

    /**
     * 获取app详情
     */
    private void getAppDetailInfo(String packageName, int QuickRemark) {
        // Reset on every call so a flag from an earlier request never carries over.
        isAutoDownload=false;
        // The "auto" marker is removed wherever it appears. For example "auto123_0" sets the flag
        // and leaves "123_0".
        if (!TextUtils.isEmpty(packageName)&&-1!=packageName.indexOf("auto")){
            isAutoDownload=true;
            packageName=packageName.replace("auto","");

        }

        // A value with an underscore is accepted only with the "_0" suffix, which is removed:
        // "123_0" requests "123", while "123_1" starts no request at all.
        if (!TextUtils.isEmpty(packageName)&& -1 != packageName.indexOf("_")) {
            if(-1 != packageName.indexOf("_0")){
                getWzDetailInfo(packageName.replace("_0", ""), QuickRemark);
            }
        } else {
            // Values without an underscore, including an empty or null one, are sent as they are.
            getWzDetailInfo(packageName, QuickRemark);
        }
    }

    /**
     * Shows a progress dialog, requests the app task detail for the given id and use status, and
     * on the reply picks the next screen from the app's active flag, its diversion config and its
     * local download status.
     */
    private void getWzDetailInfo(String packageName, int QuickRemark) {
        Log.e("pgaipc668","--->"+packageName);
        // The dialog is shown on the calling thread before the background request starts; every
        // reply path below dismisses it.
        CustomProgressDialog.show(mMainFragment.getActivity());
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                Log.e("pgaipc667", "打开APP失败-->" + errMsg);
                // On a failed request only the dialog is closed, and the user gets no toast.
                CustomProgressDialog.disMissYetDialog();
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A result flagged as error gets a support toast, while a good one is converted to
                // AppDetailBean and the dialog closed before the bean is checked.
                if (!resultBean.getError()) {
                    AppDetailBean appDetailBean = resultBean.getJavaBean(AppDetailBean.class);
                    CustomProgressDialog.disMissYetDialog();
                    if (appDetailBean != null) {
                        // An isActive value of 0 means the product is stopped; no download or
                        // launch happens in this branch.
                        if (appDetailBean.getIsActive() == 0) {//停用
                            if (appDetailBean.getRecDetailVO() != null) {
                                // When the server sends a recommended replacement, the shared
                                // inactive dialog shows it; without one a local one-button notice
                                // is built.
                                DialogApi.getInstance().showIsActiveDialog(mMainFragment.getActivity(),1, appDetailBean.getRecDetailVO(), true);
                            } else {
                                final CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(mMainFragment.getActivity(), "产品已停用", "当前产品已停用，请下载新产品", 0, "立即前往", R.drawable.ic_app_remove);
                                commonOneBtnDialog.show();
                                commonOneBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                                    @Override
                                    public void onClickBtn() {
                                        commonOneBtnDialog.dismiss();
                                        // Both the button and the dismiss callback close the
                                        // dialog and post "update_app_list" on the event bus, so
                                        // the app list refreshes however the notice is closed.
                                        AppEventBus.getInstance().post("update_app_list");
                                    }
                                });
                                commonOneBtnDialog.setDismissCallback(new CommonOneBtnDialog.DismissCallback() {
                                    @Override
                                    public void onClickDismissBtn() {
                                        commonOneBtnDialog.dismiss();
                                        AppEventBus.getInstance().post("update_app_list");
                                    }
                                });
                            }
                        } else {//正常在架
                            if (appDetailBean.getDiversionConfig() != null && appDetailBean.getDiversionConfig().getExitsCfg() == 1) {
                                // With an exit config of 1, the intercept dialog comes first and
                                // the status check runs only from its callback, so nothing opens
                                // unless that callback fires.
                                DialogApi.getInstance().showInterceptDialog(mMainFragment.getActivity(), 1, appDetailBean.getDiversionConfig(), new InterCeptFullDialog.BtnListener() {
                                    @Override
                                    public void OnCallback() {
                                        // In this branch the status lookup parses the bean's
                                        // appVersionCode as its version argument, as the other
                                        // branch does.
                                        DownloadStatus downloadStatus = DownloadManager.instance.getDownloadStatus(appDetailBean.getPackageName(), appDetailBean.getAppName(), Integer.parseInt(appDetailBean.getAppVersionCode()));
                                        switch (downloadStatus) {
                                            case NOT_TASK:
                                            case UPDATE:
                                            case DOWNLOADING:
                                            case PAUSE:
                                            case DOWNLOADED:
                                                toPage(FloatDownLoadFragment.newInstance(appDetailBean,isAutoDownload), new int[0], "",1);
                                                break;
                                            case INSTALLED:
                                                try {
                                                    AppUtils.launchApp(appDetailBean.getPackageName(), mMainFragment.getActivity());
                                                } catch (Throwable throwable) {
                                                    throwable.printStackTrace();
                                                }
                                                break;
                                            case OUT_SHELF:
                                                ToastUtils.toast("暂时无法打开该产品，请联系客服！");
                                                break;
                                        }
                                    }
                                }, true, appDetailBean.getPackageName());

                            } else {
                                // Without an intercept dialog the local download status is looked
                                // up at once, keyed by package name, app name and the integer
                                // version code.
                                DownloadStatus downloadStatus = DownloadManager.instance.getDownloadStatus(appDetailBean.getPackageName(), appDetailBean.getAppName(), Integer.parseInt(appDetailBean.getAppVersionCode()));
                                switch (downloadStatus) {
                                    case NOT_TASK:
                                    case UPDATE:
                                        // NOT_TASK, UPDATE, DOWNLOADING, PAUSE and DOWNLOADED all
                                        // open the floating download page with the bean and the
                                        // current isAutoDownload flag; the fourth argument 1
                                        // selects the toPage overload used for it.
                                        toPage(FloatDownLoadFragment.newInstance(appDetailBean,isAutoDownload), new int[0], "",1);
                                        break;
                                    case DOWNLOADING:
                                        toPage(FloatDownLoadFragment.newInstance(appDetailBean,isAutoDownload), new int[0], "",1);
                                        break;
                                    case PAUSE:
                                        toPage(FloatDownLoadFragment.newInstance(appDetailBean,isAutoDownload), new int[0], "",1);
                                        break;
                                    case DOWNLOADED:
                                        toPage(FloatDownLoadFragment.newInstance(appDetailBean,isAutoDownload), new int[0], "",1);
                                        break;
                                    case INSTALLED:
                                        try {
                                            // An installed app is launched directly, and any
                                            // failure to launch is caught and printed so the
                                            // response handler does not throw.
                                            AppUtils.launchApp(appDetailBean.getPackageName(), mMainFragment.getActivity());
                                        } catch (Throwable throwable) {
                                            throwable.printStackTrace();
                                        }
                                        break;
                                    // An OUT_SHELF status shows the support toast instead of
                                    // opening anything.
                                    case OUT_SHELF:
                                        ToastUtils.toast("暂时无法打开该产品，请联系客服！");
                                        break;
                                }
                            }
                        }
                    } else {
                        // A successful reply without a usable body shows a generic "failed to open
                        // app" toast.
                        ToastUtils.toast("打开APP失败");
                        Log.e("pgaipc667", "打开APP失败");
                    }
                } else {
                    ToastUtils.toast("暂时无法打开该产品，请联系客服！");
                    CustomProgressDialog.disMissYetDialog();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        };
        // The HTTP call is started from a TaskManager task, while the observer built above handles
        // the reply.
        TaskManager.getInstance().executeSingleTask(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                // The id is sent as targetAppId and the quick remark as useStatus, then wrapped by
                // HttpParamsUtil into the request parameters for getAppTaskDetail.
                map.put("targetAppId", packageName);
                map.put("useStatus", QuickRemark);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).getAppTaskDetail(HttpParamsUtil.getHttpParams(map)), commonObserver);
            }
        });

    }

}
