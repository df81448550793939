/*
 * Shows a three-page guide pager and then decides where the user goes next. Pressing back, or the
 * guide button on the last page, calls ChannelPresenter.getAppChanel. Whichever channel callback
 * arrives, the next step is checkDevNum. Success opens HZWzLoginActivity. A failure with code
 * "400032" shows a one-button dialog: confirming opens WzFullActivity and sends maxNumLogin(1),
 * while dismissing sends maxNumLogin(2). Any other failure only shows a toast.
 */
package com.hz.wzsdk.ui.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.entity.login.UserInfo;
import com.hz.wzsdk.core.ui.activity.HZWzLoginActivity;
import com.hz.wzsdk.core.ui.base.BaseCoreActivity;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.ui.IView.channel.IChannelView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.presenter.channel.ChannelPresenter;
import com.hz.wzsdk.ui.ui.adapter.guide.GuidePagerAdapter;
import com.hz.wzsdk.ui.ui.fragments.guide.GuideFragment;

import java.util.ArrayList;
import java.util.List;

public class GuidePagesActivity extends BaseCoreActivity implements View.OnClickListener, IChannelView {
    private ViewPager view_pager;
    private List<Fragment> mFragmentList;
    private GuidePagerAdapter adapter;
    private LinearLayout lin_back;
    private ShapeTextView stvGuide;
    /**
     * Index of the selected page, updated in onPageSelected. onClick reads it to choose between
     * moving to the next page and leaving the guide.
     */
    private int currentItem;
    private String isFirst;
    /**
     * Kept in a field so the dialog's own click and dismiss callbacks can close it.
     */
    private CommonOneBtnDialog loginNumTipDialog;
    @InjectPresenter
    public ChannelPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_pages);
        initView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBtnRefreshClick() {

    }

    /**
     * initData must run before initAdapter, because the adapter and the off-screen limit both read
     * mFragmentList.
     */
    private void initView() {
        //初始化数据
        initData();
        //初始化适配器
        initAdapter();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(GuideFragment.newInstance(0));
        mFragmentList.add(GuideFragment.newInstance(1));
        mFragmentList.add(GuideFragment.newInstance(2));
    }

    private void initAdapter() {
        view_pager = findViewById(R.id.view_pager);
        lin_back = findViewById(R.id.lin_back);
        stvGuide = findViewById(R.id.stv_guide);
        lin_back.setOnClickListener(this);
        // The limit equals the page count (3), so all guide pages stay alive while swiping.
        view_pager.setOffscreenPageLimit(mFragmentList.size());
        adapter = new GuidePagerAdapter(getSupportFragmentManager(), mFragmentList);
        view_pager.setAdapter(adapter);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                // Index 2 is the last of the three pages created in initData. If pages are added,
                // this check and the one in onClick must change with them.
                if (position == 2) {
                    stvGuide.setText("点击赚钱");
                    // Scale factors for one breath of the button: it grows to 1.10 and returns to
                    // 1.0.
                    AnimationUtils.startBreathAnimation(stvGuide, new float[]{1.0f, 1.05f, 1.10f, 1.05f, 1.0f});
                } else {
                    stvGuide.setText("下一步");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        stvGuide.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back skips any remaining pages and goes straight to the channel request.
        if (v.getId()== R.id.lin_back) {
            presenter.getAppChanel();
        }else if (v.getId()== R.id.stv_guide) {
            if (currentItem == 2) {
                presenter.getAppChanel();
            } else {
                // The page change is posted 100 ms later on the button. currentItem is read when
                // the Runnable runs, so the pager moves one past whatever page is selected at that
                // moment.
                stvGuide.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view_pager.setCurrentItem(currentItem + 1);
                    }
                }, 100);
            }
        }
    }

    /**
     * Both channel callbacks come here, so the channel result does not change what happens next.
     */
    private void goLoginActivity() {
        presenter.checkDevNum();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 跳转登录界面
     */
    private void startLoginActivity() {
        // finish() removes the guide from the back stack once the login screen is started.
        Intent intent = new Intent(this, HZWzLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, WzFullActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * A channel failure is only logged, and the flow continues to the device check just as on
     * success.
     */
    @Override
    public void onChannelFail(String error) {
        LogUtils.e("获取渠道类型信息失败===" + error);
        goLoginActivity();
    }

    @Override
    public void onChannelSuccess(int code) {
        LogUtils.e("获取渠道类型信息成功===" + code);
        goLoginActivity();
    }

    @Override
    public void maxNumLoginSuccess(UserInfo userInfo) {
        startMainActivity();
    }

    @Override
    public void maxNumLoginFail(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void checkDevNumFail(String code, String msg) {
        // Only this code gets the choice dialog; every other code just shows msg in a toast.
        if ("400032".equals(code)) {
            loginNumTipDialog = DialogApi.getInstance().showLoginNumTipDialog(this, msg, new CommonOneBtnDialog.ClickCallback() {
                @Override
                public void onClickBtn() {
                    // The null check covers the case where the field does not hold a dialog when
                    // the callback fires.
                    if (loginNumTipDialog != null) {
                        loginNumTipDialog.dismiss();
                    }
                    // The main screen starts, and this activity finishes, before the count request
                    // is sent.
                    startMainActivity();
                    //确认切换账号接口计数
                    presenter.maxNumLogin(1);
                }
            }, new CommonOneBtnDialog.DismissCallback() {
                @Override
                public void onClickDismissBtn() {
                    if (loginNumTipDialog != null) {
                        loginNumTipDialog.dismiss();
                    }
                    //保持登录接口计数
                    presenter.maxNumLogin(2);
                }
            });
        } else {
            ToastUtils.toast(msg);
        }
    }

    @Override
    public void checkDevNumSuccess() {
        startLoginActivity();
    }


}
