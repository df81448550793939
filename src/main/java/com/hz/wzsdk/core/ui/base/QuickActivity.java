/*
 * Base activity holding a NoScrollViewPager of QuickFragments that is steered by a path of tab
 * indexes. Each onResume reads an int array "path" and a string "params" from the intent extras.
 * toPage uses the first entry that is not -1 as the tab index and clears the extras so the next
 * resume does nothing. It then hands the rest of the path to that fragment, either at once or as
 * arguments for later. onCreate restarts from the splash page when the app status is -1.
 */
package com.hz.wzsdk.core.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.activity.BaseActivity;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.AppStatusManager;

import java.util.ArrayList;
import java.util.List;

public abstract class QuickActivity extends BaseActivity {
    public List<QuickFragment> mFragments = new ArrayList<>();

    public NoScrollViewPager mViewPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e("QuickActivity", "-----------onCreate----:  " + AppStatusManager.getInstance().getAppStatus());
        // 应用状态为 -1 时结束所有页面并重启到启动页
        if (AppStatusManager.getInstance().getAppStatus() == -1) {
            try {
                XUtil.getActivityLifecycleHelper().finishAllActivity();
                WZSDK.setHasInit(false);
                AppUtils.rebootSplash();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getIntent() == null) {
            return;
        }
        if (getIntent().getExtras() == null) {
            return;
        }
        toPage(getIntent().getExtras().getIntArray("path"), getIntent().getExtras().getString("params"));
    }

    public void toPage(int[] path, String param) {
        if (mViewPager == null || mFragments.size() == 0) {
            return;
        }
        if (path == null || path.length == 0) {
            return;
        }
        int num = 0;
        // The array is changed in place: path {-1, 2, 0} selects tab 2 and leaves {-1, -1, 0}, so
        // the fragment uses 0 next.
        for (int i = 0; i < path.length; i++) {
            num = path[i];
            if (num != -1) {
                path[i] = -1;
                break;
            }
        }
        mViewPager.setCurrentItem(num);
        // Replaced with an empty array so the following onResume returns before navigating again.
        getIntent().putExtra("path", new int[0]);
        getIntent().putExtra("params", "");
        // A visible fragment navigates at once; otherwise the remaining path waits in its
        // arguments.
        if (mFragments.get(num).isSupportVisible()){
            mFragments.get(num).toPage(path, param);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("params", param);
            bundle.putIntArray("path",path);
            mFragments.get(num).addSupportArguments(bundle);
        }
    }
}
