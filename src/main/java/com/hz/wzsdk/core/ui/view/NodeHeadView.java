/*
 * A header bar that inflates a fixed layout and shows an app's icon, name and a download or open
 * hint, with icon, download and share actions. It is filled either from a NodesInfo through init,
 * which stores the node's app id and hands off to onProDetail, or from local values through
 * initLocal, which shares under the host's app id. Both paths rebind the child views if any
 * reference is null. Click handlers read mAppId and mShareAppId when tapped, so they use whatever
 * the latest init call stored. Share results go back to the host through OnNodeHeadViewClick.
 */
package com.hz.wzsdk.core.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.nodes.NodesInfo;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;

/**
 * Child views are bound once in the constructor, and listeners are attached at that point, before
 * any init call has supplied data.
 */
public class NodeHeadView extends LinearLayout {

    private Activity activity;
    private ImageView iv_icon;
    private TextView tv_name,tv_desc;
    private AddCustomServiceView addCustomServiceView;
    private View space;
    private RelativeLayout rl_title;
    private ImageView iv_close,iv_share,iv_download;
    private TextView tv_line;
    /**
     * Host callback for share results, set by init or initLocal; may stay null, and every use
     * checks for null first.
     */
    private OnNodeHeadViewClick mOnNodeHeadViewClick;
    /**
     * mAppId is only assigned in init; mAppDesc is only assigned in initLocal, where an empty
     * value leaves the description text untouched.
     */
    private String mAppId,mAppDesc;
    private String mModOpt;
    private String appName;
    /**
     * Page type passed to initLocal; one value switches the whole view's visibility to backend
     * config.
     */
    private String type;
    /**
     * Id passed to ShareManager: the node's app id after init, the host's HZParameter app id after
     * initLocal.
     */
    private String mShareAppId;

    public NodeHeadView(Context context) {
        this(context,null);
    }

    public NodeHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's children directly to this view, so the
        // findViewById calls in initView can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_node_head,this);
        initView();

    }

    private void initView(){
        space = findViewById(R.id.space);
        space.setVisibility(View.GONE);
        // The spacer is shown for every SDK type except 2.
        if (ContentConfig.getWz_sdk_type() != 2){
            space.setVisibility(View.VISIBLE);
        }

        rl_title = findViewById(R.id.rl_node_title);

        iv_icon = findViewById(R.id.iv_node_icon);
        tv_name = findViewById(R.id.tv_node_name);
        tv_desc = findViewById(R.id.tv_node_desc);
        iv_close = findViewById(R.id.iv_node_close);
        iv_share = findViewById(R.id.iv_node_share);
        iv_download = findViewById(R.id.iv_node_download);
        tv_line = findViewById(R.id.tv_line);
        addCustomServiceView = findViewById(R.id.acsv);
        initListener();
    }

    /**
     * Sets description and download visibility from mAppId and then attaches listeners; on the
     * constructor call mAppId is still null, so both start hidden.
     */
    private void initListener(){

        //应用不能为空
        if(TextUtils.isEmpty(mAppId)){
            if (tv_desc != null){
                tv_desc.setVisibility(GONE);
            }
            if (iv_download != null){
                iv_download.setVisibility(GONE);
            }
        }else{
            if (tv_desc != null){
                tv_desc.setVisibility(VISIBLE);
            }
            if (iv_download != null){
                iv_download.setVisibility(VISIBLE);
            }
        }
        // A non-empty description shows tv_desc even when there is no app id.
        if (!TextUtils.isEmpty(mAppDesc)){
            tv_desc.setVisibility(VISIBLE);
            tv_desc.setText(mAppDesc);
        }
        iv_icon.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)){
                return;
            }
            if(TextUtils.isEmpty(mAppId)){
                return;
            }
            // Opens the product detail page with the app id plus the suffix "auto", e.g. id "123"
            // becomes "123auto".
            QuickManager.INSTANCE.startWithAndroid(getContext(),"PRODUCT_DETAIL",mAppId+ "auto");
        });
        // Same guard and target as the icon click.
        iv_download.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)){
                return;
            }
            if(TextUtils.isEmpty(mAppId)){
                return;
            }
            QuickManager.INSTANCE.startWithAndroid(getContext(),"PRODUCT_DETAIL",mAppId+ "auto");
        });
        iv_close.setOnClickListener(view -> {
            if (activity == null){
                return;
            }
            if (ClickUtils.isFastDoubleClick(view)){
                return;
            }
        });
        iv_share.setOnClickListener(view -> {
            // Sharing needs the activity stored by init or initLocal, and the cast below needs the
            // view's own context to be an Activity.
            if (activity == null){
                return;
            }
            if (ClickUtils.isFastDoubleClick(view)){
                return;
            }
            ShareManager.INSTANCE.share((Activity)getContext(), mShareAppId, ShareLoc.APP_DETAIL, new HZShareListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onError(String msg) {
                    // Errors and cancellations both reach the host as onShareFail; cancel passes a
                    // fixed message instead of a library one.
                    if (mOnNodeHeadViewClick != null ){
                        mOnNodeHeadViewClick.onShareFail(msg);
                    }
                }

                @Override
                public void onCancel() {
                    if (mOnNodeHeadViewClick != null ){
                        mOnNodeHeadViewClick.onShareFail("取消分享");
                    }
                }

                @Override
                public void onResult() {
                    if (mOnNodeHeadViewClick != null ){
                        mOnNodeHeadViewClick.onShareSuccess();
                    }
                }
            });
        });
    }

    public void init(Activity activity,NodesInfo nodesInfo, OnNodeHeadViewClick onNodeHeadViewClick){
        this.activity = activity;
        // With null info only the activity is kept; app id, callback and views stay as they were.
        if (nodesInfo == null){
            Log.e("pgaipcnodehead","初始化异常。请传入appid");
            return;
        }
        mAppId = nodesInfo.getAppId();
        //用这个appid做分享字段
        mShareAppId = mAppId;
        // Rebinding is needed only if some child reference is missing; initView also reattaches
        // all listeners.
        if (iv_icon == null || tv_name == null || tv_desc == null
                || iv_close == null || iv_share == null || rl_title == null
                || iv_download == null || tv_line == null){
            initView();
        }
        mOnNodeHeadViewClick = onNodeHeadViewClick;
        onProDetail(nodesInfo);
    }

    /**
     * Delegates with an empty description, so the listener setup does not overwrite tv_desc's
     * text.
     */
    public void initLocal(String type,Activity activity,int iconResId,String name,OnNodeHeadViewClick onNodeHeadViewClick){
        this.activity = activity;
        this.type = type;
        initLocal(type,activity,iconResId,name,"",onNodeHeadViewClick);
    }

    public void initLocal(String type,Activity activity,int iconResId,String name,String appdesc,OnNodeHeadViewClick onNodeHeadViewClick){
        this.activity = activity;
        this.type = type;
        try {
            appName = name;
            mAppDesc = appdesc;
            mOnNodeHeadViewClick = onNodeHeadViewClick;
            // Local pages share under the host's own app id, not a node's.
            mShareAppId = HZParameter.getAppId();
            if (iv_icon == null || tv_name == null || tv_desc == null
                    || iv_close == null || iv_share == null || rl_title == null
                    || iv_download == null || tv_line == null){
                initView();
            }
                tv_name.setText(name);
            addCustomServiceView.setAcsFunction(appName+"顶部按钮");
            // The custom service button is labelled first, then hidden when there is no name.
            if (TextUtils.isEmpty(appName)){
                addCustomServiceView.setNotShow();
            }

            // mAppId is set only by init, so after initLocal alone it is null and both views are
            // hidden.
            if (TextUtils.isEmpty(mAppId)){
                iv_download.setVisibility(GONE);
                tv_desc.setVisibility(GONE);
            }else{
                iv_download.setVisibility(VISIBLE);
                tv_desc.setVisibility(VISIBLE);
            }
            initListener();
            //cpl激励视频，跟随后端动态更改。
            if ("OPEN_CPL_LOOK_GIFT_EARN".equals(this.type)){
                setVisibility(GONE);
                NewDynamicConfig newDynamicConfig = DynamicManager.getInstance().getDynamic();
                if (newDynamicConfig != null && newDynamicConfig.getAppIn() != null && newDynamicConfig.getAppIn().getCplvideo() != null && newDynamicConfig.getAppIn().getCplvideo().getIsPageclose() == 1){
                    setVisibility(VISIBLE);
                }
            }

            // Zero means no icon resource; the drawable is set as the icon's background rather
            // than its image.
            if (iconResId != 0){
                iv_icon.setBackground(getResources().getDrawable(iconResId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the icon through Glide with a default drawable, sets name and button label, then
     * decides description and download visibility from the active flag and the package checks.
     */
    public void onProDetail(NodesInfo info){
        GlideUtils.with(getContext(),info.getAppIcon(),iv_icon,0, R.drawable.ic_defult_icon);
        tv_name.setText(info.getAppName());
        addCustomServiceView.setAcsFunction(info.getAppName()+"顶部按钮");

        if (info.getActive() == 0){
            tv_desc.setVisibility(GONE);
            iv_download.setVisibility(GONE);
        }else{
            tv_desc.setVisibility(VISIBLE);
            iv_download.setVisibility(VISIBLE);
        }
        // The hint says "open" for an installed package and "download" otherwise.
        if (AppUtils.isInstallApp(info.getPackageName())){
            tv_desc.setText("打开APP赚更多");
        }else{
            tv_desc.setText("下载APP赚更多");
        }

        // When the node is the host app itself, the description and download button are hidden.
        if (AppUtils.getPackageName().equals(info.getPackageName())){
            tv_desc.setVisibility(GONE);
            iv_download.setVisibility(GONE);
        }else{
            tv_desc.setVisibility(VISIBLE);
            iv_download.setVisibility(VISIBLE);
        }
    }

    public TextView getTv_desc() {
        return tv_desc;
    }

    public TextView getTv_name() {
        return tv_name;
    }

    /**
     * Host callbacks; share success and failure are invoked from the share listener above.
     */
    public interface OnNodeHeadViewClick {
        void onShareSuccess();
        void onShareFail(String msg);
        void onClose();

    }

    public void setIconVisibility(int visibility) {
        // Guards against a missing icon reference before changing its visibility.
        if (iv_icon != null) {
            iv_icon.setVisibility(visibility);
        }
    }
}
