/*
 * Binds app entries into item_look_around_app rows that carry an action button. The button's label
 * and look come from the app's install state on the device. convert compares the installed version
 * code with the item's version code to choose an update, open or earn-money style, then wires the
 * button to open the product detail page through QuickManager. Image loads and install checks use
 * getContext() from the AdRVAdapter base; the activity passed in is only stored.
 */
package com.hz.wzsdk.ui.ui.adapter.lookaround;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MatrixBean;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;

/**
 * Description：看看appAdapter
 */
public class LookAroundAdapter extends AdRVAdapter<MatrixBean.ListBean> {
    private Activity activity;
    private ImageView ivAppLogo;
    private TextView tvAppName;
    private TextView tvAppDesc;
    private ShapeTextView stvTag1; // 任务类型
    private ShapeTextView stvTag2; // 养成类型
    private LinearLayout tvAppDownload;
    private TextView tvBtnName; // 打开，更新，去赚钱
    private ImageView ivGoldMoney;

    public LookAroundAdapter(Activity activity) {
        super(activity, R.layout.item_look_around_app);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, MatrixBean.ListBean item, int position) {
        ivAppLogo = holder.getView(R.id.iv_app_logo);
        tvAppName = holder.getView(R.id.tv_app_name);
        tvAppDesc = holder.getView(R.id.tv_app_desc);
        tvAppDownload = holder.getView(R.id.tv_app_download);
        tvBtnName = holder.getView(R.id.tv_btn_name);
        ivGoldMoney = holder.getView(R.id.iv_gold_money);
        stvTag1 = holder.getView(R.id.stv_tag1);
        stvTag2 = holder.getView(R.id.stv_tag2);

        // The fourth argument is 7dp converted to pixels for the device's screen density.
        GlideUtils.with(getContext(), item.getAppIcon(), ivAppLogo, ScreenUtils.dp2px(getContext(), 7));
        tvAppName.setText(item.getAppName());
        stvTag1.setText(item.getTaskShowType());
        stvTag2.setText(item.getCultivationType());

        // There are three states. An installed app with a lower version code than the item's shows
        // an update button with red text, for example installed 10 against item 12. An installed
        // app at an equal or higher version shows open. An app that is not installed shows the
        // earn button with the gold coin icon visible. Each branch sets the text, colour, icon
        // visibility and background, so nothing carries over from a recycled row.
        if (AppUtils.isAppInstalled(item.getPackageName(), getContext())) {
            if (AppUtils.getAppVersionCode(getContext(), item.getPackageName()) < item.getAppVersionCode()) {
                tvBtnName.setText("更新");
                tvBtnName.setTextColor(ResUtils.getColor(R.color.color_ef3d11));
                ivGoldMoney.setVisibility(View.GONE);
                tvAppDownload.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r24_bg_6743));
            } else {
                tvBtnName.setText("打开");
                ivGoldMoney.setVisibility(View.GONE);
                tvBtnName.setTextColor(ResUtils.getColor(R.color.white));
                tvAppDownload.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r24_bg_c446_7b10));
            }
        } else {
            tvBtnName.setText("去赚钱");
            ivGoldMoney.setVisibility(View.VISIBLE);
            tvBtnName.setTextColor(ResUtils.getColor(R.color.white));
            tvAppDownload.setBackground(ResUtils.getDrawable(R.drawable.shape_task_main_btn_4));
        }

        // A new listener is set on every bind and replaces the one left from the row's previous
        // item, so a click acts on the item currently shown.
        tvAppDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps that ClickUtils reports as a fast double click are dropped, so the
                // detail page is opened only once per tap burst.
                if(ClickUtils.isFastDoubleClick(view)){
                    return ;
                }
                // The argument is the app id followed by "auto"; for example, id 35 gives
                // "35auto".
                QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", item.getAppId() + "auto");
            }
        });

        // Only this view is null-checked; the description is skipped when the row holds no
        // tv_app_desc view.
        if (tvAppDesc != null) {
            tvAppDesc.setText(item.getAppBrief());
        }
    }
}
