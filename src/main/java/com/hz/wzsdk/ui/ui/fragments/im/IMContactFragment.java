/*
 * Shows the contact tab in one of three states: a login prompt, a blocked notice, or the contact
 * list, chosen by initUi from login status and the user's IsImBlack flag. initData builds a
 * ContactPresenter, hands it to the ContactLayout and routes list taps: the first three rows open
 * new-friend, group and block-list activities, later rows open an extension handler or contact
 * details. The login button runs the QuickManager bind-phone flow; on success the list is reloaded
 * and the state re-applied. initUi also runs each time the fragment becomes visible.
 */
package com.hz.wzsdk.ui.ui.fragments.im;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.tencent.qcloud.tuikit.tuicontact.TUIContactService;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.BlackListActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.GroupListActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.NewFriendActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.util.ClassicUIUtils;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactLayout;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;
import com.tencent.qcloud.tuikit.tuicontact.util.TUIContactLog;

import java.util.HashMap;
import java.util.Map;

public class IMContactFragment extends BaseCoreFragment {
    private static final String TAG = IMContactFragment.class.getSimpleName();

    /**
     * The contact list; visible only when the user is logged in and not flagged as IsImBlack 1.
     */
    private ContactLayout mContactLayout;
    private LinearLayout llLogin;
    private ShapeTextView stvLogin;
    private LinearLayout llImBlack;
    private MultipleTextView mtvContactService;
    /**
     * Created in initData, not initView, and shared with the layout.
     */
    private ContactPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_im_contact;
    }

    @Override
    public void initView() {
        mContactLayout = findViewById(R.id.contact_layout);
        llLogin = findViewById(R.id.ll_login);
        stvLogin = findViewById(R.id.stv_login);
        llImBlack = findViewById(R.id.ll_im_black);
        mtvContactService = findViewById(R.id.mtv_contact_service);
    }

    @Override
    public void initListener() {
        super.initListener();
        stvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Starts the bind-phone operation; only onSuccess acts, and the failure and video
                // callbacks are empty, so on failure the login prompt simply stays up.
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPERATE_BIND_PHONE", "", new QuickManager.OnQuicklistener() {
                    @Override
                    public void onSuccess(String token) {
                        // The list is shown directly, then reloadData refreshes it and initUi
                        // re-checks; if the user is flagged with IsImBlack 1, initUi hides the
                        // list again and shows the blocked notice.
                        llLogin.setVisibility(View.GONE);
                        mContactLayout.setVisibility(View.VISIBLE);
                        reloadData();
                        initUi();
                    }

                    @Override
                    public void onFail(String errCode, String errMsg) {

                    }

                    @Override
                    public void onRewardVideoShown(WzAdInfo wzAdInfo) {

                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }

                    @Override
                    public void onVideoClose(boolean mIsTaskDoneLong) {

                    }
                });
            }
        });
        mtvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Hands the tap to CustomServiceManager to open customer service.
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });
    }

    @Override
    public void initData() {
        // The presenter registers its friend-list listener and is attached to the layout before
        // initDefault sets the layout up.
        presenter = new ContactPresenter();
        presenter.setFriendListListener();
        mContactLayout.setPresenter(presenter);

        mContactLayout.initDefault();
        mContactLayout.getContactListView().setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contactItemBean) {
                // Positions 0, 1 and 2 are fixed entries; contacts start at position 3.
                if (position == 0) {
                    Intent newFriendActivity = new Intent(TUIContactService.getAppContext(), NewFriendActivity.class);
                    // The activity is started from the application context rather than an
                    // activity, and Android requires FLAG_ACTIVITY_NEW_TASK in that case.
                    newFriendActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIContactService.getAppContext().startActivity(newFriendActivity);
                } else if (position == 1) {
                    Intent groupListActivity = new Intent(TUIContactService.getAppContext(), GroupListActivity.class);
                    groupListActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIContactService.getAppContext().startActivity(groupListActivity);
                } else if (position == 2) {
                    Intent blackListActivity = new Intent(TUIContactService.getAppContext(), BlackListActivity.class);
                    blackListActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIContactService.getAppContext().startActivity(blackListActivity);
                } else {
                    // A pinned row with an extension listener gets a map holding the host activity
                    // under "context"; every other row opens the contact's details by id.
                    if (contactItemBean.isTop() && contactItemBean.getExtensionListener() != null) {
                        Map<String, Object> param = new HashMap<>();
                        param.put("context", getActivity());
                        contactItemBean.getExtensionListener().onClicked(param);
                    } else {
                        ClassicUIUtils.showContactDetails(contactItemBean.getId());
                    }
                }
            }
        });
    }

    @Override
    public void onSupportVisible(boolean hidden) {
        super.onSupportVisible(hidden);
        initUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logs; no state is refreshed here.
        TUIContactLog.i(TAG, "onResume");
    }

    /**
     * 页面显示维护
     */
    private void initUi() {
        // Not logged in shows the login prompt. Logged in with IsImBlack equal to 1 shows the
        // blocked notice. Logged in with null mine info or any other flag value, such as 0, shows
        // the list.
        if (!HZWzLogin.isLogin()) {
            llImBlack.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
            mContactLayout.setVisibility(View.GONE);
        } else {
            MineInfo minInfo = MineInfoDispatcher.getInstance().getMinInfo();
            if (minInfo != null && minInfo.getIsImBlack() == 1) {
                llImBlack.setVisibility(View.VISIBLE);
                llLogin.setVisibility(View.GONE);
                mContactLayout.setVisibility(View.GONE);
            } else {
                llImBlack.setVisibility(View.GONE);
                llLogin.setVisibility(View.GONE);
                mContactLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void reloadData() {
        // Public and callable from outside, so it guards against being called before initView has
        // assigned the layout.
        if (mContactLayout != null) {
            mContactLayout.reloadData();
        }
    }
}
