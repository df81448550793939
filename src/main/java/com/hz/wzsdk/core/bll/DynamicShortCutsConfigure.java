/*
 * Keeps the launcher shortcuts (sign-in, withdrawal, hot app and a fixed "waiting to earn" entry)
 * as an ordered list, and republishes the list through DynamicShortCutsHelper when an entry
 * changes. initData must run before any update method, because it creates all four beans. It shows
 * only the fixed entry and starts three background requests. Each update method removes its bean,
 * re-adds it with a new title when its condition holds, and republishes on API 25 and above.
 */
package com.hz.wzsdk.core.bll;

import android.os.Build;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.ProductBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicShortCutsConfigure {
    /**
     * volatile lets the double-checked lazy init below publish a fully built instance to other
     * threads.
     */
    private volatile static DynamicShortCutsConfigure instance = null;

    public static DynamicShortCutsConfigure getInstance() {
        if (instance == null) {
            // The lock is DynamicShortCutsHelper.class, the same monitor the helper's own
            // getInstance uses.
            synchronized (DynamicShortCutsHelper.class) {
                if (instance == null) {
                    instance = new DynamicShortCutsConfigure();
                }
                return instance;
            }
        } else {
            return instance;
        }
    }

    private DynamicShortCutsConfigure() {
    }

    /**
     * Created in initData and null until then. Each update method mutates one of them in place.
     */
    private DynamicShortCutsHelper.ShortCutBean shortCutBean1, shortCutBean2, shortCutBean3, shortCutBean4;
    /**
     * Passed to the helper, which publishes at most the first four entries in list order. Every
     * updater removes its bean before it may add it again, so no bean is listed twice.
     */
    private List<DynamicShortCutsHelper.ShortCutBean> mList = new ArrayList<>();

    /**
     * Below Android 7.1 the list is still maintained, but nothing is published.
     */
    private void updateShortCuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            DynamicShortCutsHelper.getInstance().setShortCuts(mList);
        }
    }

    /**
     * 快捷方式初始数据 图标也就这时可以设置一次
     */
    public void initData() {
        // Orders 4 down to 1 become the shortcut ranks. Each param is a stat key carried in the
        // launch intent.
        shortCutBean1= new DynamicShortCutsHelper.ShortCutBean()
                .setOrder(4)
                .setIconResId(R.drawable.ic_icon_punch)
                .setOpt("TO_EARN")
                .setParam(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_SIGN.key);
        shortCutBean2 = new DynamicShortCutsHelper.ShortCutBean()
                .setOrder(3)
                .setIconResId(R.drawable.ic_icon_pocket)
                .setOpt("WITHDRAWAL")
                .setParam(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_CREDIT.key);
        shortCutBean3 = new DynamicShortCutsHelper.ShortCutBean()
                .setOrder(2)
                .setIconResId(R.drawable.ic_icon_fire)
                .setOpt("PRODUCT_DETAIL")
                .setParam(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_APP.key);
        shortCutBean4 = new DynamicShortCutsHelper.ShortCutBean()
                .setOrder(1)
                .setIconResId(R.drawable.ic_icon_gift)
                .setShortTitle(ResUtils.getString(R.string.hzwz_text_wait_you_earn))
                .setOpt("TO_EARN")
                .setParam(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_MONEY.key);
        // At first only the fixed entry is listed. The other three appear only once their update
        // methods find their conditions met. Nothing is published until an update method calls
        // updateShortCuts.
        mList.add(shortCutBean4);
        updateFirst();
    }

    /**
     * 更新可提现金额
     *
     * @param canWithdrawAmount  可提现金额
     * @param canWithdrawDiamond 可提现金币
     */
    public void updateCanWithdraw(float canWithdrawAmount, int canWithdrawDiamond) {
        mList.remove(shortCutBean2);
        // Diamonds are converted at 10000 per unit and added to the amount. For example, amount
        // 1.5 with 5000 diamonds gives 2.0 for the format string. A total of zero or less leaves
        // the withdrawal shortcut removed.
        float toWithdrawTotal = canWithdrawAmount + ((float) canWithdrawDiamond / 10000);
        if (toWithdrawTotal > 0) {
            String shortTitle = String.format(ResUtils.getString(R.string.hzwz_text_shortcut_two), toWithdrawTotal);
            shortCutBean2.setShortTitle(shortTitle);
            mList.add(shortCutBean2);
        }
        updateShortCuts();
    }

    /**
     * 更新热门应用
     *
     * @param hotApp 现在热门的应用
     */
    public void updateHotApp(ProductBean hotApp) {
        mList.remove(shortCutBean3);
        // Needs a non-null product with a non-zero id and a non-null name. The param is rebuilt
        // from the base stat key each time, so id 42 gives the key followed by "42" and never
        // stacks ids from earlier calls.
        if (hotApp != null && hotApp.getAppId() != 0 && hotApp.getAppName() != null) {
            shortCutBean3.setShortTitle(hotApp.getAppName())
                    .setParam(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_APP.key + String.valueOf(hotApp.getAppId()));
            mList.add(shortCutBean3);
        }
        updateShortCuts();
    }

    /**
     * 打卡提示
     *
     * @param isPunch        是否打卡
     * @param canSignedMoney 可打卡金额
     */
    public void updatePunchClock(boolean isPunch, float canSignedMoney) {
        mList.remove(shortCutBean1);
        // Listed only while the user has not signed in for the day, with the claimable amount in
        // the title. Once isPunch is true, the entry is removed.
        if (!isPunch) {
            String shortTitle = String.format(ResUtils.getString(R.string.hzwz_text_shortcut_one), canSignedMoney);
            shortCutBean1.setShortTitle(shortTitle);
            mList.add(shortCutBean1);
        }
        updateShortCuts();
    }

    /**
     * Sends three requests from a single background task: sign config, user info, and the first
     * hot-rank page (10 items, appType 0, groupType 0). Each success handler only reads getError.
     */
    private void updateFirst(){
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... obj) {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).getSignConfig(HttpParamsUtil.getHttpParams(null)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                response.getError();
                            }
                        });

                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).getUserInfo(HttpParamsUtil.getHttpParams(null)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                response.getError();
                            }
                        });

                Map<String, Object> param = new HashMap<>();
                param.put("pageSize",10);
                param.put("pageNum",1);
                param.put("appType",0);
                param.put("groupType",0);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                                .getHotRank(HttpParamsUtil.getHttpParams(param)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                response.getError();
                            }
                        });
            }
        });
    }
}
