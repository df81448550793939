/*
 * A floating withdrawal window that shows the user's balance. initView looks up its views, and
 * each onResume asks MineInfoDispatcher to refresh and dispatch MineInfo. The callback writes
 * either the amount or a connection-error text into tvDesc. onDestroy only removes the window.
 */
package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.widget.CircleProgressBar;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.MineInfo;

public class FloatWithdrawalWindowView extends BaseWindow {

    /**
     * These views are public so outside code can set them; this class only writes tvDesc.
     */
    public RoundFrameLayout flDesc;
    public TextView tvDesc;
    public CircleProgressBar progressBar;
    public RoundImageView ivBg;
    public ImageView ivIcon;

    public FloatWithdrawalWindowView(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_window_withdrawal;
    }

    @Override
    public void initView() {
        flDesc = mFloatView.findViewById(R.id.fl_desc);
        tvDesc = mFloatView.findViewById(R.id.tv_desc);
        progressBar = mFloatView.findViewById(R.id.progress_bar);
        ivBg = mFloatView.findViewById(R.id.iv_bg);
        ivIcon = mFloatView.findViewById(R.id.iv_icon);
    }

    @Override
    public void initData() {
    }

    @Override
    public void layout(WindowManager.LayoutParams layoutParams) {

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        remove();
    }

    @Override
    public void remove() {
        super.remove();
    }


    @Override
    public void onResume() {
        updateInfo();
    }

    public void updateInfo() {
        // Both outcomes update the text, so a failed refresh replaces an earlier amount with the
        // error message.
        MineInfoDispatcher.getInstance().updateAndDispatchMineInfo(new MineInfoDispatcher.OnDispatchCallback() {
            @Override
            public void onDispatched(MineInfo mineInfo) {
                updateUi(mineInfo);
            }

            @Override
            public void onDispatchFailed(String eror) {
                updateUi(null);

            }
        });
    }

    private void updateUi(MineInfo info) {

        if (info != null) {
            // The amount is prefixed with ¥: and followed by the yuan string, for example a
            // showAmount of 1.5 shows ¥:1.5 followed by that string.
            tvDesc.setText("¥:" + info.getShowAmount() +
                    ResUtils.getString(R.string.hzwz_text_yuan));

        } else {
            tvDesc.setText(ResUtils.getString(R.string.hzwz_text_connection_error));

        }
    }

}
