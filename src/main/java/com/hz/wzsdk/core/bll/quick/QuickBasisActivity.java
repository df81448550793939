/*
 * Base activity that, when created, registers its class with QuickManager, preloads ads and starts
 * a chain of forced permission prompts driven by the dynamic config. The chain asks for file
 * access, then location, then checks GPS, sending the user to the system location settings and
 * re-checking on return. It also handles objects passed to onEvent: it records chat-show stats,
 * refreshes lists on certain pushes, and shows a push message banner over the decor view. That
 * banner hides itself after five seconds and opens the IM message detail when tapped. The isPause
 * flag, kept by onPause and onResume, stops banners from being shown while the activity is paused.
 */
package com.hz.wzsdk.core.bll.quick;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.utils.Contants;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.common.widget.push.PushMessageBean;
import com.hz.wzsdk.common.widget.push.PushMessageStartBean;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.PermissionsTask;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreActivity;

import java.util.List;

public abstract class QuickBasisActivity extends BaseCoreActivity {

    /**
     * Runs from onCreate and again whenever a NewDynamicConfig arrives in onEvent. If the config
     * or its app-in part is still null, it does nothing, and the location check is skipped as
     * well.
     */
    private void checkFilePermission(){
        if (isFinishing() || isDestroyed()) {
            return;
        }
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        if (dynamic != null && dynamic.getAppIn() != null) {
            // The file permission is forced only when the dynamic config sets forceFile to 1. The
            // location check then runs only after this grant, so the two prompts never overlap.
            if (dynamic.getAppIn().getForceFile() == 1) {
                // Prompt text shown with the forced file permission request.
                String rym = "请打开文件读写权限，否则将无法使用此功能！";
                PermissionsTask.checkForcePermissions(this,
                        PermissionUtils.getExternalStoragePermission(this), rym,
                        new PermissionResultCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted, boolean isAllGranted) {
                                checkLocationPermission();
                            }
                        });
            } else {
                checkLocationPermission();
            }
        }
    }

    /**
     * Entered after the file step, and again from onActivityResult with request code 11122. While
     * forceLocation stays 1 and GPS stays off, each return from settings prompts again. With
     * forceLocation not 1, nothing is asked.
     */
    private void checkLocationPermission() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        if (dynamic != null && dynamic.getAppIn() != null) {
            if (dynamic.getAppIn().getForceLocation() == 1) {
                String rym = "请打开定位权限，否则将无法使用此功能！";
                PermissionsTask.checkForcePermissions(this,
                        PermissionUtils.getLocationPermission(this), rym,
                        new PermissionResultCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted, boolean isAllGranted) {
                                // The GPS check runs on the task pool rather than inside the grant
                                // callback.
                                TaskManager.getInstance().runOnThreadPool(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!PermissionUtils.checkGPSIsOpen(QuickBasisActivity.this)) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, 11122); // 此为设置完成后返回到获取界面
                                        }
                                    }
                                });
                            }
                        });
            }
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // A fresh dynamic config restarts the permission chain, covering the case where the config
        // was not yet loaded in onCreate.
        if (event instanceof NewDynamicConfig) {
            checkFilePermission();
        }else if (event instanceof String) {
            // Both the one-to-one and the group chat-show strings record the same im_chat_show
            // stat.
            if ("c2c_chat_show".equals(event) || "group_chat_show".equals(event)) {
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.im_chat_show.key, DelayPutStatHelper.DelayPutStatMnum.im_chat_show.loc, true);
            }
        }else if (event instanceof PushMessageBean) {
            // Stored so that a later tap on the banner can read its pushType and redirect id in
            // startMessage.
            pushMessageBean = ((PushMessageBean)event);
            showPushMessage(pushMessageBean);
            // For pushType 4, messageType 3 asks BlackListManager for black info and messageType 4
            // asks JwRiskManager for white info, each called with true and null. Other message
            // types only get the banner.
            if (pushMessageBean != null && pushMessageBean.getPushType() == 4) {
                if (pushMessageBean.getMessageType() == 3) {
                    BlackListManager.getInstance().getBlackInfo(true, null);
                }else if (pushMessageBean.getMessageType() == 4) {
                    JwRiskManager.getInstance().getWhiteInfo(true, null);
                }
            }
        }else if (event instanceof PushMessageStartBean) {
            PushMessageStartBean pushMessageStartBean = (PushMessageStartBean) event;
            // A start push of type 1 opens the IM message detail directly, with no banner.
            if (pushMessageStartBean.getPushType() == 1) {
                QuickManager.INSTANCE.startWithAndroid(this, "IM_SYSTEM_MESSAGE_DETAIL", pushMessageStartBean.getRedirectId());
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one and not the one that
        // first launched the activity.
        setIntent(intent);
        String path = intent.getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            try {
                // Routes to the path given in the "path" extra. Any exception from the routing is
                // dropped, so the activity stays as it is.
                QuickManager.INSTANCE.startWz(this, path, "");
            }catch (Exception e) {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11122 is the request code used when opening location settings, so returning from there
        // re-runs the location check.
        if (requestCode == 11122) {
            checkLocationPermission();
        }
    }

    public void showPushMessage(PushMessageBean pushMessageBean) {
        // Shown only when the push asks for a banner (isShowBanner 1), the global
        // Contants.isShowPushMessage flag is on, and the activity is not paused.
        if (pushMessageBean.getIsShowBanner() == 1 && Contants.isShowPushMessage && !isPause) {
            ViewGroup parent = (ViewGroup) this.getWindow().getDecorView();
            // The same inflated view is reused for every push. Removing it first lets it be added
            // again, since Android rejects adding a view that already has a parent.
            parent.removeView(pushMessageView);
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Full width, wrapped height, pushed 36dp down from the top of the decor view.
            fl.setMargins(0, ScreenUtils.dp2px(this, 36), 0, 0);
            parent.addView(pushMessageView, fl);
            mtvMessagePushTitle.setContentText(pushMessageBean.getTitle());
            tvMessagePushSubTitle.setText(pushMessageBean.getContent());
            GlideUtils.with(this, pushMessageBean.getMsgImg(), ivMessagePushNotice, 0, R.drawable.ic_message_push_notice);
            if (this.pushMessageTimer != null) {
                // Cancelling first restarts the countdown, so a new push gets a full 5000 ms
                // before the banner hides, not the time left from the previous one.
                this.pushMessageTimer.cancel();
                this.pushMessageTimer.countdown(5000, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long aLong) {

                    }

                    @Override
                    public void onComplete() {
                        hidePushMessage();
                    }
                });
            }
        }
    }

    /**
     * Safe to call when the banner is not attached, since removeView on a view that isn't a child
     * does nothing.
     */
    public void hidePushMessage() {
        ViewGroup parent = (ViewGroup) this.getWindow().getDecorView();
        parent.removeView(pushMessageView);
        if (this.pushMessageTimer != null) {
            this.pushMessageTimer.cancel();
        }
    }

    private void startMessage() {
        // Only pushType 1 messages open the detail screen. Taps on other types do nothing and
        // leave the banner up until the timer hides it.
        if (this.pushMessageBean != null && this.pushMessageBean.getPushType() == 1) {
            hidePushMessage();
            QuickManager.INSTANCE.startWithAndroid(QuickBasisActivity.this, "IM_SYSTEM_MESSAGE_DETAIL", this.pushMessageBean.getRedirectId());
        }
    }

    private boolean isPause = false;
    /**
     * Inflated once in onCreate with no parent and attached to the decor view only while a banner
     * is showing.
     */
    private View pushMessageView;
    private ImageView ivMessagePushNotice;
    private MultipleTextView mtvMessagePushTitle;
    private TextView tvMessagePushSubTitle;
    private ShapeTextView stvMessagePushLook;

    private RxTimerUtils pushMessageTimer;
    private PushMessageBean pushMessageBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registers this concrete subclass as QuickManager's base activity and preloads ads before
        // the permission chain starts.
        super.onCreate(null);
        QuickManager.INSTANCE.setBaseActivity(this.getClass());
        QuickManager.INSTANCE.preloadAd(this);
        checkFilePermission();
        pushMessageView = LayoutInflater.from(this).inflate(R.layout.layout_push_message, null);
        ivMessagePushNotice = pushMessageView.findViewById(R.id.iv_message_push_notice);
        mtvMessagePushTitle = pushMessageView.findViewById(R.id.mtv_message_push_title);
        tvMessagePushSubTitle = pushMessageView.findViewById(R.id.tv_message_push_sub_title);
        stvMessagePushLook = pushMessageView.findViewById(R.id.stv_message_push_look);
        pushMessageTimer = RxTimerUtils.get();
        pushMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtils counts as a fast double click are ignored, so one tap opens
                // the detail screen only once. The Look button below uses the same guard.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                startMessage();
            }
        });
        stvMessagePushLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                startMessage();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
    }

}
