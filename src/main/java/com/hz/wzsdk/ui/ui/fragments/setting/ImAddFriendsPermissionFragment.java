/*
 * Lets the signed-in IM user choose who may add them as a friend: confirmation required, anyone,
 * or no one. initView binds three option rows with check icons and fills two ad slots. initData
 * fetches the user's own profile and registers an SDK listener, and both feed setUserInfo, which
 * shows the icon for the current allow type. A tap on a row only sends the new allow type to the
 * server through updateProfile, and the icons change when the listener reports the updated
 * profile. onDestroy removes that listener.
 */
package com.hz.wzsdk.ui.ui.fragments.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;

import java.util.ArrayList;
import java.util.List;

public class ImAddFriendsPermissionFragment extends BaseCoreFragment {

    private CustomToolBar toolBar;

    /**
     * Row and icon pairs go by number: 1 is need-confirm, 2 is allow-any and 3 is deny-any,
     * matching both setUserInfo and the click handlers in initListener.
     */
    private RelativeLayout rlAddFriendsPermission1;
    private ImageView ivAddFriendsPermission1;
    private RelativeLayout rlAddFriendsPermission2;
    private ImageView ivAddFriendsPermission2;
    private RelativeLayout rlAddFriendsPermission3;
    private ImageView ivAddFriendsPermission3;
    private FrameLayout flAdContainer;
    private FrameLayout flAdBannerContainer;


    /**
     * Works like a radio group: for each known allow type two icons are hidden and the third is
     * shown. For example, V2TIM_FRIEND_DENY_ANY hides icons 1 and 2 and shows icon 3.
     */
    private void setUserInfo(V2TIMUserFullInfo v2TIMUserFullInfo) {
        int allowType = v2TIMUserFullInfo.getAllowType();
        if (allowType == V2TIMUserFullInfo.V2TIM_FRIEND_ALLOW_ANY) {
            ivAddFriendsPermission1.setVisibility(View.GONE);
            ivAddFriendsPermission3.setVisibility(View.GONE);
            ivAddFriendsPermission2.setVisibility(View.VISIBLE);
        } else if (allowType == V2TIMUserFullInfo.V2TIM_FRIEND_DENY_ANY) {
            ivAddFriendsPermission1.setVisibility(View.GONE);
            ivAddFriendsPermission2.setVisibility(View.GONE);
            ivAddFriendsPermission3.setVisibility(View.VISIBLE);
        } else if (allowType == V2TIMUserFullInfo.V2TIM_FRIEND_NEED_CONFIRM) {
            ivAddFriendsPermission1.setVisibility(View.VISIBLE);
            ivAddFriendsPermission2.setVisibility(View.GONE);
            ivAddFriendsPermission3.setVisibility(View.GONE);
        } else {
            //默认即2
            ivAddFriendsPermission2.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Kept as a field so onDestroy can unregister the same instance that was added; it stays null
     * until initData runs.
     */
    private V2TIMSDKListener v2TIMSDKListener;

    /**
     * Registers a global SDK listener whose self-profile callback reruns setUserInfo, so the icons
     * follow profile changes while this fragment is alive.
     */
    private void setUserInfoListener() {
        v2TIMSDKListener = new V2TIMSDKListener() {
            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                // 个人资料发生了修改
                setUserInfo(info);
            }
        };
        V2TIMManager.getInstance().addIMSDKListener(v2TIMSDKListener);
    }


    /**
     * 更新个人信息
     *
     * @param allowType
     */
    private void updateProfile(int allowType) {
        // Only the allow type is set on this fresh object; no other profile field is filled in
        // here.
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        v2TIMUserFullInfo.setAllowType(allowType);
        // onSuccess only logs and leaves the icons alone; they change only through the listener
        // from setUserInfoListener.
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onError(int code, String msg) {
                // A failure is logged with a readable message from ErrorMessageConverter, and the
                // icons keep showing the previous choice.
                LogUtils.e(TAG, "modifySelfProfile err code = " + code + ", desc = " + ErrorMessageConverter.convertIMError(code, msg));
            }

            @Override
            public void onSuccess() {
                LogUtils.i(TAG, "modifySelfProfile success");
            }
        });
    }

    @Override
    public void initData() {
        // loadUserInfo sets the starting icon from the server, and the listener then keeps it
        // current for later changes.
        loadUserInfo();
        setUserInfoListener();
    }

    @Override
    public void initListener() {
        super.initListener();
        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView imageView) {
                pop();
            }
        });
        rlAddFriendsPermission1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are dropped, so one tap sends one setSelfInfo request.
                if (ClickUtils.isFastDoubleClick(v)) return;
                updateProfile(V2TIMUserFullInfo.V2TIM_FRIEND_NEED_CONFIRM);
            }
        });
        rlAddFriendsPermission2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                updateProfile(V2TIMUserFullInfo.V2TIM_FRIEND_ALLOW_ANY);
            }
        });
        rlAddFriendsPermission3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                updateProfile(V2TIMUserFullInfo.V2TIM_FRIEND_DENY_ANY);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_im_add_friends_permission;
    }

    @Override
    public void initView() {
        toolBar = (CustomToolBar) findViewById(R.id.tool_bar);
        rlAddFriendsPermission1 = (RelativeLayout) findViewById(R.id.rl_add_friends_permission1);
        ivAddFriendsPermission1 = (ImageView) findViewById(R.id.iv_add_friends_permission1);
        rlAddFriendsPermission2 = (RelativeLayout) findViewById(R.id.rl_add_friends_permission2);
        ivAddFriendsPermission2 = (ImageView) findViewById(R.id.iv_add_friends_permission2);
        rlAddFriendsPermission3 = (RelativeLayout) findViewById(R.id.rl_add_friends_permission3);
        ivAddFriendsPermission3 = (ImageView) findViewById(R.id.iv_add_friends_permission3);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        flAdBannerContainer = (FrameLayout) findViewById(R.id.fl_ad_banner_container);
        // Both ad hosts take their locations from the global config: the banner uses getPoptopad()
        // and the feed host uses getPagebottomad().
        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad(), false);
    }

    /**
     * Only the logged-in user's id is requested, so a non-empty result holds that user's profile
     * at index 0.
     */
    public void loadUserInfo() {
        String userId = TUILogin.getLoginUser();
        List<String> uidList = new ArrayList<>();
        uidList.add(userId);
        V2TIMManager.getInstance().getUsersInfo(uidList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // A null or empty result returns early and leaves the icons untouched.
                if (v2TIMUserFullInfos == null || v2TIMUserFullInfos.size() == 0) {
                    return;
                }
                V2TIMUserFullInfo v2TIMUserFullInfo = v2TIMUserFullInfos.get(0);
                setUserInfo(v2TIMUserFullInfo);
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e(TAG, "getUsersInfo failed, code: " + code + ", desc: " + desc);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so the SDK no longer calls setUserInfo on views of a destroyed
        // fragment.
        V2TIMManager.getInstance().removeIMSDKListener(v2TIMSDKListener);
    }
}
