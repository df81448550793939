/*
 * Screen for composing and sending a group red packet. Each resume asks the presenter for
 * configuration, and redPacketCfgSuccess uses the result to show the balance of the chosen wallet
 * and to show or hide the wallet radio buttons. The two text watchers and the type dialog share
 * redPacketType and the two edit fields to keep the displayed total in step. The send button
 * validates the input, builds a RedPacketSendBean, disables itself and calls the presenter two
 * seconds later. The success callback returns the message as JSON to the caller through setResult,
 * and the failure callback shows a dialog.
 */
package com.tencent.qcloud.tuikit.tuichat.redpacket.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NumberFormatUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickBasisActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.utils.DecimalDigitsInputFilter;
import com.tencent.qcloud.tuikit.timcommon.component.activities.ActivityCollector;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomRedPacketMessage;
import com.tencent.qcloud.tuikit.tuichat.redpacket.dialog.RedPacketSelectDialog;
import com.tencent.qcloud.tuikit.tuichat.redpacket.entry.RedPacketCfgBean;
import com.tencent.qcloud.tuikit.tuichat.redpacket.entry.RedPacketSendBean;
import com.tencent.qcloud.tuikit.tuichat.redpacket.iview.IRedPacketSendView;
import com.tencent.qcloud.tuikit.tuichat.redpacket.presenter.RedPacketSendPresenter;

import java.util.List;

/**
 * Acts as the presenter's view. The presenter reports configuration and send outcomes back through
 * the four IRedPacketSendView callbacks at the end of the class.
 */
public class RedPacketSendActivity extends QuickBasisActivity implements IRedPacketSendView {
    /**
     * Latest configuration from the presenter; it stays null until the first success callback
     * arrives, so the listeners check it before reading amounts or types.
     */
    private RedPacketCfgBean redPacketCfgBean;

    @InjectPresenter
    public RedPacketSendPresenter mPresenter;
    //关联的群组ID
    private String groupId;
    private FrameLayout flAdBannerContainer;
    private EditText etRedPacketNum;
    private EditText etRedPacketTotalMoney;
    private RadioGroup rgType;
    private TextView tvAvailableMoney;
    private TextView tvRedPacketTotalMoney;
    private TextView tvRedPacketSend;
    private TextView tvRedPacketNumUnit;
    private TextView tvRedPacketType;
    private TextView tvRedPacketTotalMoneyUnit;
    private LottieAnimationView lavGuide;
    private TextView tvRedPacketTypeDesc;
    private CustomToolBar redToolBar;
    private AppCompatRadioButton rbMoney;
    private AppCompatRadioButton rbInviteMoney;
    private AppCompatRadioButton rbRedMoney;

    // 红包可用的类型，1余额，2邀请钱包, 3红包钱包
    private int redAvailableType = 1;
    // 红包类型:1拼手气红包，2普通红包，3专属红包
    private String redPacketType = "1";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_send);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the available balance and wallet options
        // are reloaded whenever the user returns to this screen.
        mPresenter.redPacketCfg();
    }

    private void initView() {
        // Read before any listener is attached; the send handler later copies this value into the
        // bean, and it may be null if the caller passed no "group_id" extra.
        groupId = getIntent().getStringExtra("group_id");
        redToolBar = findViewById(R.id.red_tool_bar);
        rgType = findViewById(R.id.rg_type);
        rbMoney = findViewById(R.id.rb_money);
        rbInviteMoney = findViewById(R.id.rb_invite_money);
        rbRedMoney = findViewById(R.id.rb_red_money);
        tvAvailableMoney = findViewById(R.id.tv_available_money);
        tvRedPacketType = findViewById(R.id.tv_red_packet_type);
        tvRedPacketNumUnit = findViewById(R.id.tv_red_packet_num_unit);
        etRedPacketNum = findViewById(R.id.et_red_packet_num);
        etRedPacketTotalMoney = findViewById(R.id.et_red_packet_total_money);
        tvRedPacketTotalMoney = findViewById(R.id.tv_red_packet_total_money);
        tvRedPacketSend = findViewById(R.id.tv_red_packet_send);
        flAdBannerContainer = findViewById(R.id.fl_ad_banner_container);
        tvRedPacketTotalMoneyUnit = findViewById(R.id.tv_red_packet_total_money_unit);
        lavGuide = findViewById(R.id.lav_guide);
        tvRedPacketTypeDesc = this.findViewById(R.id.tv_red_packet_type_desc);

        // 注册并显示底部banner
        AdManager.getInstance().showFlowInfo(RedPacketSendActivity.this, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getImredad(), false);

        //设置小数位数控制
        etRedPacketTotalMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 2)});

        initData();
        initListeners();
        //红包赠送页展示统计
        DelayPutStatHelper helper = DelayPutStatHelper.get();
        DelayPutStatHelper.DelayPutStatMnum giveOutShow = DelayPutStatHelper.DelayPutStatMnum.im_red_give_out_show;
        // Records one show event for this page each time the view is initialised, which happens
        // once per onCreate.
        helper.putStat(giveOutShow.key, giveOutShow.loc, true);
    }

    private void initData() {
    }

    private void initListeners() {
        // Back only closes this screen; no result is set, so the caller gets the default cancelled
        // result.
        redToolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView imageView) {
                finish();
            }
        });
        redToolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) return;
                // 跳转到红包明细
                ActivityCollector.finishAll();
                finish();
                QuickManager.INSTANCE.startWithAndroid(RedPacketSendActivity.this, "RED_PACKET_DETAIL_CASH");
            }
        });

        // Keeps redAvailableType, the hint text and the balance label in step with the chosen
        // wallet. The balance is only refreshed if configuration has already arrived; otherwise
        // redPacketCfgSuccess fills it in later using the same redAvailableType.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_money) {
                    redAvailableType = 1;
                    tvRedPacketTypeDesc.setText("选择后，将会从余额钱包里提现余额用于发放红包");
                    if (redPacketCfgBean != null) {
                        tvAvailableMoney.setText(NumberFormatUtils.doubleToString(redPacketCfgBean.getAvailableAmount(), 2));
                    }

                } else if (checkedId == R.id.rb_invite_money) {
                    tvRedPacketTypeDesc.setText("选择后，将会从邀请钱包里提现余额用于发放红包");
                    redAvailableType = 2;
                    if (redPacketCfgBean != null) {
                        tvAvailableMoney.setText(NumberFormatUtils.doubleToString(redPacketCfgBean.getInviteAvailableAmount(), 2));
                    }
                } else if (checkedId == R.id.rb_red_money) {
                    tvRedPacketTypeDesc.setText("选择后，将会从红包钱包里提现余额用于发放红包");
                    redAvailableType = 3;
                    if (redPacketCfgBean != null) {
                        tvAvailableMoney.setText(NumberFormatUtils.doubleToString(redPacketCfgBean.getRedPacketAvailableAmount(), 2));
                    }
                }
            }
        });

        etRedPacketTotalMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // In lucky-draw mode the typed value is the total. In normal mode it is the amount
                // per packet, so the total shown is that amount times the packet count. Type "3"
                // matches no branch, so the display is left unchanged.
                String content = charSequence.toString();
                if (TextUtils.isEmpty(content)) {
                    tvRedPacketTotalMoney.setText("0.00");
                    return;
                }
                // A bare "." is turned into "0." with the cursor after the dot, so the later parse
                // never sees a lone dot.
                if (content.equals(".")) {
                    etRedPacketTotalMoney.setText("0.");
                    etRedPacketTotalMoney.setSelection(2);
                    // setText 会以 "0." 再次回调本方法
                    return;
                }
                if (TextUtils.equals(redPacketType, "1")) {
                    // 拼手气
                    tvRedPacketTotalMoney.setText(NumberFormatUtils.formatAmount(content));
                } else if (TextUtils.equals(redPacketType, "2")) {
                    // 普通红包
                    String num = etRedPacketNum.getText().toString().trim();
                    // Without a count the product cannot be formed, so the previous total stays on
                    // screen.
                    if (num.isEmpty()) {
                        return;
                    }
                    // Example: amount "1.5" with count "3" gives 4.5, which is then passed through
                    // formatAmount for display.
                    double amount = Double.parseDouble(content) * Integer.parseInt(num);
                    tvRedPacketTotalMoney.setText(NumberFormatUtils.formatAmount(String.valueOf(amount)));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etRedPacketNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirrors the amount watcher, but is triggered by the count. Clearing the count
                // resets the shown total to 0.00 whatever the type.
                String content = charSequence.toString();
                if (TextUtils.isEmpty(content)) {
                    tvRedPacketTotalMoney.setText("0.00");
                } else {
                    // Formatted once up front; only the normal-packet branch uses it, as the
                    // multiplicand for the count.
                    String totalMoney = NumberFormatUtils.formatAmount(etRedPacketTotalMoney.getText().toString().trim());
                    if (TextUtils.equals(redPacketType, "1")) {
                        // 拼手气
                        tvRedPacketTotalMoney.setText(NumberFormatUtils.formatAmount(etRedPacketTotalMoney.getText().toString().trim()));
                    } else if (TextUtils.equals(redPacketType, "2")) {
                        // 普通红包
                        String num = etRedPacketNum.getText().toString().trim();
                        if (num.isEmpty()) {
                            return;
                        }
                        double amount = Double.parseDouble(totalMoney) * Integer.parseInt(num);
                        tvRedPacketTotalMoney.setText(NumberFormatUtils.formatAmount(String.valueOf(amount)));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tvRedPacketType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) return;
                // The type dialog needs the list of types from configuration, so it is refused
                // until configuration has loaded and offered at least one type.
                if (redPacketCfgBean == null || redPacketCfgBean.getRedPacketTypes().size() <= 0) {
                    ToastUtils.toast("红包类型为空");
                    return;
                }
                RedPacketSelectDialog selectDialog = new RedPacketSelectDialog(RedPacketSendActivity.this, redPacketCfgBean.getRedPacketTypes());
                selectDialog.show();
                selectDialog.setClickCallback(new RedPacketSelectDialog.ClickCallback() {
                    @Override
                    public void onClickBtn(String btnTxt) {

                        // The value the dialog returns is stored as the type code ("1", "2" or
                        // "3") that the watchers and the send handler compare against.
                        redPacketType = btnTxt;
                        String totalMoney = etRedPacketTotalMoney.getText().toString().trim();
                        if ("1".equals(btnTxt)) {
                            tvRedPacketType.setText("拼手气红包");
                            // Relabels the amount field to match how it is interpreted: a total
                            // for lucky draw, a per-packet amount for normal packets.
                            tvRedPacketTotalMoneyUnit.setText("总金额");
                            tvRedPacketTotalMoney.setText(NumberFormatUtils.formatAmount(totalMoney));
                        } else if ("2".equals(btnTxt)) {
                            tvRedPacketType.setText("普通红包");
                            tvRedPacketTotalMoneyUnit.setText("单个金额");
                            String num = etRedPacketNum.getText().toString().trim();
                            // Unlike the watchers, this also checks the amount field, because it
                            // reads raw text rather than a formatted value.
                            if (num.isEmpty() || totalMoney.isEmpty()) {
                                return;
                            }
                            double amount = Double.parseDouble(totalMoney) * Integer.parseInt(num);
                            tvRedPacketTotalMoney.setText(NumberFormatUtils.formatAmount(String.valueOf(amount)));
                        } else if ("3".equals(btnTxt)) {
                            tvRedPacketType.setText("专属红包");
                            // Exclusive packets show the typed value as the total and keep
                            // whatever amount label was last set.
                            tvRedPacketTotalMoney.setText(NumberFormatUtils.formatAmount(totalMoney));
                        }
                    }
                });
            }
        });

        tvRedPacketSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) return;
                // Checks the type label text rather than redPacketType, so this relies on the
                // label being filled in before sending.
                String redType = tvRedPacketType.getText().toString().trim();
                String redNumber = etRedPacketNum.getText().toString().trim();
                String redMoney = etRedPacketTotalMoney.getText().toString().trim();
                if (redType.isEmpty()) {
                    ToastUtils.toast("请选择红包类型");
                    return;
                }
                if (redNumber.isEmpty()) {
                    ToastUtils.toast("请输入红包数量");
                    return;
                }
                // An amount that parses to zero or less is rejected with the same toast as an
                // empty one.
                if (redMoney.isEmpty() || Double.parseDouble(redMoney) <= 0) {
                    ToastUtils.toast("请输入红包金额");
                    return;
                }
                final RedPacketSendBean redPacketSendBean = new RedPacketSendBean();
                redPacketSendBean.setRedPacketType(redPacketType);
                redPacketSendBean.setRedPacketNum(Integer.parseInt(redNumber));
                // Lucky-draw packets send the typed value as the total amount; normal and
                // exclusive packets send it as the per-packet amount, and the total is not set
                // here.
                if (TextUtils.equals(redPacketType, "1")) {
                    redPacketSendBean.setRedPacketAmount(Double.parseDouble(redMoney));
                } else if (TextUtils.equals(redPacketType, "2")) {
                    redPacketSendBean.setSingleAmount(Double.parseDouble(redMoney));
                } else if (TextUtils.equals(redPacketType, "3")) {
                    redPacketSendBean.setSingleAmount(Double.parseDouble(redMoney));
                }
                // 群聊红包
                redPacketSendBean.setChatRedPacketType(2);
                redPacketSendBean.setChatType(groupId);

                // 红包可用的类型，1余额，2邀请钱包, 3红包钱包
                redPacketSendBean.setWalletType(redAvailableType);
                // 加载动画
                lavGuide.setVisibility(View.VISIBLE);
                lavGuide.playAnimation();
                // The button stays disabled until redPacketSendSuccess or redPacketSendFailed
                // turns it back on, which blocks repeat sends while the animation and request are
                // running.
                tvRedPacketSend.setEnabled(false);
                // The request starts only after a fixed 2000 ms delay, so the loading animation
                // plays before the presenter is called.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.redPacketSend(redPacketSendBean);
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void redPacketCfgSuccess(RedPacketCfgBean bean) {
        // Stored before the null check, so a null result clears any earlier configuration and
        // makes the listeners skip their amount updates.
        this.redPacketCfgBean = bean;
        if (bean != null) {
            if (redAvailableType == 1) {
                tvAvailableMoney.setText(NumberFormatUtils.doubleToString(bean.getAvailableAmount(), 2));
            } else if (redAvailableType == 2) {
                tvAvailableMoney.setText(NumberFormatUtils.doubleToString(bean.getInviteAvailableAmount(), 2));
            } else if (redAvailableType == 3) {
                tvAvailableMoney.setText(NumberFormatUtils.doubleToString(bean.getRedPacketAvailableAmount(), 2));

            }
            // Each wallet button is shown only if its code ("1", "2", "3") is in the list. An
            // empty list leaves all buttons as they were.
            List<String> walletTypes = redPacketCfgBean.getWalletTypes();
            if (walletTypes.size() > 0) {
                if (walletTypes.contains("1")) {
                    rbMoney.setVisibility(View.VISIBLE);
                } else {
                    rbMoney.setVisibility(View.GONE);
                    if (walletTypes.contains("2")) {
                        redAvailableType = 2;
                        rbInviteMoney.setChecked(true);
                        tvRedPacketTypeDesc.setText("选择后，将会从邀请钱包里提现余额用于发放红包");
                    }
                }
                if (walletTypes.contains("2")) {
                    rbInviteMoney.setVisibility(View.VISIBLE);
                } else {
                    // If the invite wallet is not offered, the balance wallet is chosen when it
                    // exists, otherwise the red-packet wallet. Example: ["3"] hides both other
                    // buttons and selects red-packet with redAvailableType 3.
                    rbInviteMoney.setVisibility(View.GONE);
                    if (walletTypes.contains("1")) {
                        redAvailableType = 1;
                        rbMoney.setChecked(true);
                        tvRedPacketTypeDesc.setText("选择后，将会从余额钱包里提现余额用于发放红包");
                    } else if (walletTypes.contains("3")) {
                        redAvailableType = 3;
                        rbRedMoney.setChecked(true);
                        tvRedPacketTypeDesc.setText("选择后，将会从红包钱包里提现余额用于发放红包");
                    }
                }
                if (walletTypes.contains("3")) {
                    rbRedMoney.setVisibility(View.VISIBLE);
                } else {
                    rbRedMoney.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void redPacketCfgFailed(String errorMsg) {
        ToastUtils.toast(errorMsg);
    }

    @Override
    public void redPacketSendSuccess(CustomRedPacketMessage redPacketMessage) {
        // 隐藏动画
        lavGuide.setVisibility(View.GONE);
        lavGuide.cancelAnimation();
        tvRedPacketSend.setEnabled(true);
        // A null message leaves the screen open with the button enabled again, and no result is
        // set.
        if (redPacketMessage != null) {
            Intent intent = new Intent();

            // The caller reads the sent message back from the "custom_red_packet_json" extra as a
            // Gson JSON string.
            intent.putExtra("custom_red_packet_json", new Gson().toJson(redPacketMessage));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void redPacketSendFailed(String errorMsg) {
        // 隐藏动画
        lavGuide.setVisibility(View.GONE);
        lavGuide.cancelAnimation();
        tvRedPacketSend.setEnabled(true);
        // Errors are shown in a dialog that the user must dismiss, rather than as a toast, and the
        // form keeps the input for another try.
        showTipDialog(errorMsg);
    }

    /**
     * Builds a one-button notice with the given message; its only button just closes the dialog.
     */
    private void showTipDialog(String msg) {
        CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(RedPacketSendActivity.this, "提示", msg, 0, "我知道了", R.drawable.ic_dev_sim_remind);
        commonOneBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
            @Override
            public void onClickBtn() {
                commonOneBtnDialog.dismiss();
            }
        });
        commonOneBtnDialog.show();
    }
}
