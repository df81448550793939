/*
 * Edits the user's nickname. initView prefills the field from the cached MineInfo and sets the
 * save button state. The text watcher keeps that state in step with the field. A save tap sends
 * the trimmed name through UpdateUserInfoPresenter. The presenter answers through onUpdateResult,
 * which toasts and closes the page, or through onUpdateResultFailed, which shows the error message
 * in a dialog. Banner and feed ads are loaded into two containers when the view is built.
 */
package com.hz.wzsdk.ui.ui.fragments.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.ui.IView.mine.IUpdateUserInfoView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.presenter.mine.UpdateUserInfoPresenter;

public class UpdateNickNameFragment extends BaseCoreFragment implements IUpdateUserInfoView {

    @InjectPresenter
    public UpdateUserInfoPresenter mPresenter;

    private CustomToolBar toolBar;
    private EditText      etNickName;
    private TextView      tvSave;
    private FrameLayout   flAdBannerContainer;
    private FrameLayout   flAdContainer;

    @Override
    public void initListener() {
        super.initListener();
        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView v) {
                pop();
            }
        });

        etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check uses raw length, so whitespace-only text ("  ", length 2) enables the
                // button. The click handler then trims the text to empty and sends nothing.
                if(s.length() < 1){
                    tvSave.setEnabled(false);
                    tvSave.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r27_bg_cdcdcd));
                }else{
                    tvSave.setEnabled(true);
                    tvSave.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r27_bg_3b3b_8645));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps so the update request is not sent twice.
                if(ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                String nickName = etNickName.getText().toString().trim();
                // After trimming, an empty name is silently ignored with no toast.
                if(!nickName.isEmpty()){
                    // The first argument is left null; only the nickname is supplied.
                    mPresenter.updateUserInfo(null,nickName);
                }
            }
        });
    }

    @Override
    public void initView() {
        toolBar = (CustomToolBar) findViewById(R.id.tool_bar);
        etNickName = (EditText) findViewById(R.id.et_nick_name);
        tvSave = (TextView) findViewById(R.id.tv_save);
        flAdBannerContainer = (FrameLayout) findViewById(R.id.fl_ad_banner_container);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);

        MineInfo minInfo = MineInfoDispatcher.getInstance().getMinInfo();
        // The button stays disabled when there is no cached info or the stored nickname is empty.
        // Otherwise the name is prefilled and the button is enabled.
        if(!(minInfo != null && !TextUtils.isEmpty(minInfo.getAppNickName()))){
            tvSave.setEnabled(false);
            tvSave.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r27_bg_cdcdcd));
        }else{
            etNickName.setText(minInfo.getAppNickName());
            // Places the cursor after the last character so the user can keep typing at the end.
            etNickName.setSelection(etNickName.getText().length());
            tvSave.setEnabled(true);
            tvSave.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r27_bg_3b3b_8645));
        }
        // 广告
        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad(), false);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_nick_name;
    }

    @Override
    public void onUpdateResult() {
        ToastUtils.toast("修改成功");
        // Closes the page after the success toast.
        pop();
    }

    @Override
    public void onUpdateResultFailed(String errMsg) {
        // Shows the presenter's error text in a dialog and keeps the page open so the user can
        // retry.
        new CommonDialog(_mActivity, "错误提醒",errMsg, "", R.drawable.ic_dev_sim_remind).show();
    }
}
