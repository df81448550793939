/*
 * Shows a login screen with the current user's avatar, nickname and id, and sends the user on to a
 * home activity. onCreate builds the views and click handlers first and then asks DataApi for the
 * user info. A null result or a failed request jumps straight to the home screen. The back button
 * jumps home at once, and the login button does so only when the agreement box is checked or the
 * user accepts the privacy dialog. Every jump goes through goHomeActivityTwo, which resolves the
 * target class by reflection, starts it, records the login flag in preferences and finishes this
 * screen.
 */
package com.hz.wzsdk.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.activity.BaseActivity;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.dialog.PrivacyAuthDialog;

public class HZWzLoginActivity extends BaseActivity {
    private TextView btn_login_login;
    private TextView ctvAgreement;
    private TextView ctvPrivacy;
    private ImageView iv_login_back;
    private ImageView iv_login_targericon;
    private RoundImageView iv_login_usericon;
    private ImageView iv_login_wzicon;
    private TextView tv_login_userid;
    private TextView tv_login_username;
    /**
     * Agreement box; the login button goes home directly only while it is checked.
     */
    private CheckBox checkBox;

    /**
     * 跳转到应用界面Activity
     */
    private void goHomeActivityTwo(String claName) {
        try {
            // Each caller in this class passes null, so this default class name is always tried
            // first.
            if (TextUtils.isEmpty(claName)) {
                claName = "org.cocos2dx.javascript.AppActivity";
            }
            // Null here means the class could not be loaded, so the next line falls back to the
            // full-screen activity.
            Class<?> clazz = checkAndGetHomeClass(claName);
            if (clazz == null) {
                clazz = checkAndGetHomeClass("com.hz.wzsdk.ui.ui.activitys.WzFullActivity");
            }
            // For each of these package names the full-screen activity replaces whatever was
            // resolved above, even when the default class loaded.
            if ("com.qingtao.kelang".equals(getPackageName())) {
                clazz = checkAndGetHomeClass("com.hz.wzsdk.ui.ui.activitys.WzFullActivity");
            }
            if ("com.chun.shuoa".equals(getPackageName())) {
                clazz = checkAndGetHomeClass("com.hz.wzsdk.ui.ui.activitys.WzFullActivity");
            }
            if ("com.chun.shuob".equals(getPackageName())) {
                clazz = checkAndGetHomeClass("com.hz.wzsdk.ui.ui.activitys.WzFullActivity");
            }
            if ("com.fezfs.zsas".equals(getPackageName())) {
                clazz = checkAndGetHomeClass("com.hz.wzsdk.ui.ui.activitys.WzFullActivity");
            }
            if ("com.dwfd.fddv".equals(getPackageName())) {
                clazz = checkAndGetHomeClass("com.hz.wzsdk.ui.ui.activitys.WzFullActivity");
            }
            if ("com.chun.shuod".equals(getPackageName())) {
                clazz = checkAndGetHomeClass("com.hz.wzsdk.ui.ui.activitys.WzFullActivity");
            }
            if ("com.chun.shuoe".equals(getPackageName())) {
                clazz = checkAndGetHomeClass("com.hz.wzsdk.ui.ui.activitys.WzFullActivity");
            }
            if ("com.chun.shuof".equals(getPackageName())) {
                clazz = checkAndGetHomeClass("com.hz.wzsdk.ui.ui.activitys.WzFullActivity");
            }
            if ("com.chun.shuog".equals(getPackageName())) {
                clazz = checkAndGetHomeClass("com.hz.wzsdk.ui.ui.activitys.WzFullActivity");
            }
            Intent intent = new Intent(this, clazz);
            startActivity(intent);
            // Reached only after startActivity returned, so a failed start leaves the flag
            // unwritten and the screen open.
            SPUtils.putString(ContentConfig.mBaseFinalBean.getSpConstants().getSp_guide_pages(), "login", "1");
            finish();
        } catch (Throwable throwable) {
            // Any failure is only logged; the login screen stays visible and the user can tap
            // again.
            LogUtils.e("[开屏广告] 跳转失败", throwable);
        }
    }

    private void initView() {
        iv_login_back = findViewById(R.id.iv_login_back);
        iv_login_wzicon = findViewById(R.id.iv_login_wzicon);
        iv_login_targericon = findViewById(R.id.iv_login_targericon);
        iv_login_usericon = findViewById(R.id.iv_login_usericon);
        tv_login_username = findViewById(R.id.tv_login_username);
        tv_login_userid = findViewById(R.id.tv_login_userid);
        btn_login_login = findViewById(R.id.btn_login_login);
        checkBox = findViewById(R.id.cbox_argee);
        // Reported each time the screen is created, before any click handler exists.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.one_click_login.key, DelayPutStatHelper.DelayPutStatMnum.one_click_login.loc, true);
        ctvAgreement = findViewById(R.id.ctv_agreement);
        ctvPrivacy = findViewById(R.id.ctv_privacy);

        // Back leads to the same home jump as login but skips the agreement check.
        iv_login_back.setOnClickListener(view1 -> {
            if (ClickUtils.isFastDoubleClick(view1)) {
                return;
            }
            goHomeActivityTwo(null);
        });
        btn_login_login.setOnClickListener(view12 -> {
            if (ClickUtils.isFastDoubleClick(view12)) return;
            // With the box unchecked, login is held until the user answers the privacy dialog.
            if (!checkBox.isChecked()) {
                PrivacyAuthDialog btnDialog = new PrivacyAuthDialog(HZWzLoginActivity.this);
                btnDialog.setCallBack(new PrivacyAuthDialog.OnLogOutCallback() {
                    @Override
                    public void rightClick() {
                        // Accepting ticks the box as well, so a later tap on login would go
                        // through without the dialog.
                        checkBox.setChecked(true);
                        btnDialog.dismiss();
                        goHomeActivityTwo(null);
                    }

                    @Override
                    public void leftClick() {
                        // Declining only closes the dialog and keeps the user on this screen.
                        btnDialog.dismiss();
                    }
                });
                btnDialog.show();
                return;
            }
            goHomeActivityTwo(null);
        });
        ctvAgreement.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) return;
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.key, DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.loc);
                startWebViewActivity(ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getService_protocol_url());
            }
        });
        ctvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.key, DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.loc);
                // Company and brand are sent empty; with app name X the query becomes
                // "?name=X&company=&brandName=" appended to the configured URL.
                startWebViewActivity(ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getUser_protocol_url() + "?name=" + AppUtils.getAppName() + "&company=" + "&brandName=");
            }
        });
    }

    private void startWebViewActivity(String url) {
        try {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", url);
            // Opened as a new task, and a failure to start is swallowed, so the tap simply does
            // nothing.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Throwable throwable) {
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hzwz_login_activity);
        // Views must exist before initData, because the user-info callback writes straight into
        // them.
        initView();
        initData();
    }


    public void setUserInfo(MineInfo info) {
        if (null != info) {
            // With no avatar URL the image view keeps whatever the layout shows.
            if (!TextUtils.isEmpty(info.getAvatar())) {
                GlideUtils.with(this, info.getAvatar(), iv_login_usericon, -1, R.drawable.ic_setting_def_avatar);
            }
            tv_login_username.setText(info.getAppNickName());
            tv_login_userid.setText(info.getUserId());
        } else {
            // Null info counts as a failed load and sends the user home instead of showing an
            // empty profile.
            goHomeActivityTwo(null);
        }
    }

    private Class<?> checkAndGetHomeClass(String str) {
        try {
            // Any loading error, not only ClassNotFoundException, yields null so callers can fall
            // back.
            return Class.forName(str);
        } catch (Throwable th) {
        }
        return null;
    }


    private void getData() {
        DataApi.getInstance().getUserInfo(new DataApi.OnUserInfoCallback() {
            @Override
            public void onUserInfo(MineInfo info) {
                // A user who already left (back or login) is not sent home a second time.
                if (isFinishing() || isDestroyed()) return;
                setUserInfo(info);
            }

            @Override
            public void onFail(String errorMsg) {
                // Same guard as onUserInfo: no second home jump after the screen is already
                // closing.
                if (isFinishing() || isDestroyed()) return;
                goHomeActivityTwo(null);
            }
        });
    }

    private void initData() {
        getData();
    }
}
