/*
 * Lists lessons grouped by category: a horizontal tab row of categories above a vertical,
 * pull-to-refresh lesson list, both filled through presenter callbacks of IJwSchoolView. initData
 * and pull-to-refresh request the tabs. OnSchoolTab marks the tab at index as selected and
 * requests that tab's lessons, which OnSchoolLessonData puts into the list. Tapping a tab changes
 * index and reloads lessons, and tapping a lesson opens its link in an H5 page and reports the
 * study. Every success and failure callback ends the loading indicator, and the tab callbacks also
 * stop the refresh spinner.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.jwschool.IJwSchoolView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolLessonBean;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;
import com.hz.wzsdk.ui.presenter.jwschool.JwSchoolPresenter;
import com.hz.wzsdk.ui.ui.adapter.jwschool.JwSchoolLessonAdapter;
import com.hz.wzsdk.ui.ui.adapter.jwschool.JwSchoolTabAdapter;

public class JwSchoolFragment extends BaseCoreFragment implements IJwSchoolView {

    private RecyclerView rcvTab;
    private RecyclerView rcvList;
    private SwipeRefreshLayout swiper;
    private ImageView tvSchoolService;
    private ImageView ivSchoolBack;
    /**
     * Class id of the tab chosen in OnSchoolTab, used for its lesson request.
     */
    private int selectId;

    /**
     * Position of the selected tab, kept across refreshes so a reload reselects the same category
     * when it still exists.
     */
    private int index = 0;

    private JwSchoolTabAdapter jwSchoolTabAdapter;
    private JwSchoolLessonAdapter jwSchoolLessonAdapter;

    @InjectPresenter
    private JwSchoolPresenter presenter;

    @Override
    public void OnSchoolLessonData(JwSchoolLessonBean bean) {
        hideLoading(null);
        if (bean != null) {
            jwSchoolLessonAdapter.replaceAll(bean.getData());
        }
    }

    @Override
    public void OnSchoolLessonDataFail(String s) {
        hideLoading(null);
        ToastUtils.toast(s);
    }

    @Override
    public void OnSchoolTab(JwSchoolTabBean tabBean) {
        swiper.setRefreshing(false);
        hideLoading(null);
        if (tabBean != null && !tabBean.getData().isEmpty()) {
            rcvTab.setVisibility(View.VISIBLE);
            // Clamp for a refresh that returns fewer tabs: index 3 with 2 tabs resets to 0, so the
            // get below stays in range.
            if (index >= tabBean.getData().size()) {
                index = 0;
            }
            // Only the tab at index is flagged here. The other fresh items keep whatever selected
            // value the data carries.
            tabBean.getData().get(index).setSelected(true);
            selectId = tabBean.getData().get(index).getClassId();
            jwSchoolTabAdapter.replaceAll(tabBean.getData());
            presenter.getSchoolLesson(selectId);
        } else {
            rcvTab.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnSchoolTabFail(String s) {
        swiper.setRefreshing(false);
        hideLoading(null);
        ToastUtils.toast(s);
    }

    private void getData() {
        showLoading(null);
        presenter.getSchoolTab();
    }

    @Override
    public void initListener() {
        super.initListener();

        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the tabs, not just the lessons. OnSchoolTab then reloads the
                // lessons for the remembered index.
                showLoading(null);
                presenter.getSchoolTab();
            }
        });

        jwSchoolTabAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<JwSchoolTabBean.DataBean>() {
            @Override
            public void onItemClick(View view, JwSchoolTabBean.DataBean dataBean, int i) {
                // Clearing every flag first leaves only the tapped tab selected after
                // notifyDataSetChanged.
                for (JwSchoolTabBean.DataBean bean : jwSchoolTabAdapter.getData()) {
                    bean.setSelected(false);
                }

                // Remembered so that the next refresh reselects this tab.
                index = i;
                dataBean.setSelected(true);
                jwSchoolTabAdapter.notifyDataSetChanged();
                showLoading(null);
                presenter.getSchoolLesson(dataBean.getClassId());
            }
        });

        jwSchoolLessonAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<JwSchoolLessonBean.DataBean>() {
            @Override
            public void onItemClick(View view, JwSchoolLessonBean.DataBean dataBean, int i) {
                // Opens the lesson's jump link in an H5 page with the given option string, then
                // reports the view by lesson id.
                QuickManager.INSTANCE.startWithH5(_mActivity, dataBean.getJumpLink(), "hasSpace=1/show_back");
                //打点
                presenter.recordStudyTimes(dataBean.getId());
            }
        });

        tvSchoolService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so customer service is not opened twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });

        ivSchoolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same double-tap guard, so one gesture does not pop twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                pop();
            }
        });

    }

    @Override
    public void initView() {
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.jw_school.key,
                DelayPutStatHelper.DelayPutStatMnum.jw_school.loc, true);

        rcvTab = (RecyclerView) findViewById(R.id.rcv_tab);
        rcvList = (RecyclerView) findViewById(R.id.rcv_list);
        tvSchoolService = findViewById(R.id.tv_school_service);
        ivSchoolBack = findViewById(R.id.iv_school_back);

        // Tabs scroll sideways and lessons vertically. Each list gets its own adapter, which the
        // callbacks fill.
        rcvTab.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.HORIZONTAL, false));
        jwSchoolTabAdapter = new JwSchoolTabAdapter(_mActivity);
        rcvTab.setAdapter(jwSchoolTabAdapter);
        rcvList.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false));
        jwSchoolLessonAdapter = new JwSchoolLessonAdapter(_mActivity);
        rcvList.setAdapter(jwSchoolLessonAdapter);
        // Bound here so the refresh listener and the tab callbacks can stop its spinner.
        swiper = (SwipeRefreshLayout) findViewById(R.id.swiper);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_jw_school;
    }

    @Override
    public void initData() {
        getData();
    }
}
