/*
 * Wraps a subclass's content below a shared header. The child layout from getChildLayoutId is
 * inflated into fl_fragment, and the status bar spacer is shown only when hasSpace returns true.
 * When hasHeader is true and the SDK type is 2, account info is refreshed through
 * MineInfoDispatcher on the first load and on later visits, and MineInfo events animate the amount
 * and gold counters. The wz entry click chooses between doing nothing, launching an app and
 * opening the download page, using the node list that getNodeListConfig stores in mNodeListBean.
 * Requests started here are tracked in compositeDisposable and disposed in onDestroy.
 */
package com.hz.wzsdk.ui.ui.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.activity.BaseActivity;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.RollingColourText;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickMainFragment;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalNodeListBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public abstract class MainHeaderFragment extends BaseCoreFragment {
    private FrameLayout mFlFragment;
    private View mChildView;
    public View mSpace;//状态栏占位View
    private LottieAnimationView mLavDownload;
    private RollingColourText mRctvGold;
    private RollingColourText mRctvAmount;
    private View mSearchView;
    private View mClockInView;
    private View mBack;
    private View mRlWz;
    private ImageView mIvWz;
    private TextView mTitleWz;

    /**
     * 是否需要占位布局，适配全面屏
     */
    public boolean hasSpace(){
        return false;
    }

    /**
     *
     * @return 是否有上半部分
     */
    public boolean hasHeader(){
        return false;
    }

    /**
     * 子View
     */
    @LayoutRes
    public abstract int getChildLayoutId();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_header;
    }

    @Override
    public void initView() {
        mFlFragment = findViewById(R.id.fl_fragment);
        // Inflating with a null parent drops the layout_ attributes of the child's root view, so
        // it takes FrameLayout's default layout params when added.
        mChildView = View.inflate(getContext(), getChildLayoutId(), null);
        mFlFragment.addView(mChildView);


        mSpace = findViewById(R.id.status_bar_space);
        // Made visible first and then hidden unless hasSpace returns true, so the spacer's final
        // state depends only on that hook, not on the XML.
        mSpace.setVisibility(View.VISIBLE);

        if (!hasSpace()){
            this.mSpace.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each listener is attached only when its view field is non-null, so a missing view just
        // leaves that entry without a click handler.
        if (this.mSearchView != null) {
            this.mSearchView.setOnClickListener(v -> {
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.SEARCH_CLICK.key,"");
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "SEARCH", "");
            });
        }

        if (this.mClockInView != null) {
            this.mClockInView.setOnClickListener(v -> {
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "CLOCK_IN");
            });
        }
        if (this.mRlWz != null) {
            // Example: inside the wz app itself the tap does nothing, and inside an app listed in
            // the node list it also does nothing. Anywhere else it launches wz if installed,
            // otherwise the installed node package returned by isInstallPackage, otherwise it
            // opens the WZ_DOWNLOAD page.
            this.mRlWz.setOnClickListener(v -> {
                //首先判断当前应用是节点，还是真实的wz
                if(!ContentConfig.mBaseFinalBean.getWz_package_name().equals(getActivity().getPackageName())){
                    //在节点应用内
                    if(this.mNodeListBean != null && this.mNodeListBean.getList() != null && !this.mNodeListBean.getList().isEmpty()){
                        //有node数据
                        if(this.mNodeListBean.getList().contains(getActivity().getPackageName())){
                            //在节点应用内点击wz入口，不做任何操作
                            return;
                        }
                    }
                } else {
                    //当前就是真实的wz应用，不做任何操作
                    return;
                }

                if(AppUtils.isInstallApp(ContentConfig.mBaseFinalBean.getWz_package_name())){
                    //有wz应用，启动wz应用
                    com.hz.sdk.core.utils.AppUtils.launchApp(ContentConfig.mBaseFinalBean.getWz_package_name(),getActivity());
                }else{
                    //没有真实wz，再判断是否有节点列表数据并且过滤的列表中是否包含已安装的应用
                    if(this.mNodeListBean != null && this.mNodeListBean.getList() != null && !this.mNodeListBean.getList().isEmpty()){
                        String pkg = this.mNodeListBean.isInstallPackage();
                        if(!TextUtils.isEmpty(pkg)){
                            com.hz.sdk.core.utils.AppUtils.launchApp(pkg,getActivity());
                            return;
                        }
                    }
                    //直接启动wz下载
                    QuickManager.INSTANCE.startWithAndroid(getActivity(), "WZ_DOWNLOAD");
                }
            });
        }
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        // Only MineInfo events are handled, and only when the header exists; each counter is
        // skipped if its view is null.
        if (object instanceof MineInfo && hasHeader()) {
            MineInfo mineInfo = (MineInfo) object;

            if (this.mRctvAmount != null)
                this.mRctvAmount.runWithAnimation(String.valueOf(mineInfo.getAmount()));

            if (this.mRctvGold != null)
                this.mRctvGold.runWithAnimation(String.valueOf(mineInfo.getGold()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animation is cancelled only in header mode. Disposing compositeDisposable cancels
        // pending node-list requests, and RxJava disposes anything added to it afterwards right
        // away, so late subscriptions cannot outlive the fragment.
        if (mLavDownload != null && hasHeader())
            mLavDownload.cancelAnimation();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // Both refresh points use the same condition, SDK type 2 and a header present; in other
        // modes account info is never requested here.
        if (ContentConfig.getWz_sdk_type() == 2 && hasHeader()) {
            getHeaderData();
        }
    }

    @Override
    public void onSupportVisible(boolean visible) {
        super.onSupportVisible(visible);
        // The flag is true on the first visit only (SupportFragment), which onFirstLoadRemoteData
        // covers, so this refreshes on every later visit.
        if (!visible && ContentConfig.getWz_sdk_type() == 2 && hasHeader()) {
            getHeaderData();
        }
    }

    /**
     * Initialized at construction, so it exists before any request subscribes, even though it is
     * declared below the methods that use it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private void getHeaderData(){
        MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
    }

    /**
     * Searches only the inflated child layout, not the header; mChildView is set in initView, so
     * calls made before that fail. The cast is unchecked, so asking for the wrong view type fails
     * with a ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findChildViewById(@IdRes int id) {
        return (T) mChildView.findViewById(id);
    }

    /**
     * Holds the latest node list. It is set on a successful response, reset to null on failure or
     * when the result carries an error flag, and read by the wz entry click.
     */
    private WithdrawalNodeListBean mNodeListBean;

    private void getNodeListConfig(){
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String message) {
                super.onFail(message);
                mNodeListBean = null;
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    WithdrawalNodeListBean nodeListBean = resultBean.getJavaBean(WithdrawalNodeListBean.class);
                    mNodeListBean = nodeListBean;
                } else {
                    mNodeListBean = null;
                }
            }
        };

        // The request is built and started on TaskManager's single task; the observer's
        // subscription goes into compositeDisposable so onDestroy can cancel it.
        TaskManager.getInstance().executeSingleTask(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                // Requests only the first page, with a page size of 20.
                map.put("pageNum",1);
                map.put("pageSize",20);

                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                        .getNodeListConfig(HttpParamsUtil.getHttpParams(map)), commonObserver);
            }
        });
    }

    /**
     * && binds tighter than ||, so this reads: parent is MainFragment AND (parent is not at the
     * bottom of the basis stack OR (a previous activity exists AND it is not a BaseActivity AND
     * this package differs from the wz package)). The instanceof check short-circuits before the
     * cast, so a null or other parent never reaches it.
     */
    private boolean isNodeApp(){
        return getParentFragment() instanceof MainFragment
                && (!QuickManager.INSTANCE.isBasisStackBottom(((QuickMainFragment) getParentFragment()))
                || XUtil.getActivityLifecycleHelper().getPreActivity() != null
                && !(XUtil.getActivityLifecycleHelper().getPreActivity() instanceof BaseActivity)
                && !ContentConfig.mBaseFinalBean.getWz_package_name().equals(mContext.getPackageName()));
    }
}
