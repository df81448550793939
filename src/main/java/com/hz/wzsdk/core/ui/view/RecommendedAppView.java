/*
 * Shows one recommended app as a card, using one of four layouts chosen by the dialogType
 * attribute, fills it from RecommendManager and reports when it is shown and when it is clicked.
 * The constructor reads the attribute, inflates the layout, calls RecommendManager.getData, and
 * then initView binds the child views and runs updateUi. updateUi hides the card once the daily
 * click cap is reached; otherwise it picks a random app, fills the views, sets the button label
 * and click handler, and sends an exposure report. The owner calls setBtnVisibility to enable the
 * button and drive a countdown label, and setStatusListener to learn when a click should close the
 * surrounding UI. listBean is shared by updateUi, the click handler and setBtnVisibility, so
 * whichever last set it decides what they act on.
 */
package com.hz.wzsdk.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.RecommendManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.RecommendNodesBean;
import com.hz.wzsdk.core.entity.RecommendNodesCfgBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;

import java.util.List;
import java.util.Random;

public class RecommendedAppView extends RelativeLayout {
    private RelativeLayout mRlContent;
    private ImageView mIvAppLogo;
    private TextView mTvAppName;
    private TextView mTvAppDownload;
    private LinearLayout llTags;
    private ShapeTextView stvTag1,stvTag2;
    private TextView tvAppDesc;

    /**
     * Layout variant read in the constructor. Value 1 also gets the countdown label, value 2 hides
     * the second tag, and each value sends its own report codes.
     */
    private int dialogType = 0;
    /**
     * Mirrors the flag last passed to setBtnVisibility. While it is false and dialogType is 1,
     * updateUi shows the label with the fixed "( 3 )" suffix instead of the plain one.
     */
    private boolean enable = false;
    /**
     * App currently on display. The click handler reads this field when the click happens, so a
     * later updateUi or setListBean changes which app a click opens and reports.
     */
    private RecommendNodesBean.ListBean listBean;
    private StatusListener listener;

    /**
     * Only some layouts contain this view, so every use checks it for null first.
     */
    private MultipleTextView mtv_btn_count_down;

    private BonusResultBean resultBean;

    /**
     * Stores the result and reruns updateUi, which picks a new random app and sends another
     * exposure report.
     */
    public void setBonusResult(BonusResultBean resultBean) {
        this.resultBean = resultBean;
        updateUi();
    }

    public interface StatusListener {
        void hide();
    }

    public RecommendedAppView(Context context) {
        this(context, null);
    }

    public RecommendedAppView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The one-argument constructor passes null attrs, which gives the default 0 and the plain
        // item layout.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecommendedNodesView);
        int type = typedArray.getInt(R.styleable.RecommendedNodesView_dialogType, 0);
        typedArray.recycle();
        dialogType = type;
        if (type == 3) {
            LayoutInflater.from(context).inflate(R.layout.layout_recommended_nodes_item_new, this);
        } else if (type == 2) {
            LayoutInflater.from(context).inflate(R.layout.layout_recommended_nodes_dialog_small, this);
        } else if (type == 1) {
            //额外推荐应用埋点
            DelayPutStatHelper.DelayPutStatMnum popRecommend = DelayPutStatHelper.DelayPutStatMnum.pop_recommend;
            // The popup stat is sent here at construction, before any app has been picked or
            // shown.
            DelayPutStatHelper.get().putStat(popRecommend.key, popRecommend.loc, true);
            LayoutInflater.from(context).inflate(R.layout.layout_recommended_nodes_dialog, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.layout_recommended_nodes_item, this);
        }

        // Called before initView, whose updateUi reads the manager's cfgBean and app list.
        RecommendManager.getInstance().getData();

        initView();
    }

    private void initView() {
        mRlContent = findViewById(R.id.rl_content);
        mIvAppLogo = findViewById(R.id.iv_app_logo);
        mTvAppName = findViewById(R.id.tv_app_name);
        mTvAppDownload = findViewById(R.id.tv_app_download);
        llTags = findViewById(R.id.ll_tags);
        stvTag1 = findViewById(R.id.stv_tag1);
        stvTag2 = findViewById(R.id.stv_tag2);
        tvAppDesc = findViewById(R.id.tv_app_desc);

        mtv_btn_count_down = findViewById(R.id.mtv_btn_count_down);

        // Must run after the findViewById calls above, because updateUi dereferences mRlContent
        // and the other views.
        updateUi();
    }

    public void setBtnVisibility(boolean b) {
        // A countdown of 0 always gives the plain label with no count.
        setBtnVisibility(b, 0);
    }

    public void updateUi(){
        //判断单日推荐点击次数
        RecommendNodesCfgBean cfgBean = RecommendManager.getInstance().cfgBean;
        // The cap applies only when popupMaxClickNum is above 0. The card hides when either the
        // configured clickNum or today's stored "clickPopopDownload" counter reaches it. For
        // example, with a maximum of 3, a clickNum of 1 and a stored count of 3, the card is
        // hidden.
        if (cfgBean != null && cfgBean.getPopupMaxClickNum() > 0) {
            if (cfgBean.getClickNum() >= cfgBean.getPopupMaxClickNum() ||
                    TodaySpUtils.getInt("clickPopopDownload", 0) >= cfgBean.getPopupMaxClickNum()) {
                //当前已点击的推荐应用数大于配置的当日最大点击上限
                LogUtils.d("单日推荐点击数大于最大点击上限");
                mRlContent.setVisibility(GONE);
                return;
            }
        }

        RecommendManager.getInstance().recAppList(new RecommendManager.OnRecommendCallback() {
            @Override
            public void onResult(RecommendNodesBean noticeBean) {
                // A null result, null list or empty list takes the else branch and hides the card.
                if (noticeBean != null && noticeBean.getList() != null && noticeBean.getList().size() > 0) {
                    mRlContent.setVisibility(VISIBLE);
                    List<RecommendNodesBean.ListBean> list = noticeBean.getList();
                    // Only the first five entries are candidates. With 8 apps, nextInt(5) picks an
                    // index from 0 to 4, so apps 5 to 7 are never shown.
                    if (list.size() > 5) {
                        list = list.subList(0, 5);
                    }
                    Random random = new Random();
                    int index = random.nextInt(list.size());
                    listBean = list.get(index);
                    GlideUtils.with(getContext(), listBean.getAppIcon(), mIvAppLogo, ScreenUtils.dp2px(getContext(), 7));
                    mTvAppName.setText(listBean.getAppName());
                    // Installed apps get the open label and one background; apps not yet installed
                    // get the earn label and the other background.
                    if (AppUtils.isAppInstalled(listBean.getPackageName(), getContext())) {
                        //打开
                        if (dialogType == 1 && !enable) {
                            if (mtv_btn_count_down != null) {
                                mtv_btn_count_down.setVisibility(VISIBLE);
                            }
                            mTvAppDownload.setText("打开 ( 3 )");
                        } else {
                            mTvAppDownload.setText("打开");
                            if (mtv_btn_count_down != null) {
                                mtv_btn_count_down.setVisibility(GONE);
                            }
                        }
                        mTvAppDownload.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r24_bg_c446_7b10));
                    } else {
                        //去赚钱
                        if (dialogType == 1 && !enable) {
                            if (mtv_btn_count_down != null) {
                                mtv_btn_count_down.setVisibility(VISIBLE);
                            }
                            mTvAppDownload.setText("去赚钱 ( 3 )");
                        } else {
                            mTvAppDownload.setText("去赚钱");
                            if (mtv_btn_count_down != null) {
                                mtv_btn_count_down.setVisibility(GONE);
                            }
                        }
                        mTvAppDownload.setBackground(ResUtils.getDrawable(R.drawable.shape_task_main_btn_4));
                    }

                    // Setting the listener again on every updateUi replaces the previous one, so
                    // only one handler fires per click.
                    mTvAppDownload.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastDoubleClick(v)) {
                                return;
                            }
                            // The detail page is opened with the app id plus the suffix "auto";
                            // for example, app id 42 becomes "42auto".
                            QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", listBean.getAppId() + "auto");

                            // Types 0 and 3 share one stat and one report code. Type 1 uses the
                            // popup stat and its own code. Type 2 sends only a report, with no
                            // stat.
                            if (dialogType == 0 || dialogType == 3) {
                                //额外推荐应用开应用点击事件上报
                                DelayPutStatHelper.DelayPutStatMnum boxClick = DelayPutStatHelper.DelayPutStatMnum.referral_box_open_app_click;
                                DelayPutStatHelper.get().putStat(boxClick.key, boxClick.loc, true);
                                RecommendManager.getInstance().recAppReport(listBean.getAppId()
                                        , listBean.getAppVersionCode(), listBean.getAppVersionName(), 18, listBean.getPackageName());
                            } else if (dialogType == 1) {
                                //额外推荐应用开应用点击事件上报
                                DelayPutStatHelper.DelayPutStatMnum popClick = DelayPutStatHelper.DelayPutStatMnum.pop_recommend_open_app_click;
                                DelayPutStatHelper.get().putStat(popClick.key, popClick.loc, true);
                                RecommendManager.getInstance().recAppReport(listBean.getAppId()
                                        , listBean.getAppVersionCode(), listBean.getAppVersionName(), 2, listBean.getPackageName());
                            } else if (dialogType == 2) {
                                RecommendManager.getInstance().recAppReport(listBean.getAppId()
                                        , listBean.getAppVersionCode(), listBean.getAppVersionName(), 20, listBean.getPackageName());
                            }

                            // Runs after reporting, so the owner can dismiss the card once a click
                            // has been recorded.
                            if (listener != null)
                                listener.hide();
                        }
                    });
                    stvTag1.setVisibility(VISIBLE);
                    stvTag1.setText(listBean.getTaskShowType());
                    // The small layout shows only the first tag.
                    if (dialogType != 2) {
                        stvTag2.setText(listBean.getCultivationType());
                        stvTag2.setVisibility(VISIBLE);
                    } else {
                        stvTag2.setVisibility(GONE);
                    }
                    // Some layouts have no description view.
                    if (tvAppDesc != null) {
                        tvAppDesc.setText(listBean.getAppBrief());
                    }

                    //曝光上报
                    if (dialogType == 0 || dialogType == 3) {
                        RecommendManager.getInstance().recAppReport(listBean.getAppId()
                                , listBean.getAppVersionCode(), listBean.getAppVersionName(), 17, listBean.getPackageName());
                    } else if (dialogType == 1) {
                        RecommendManager.getInstance().recAppReport(listBean.getAppId()
                                , listBean.getAppVersionCode(), listBean.getAppVersionName(), 15, listBean.getPackageName());
                    } else if (dialogType == 2) {
                        RecommendManager.getInstance().recAppReport(listBean.getAppId()
                                , listBean.getAppVersionCode(), listBean.getAppVersionName(), 19, listBean.getPackageName());
                    }

                } else {
                    mRlContent.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Enables or disables the button and sets its label. A countdown of 0 or less gives the plain
     * label and hides the countdown view. A positive countdown shows "( n )" only for dialogType
     * 1; other types ignore it. For example, countdownS 5 in type 1 with an installed app shows
     * the open label followed by "( 5 )".
     */
    public void setBtnVisibility(boolean b, long countdownS) {
        mTvAppDownload.setEnabled(b);
        enable = b;

        // A null listBean, before any app has been picked, falls into the earn branch.
        if (listBean != null && AppUtils.isAppInstalled(listBean.getPackageName(), getContext())) {
            //打开
            if (countdownS <= 0) {
                mTvAppDownload.setText("打开");
                if (mtv_btn_count_down != null) {
                    mtv_btn_count_down.setVisibility(GONE);
                }
            } else if (dialogType == 1) {
                if (mtv_btn_count_down != null) {
                    mtv_btn_count_down.setVisibility(VISIBLE);
                    mtv_btn_count_down.setContentText("" + countdownS);
                }
                mTvAppDownload.setText("打开 ( " + countdownS + " )");
            } else {
                mTvAppDownload.setText("打开");
                if (mtv_btn_count_down != null) {
                    mtv_btn_count_down.setVisibility(GONE);
                }
            }
            mTvAppDownload.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r24_bg_c446_7b10));
        } else {
            //去赚钱
            if (countdownS <= 0) {
                if (mtv_btn_count_down != null) {
                    mtv_btn_count_down.setVisibility(GONE);
                }
                mTvAppDownload.setText("去赚钱");
                // The breathing animation starts only when the countdown ends in dialogType 1 for
                // an app that is not installed.
                if (dialogType == 1) {
                    AnimationUtils.startBreathAnimation(mTvAppDownload, new float[]{1.0f, 1.05f, 1.1f, 1.05f, 1.0f});
                }
            } else if (dialogType == 1) {
                if (mtv_btn_count_down != null) {
                    mtv_btn_count_down.setVisibility(VISIBLE);
                    mtv_btn_count_down.setContentText("" + countdownS);
                }
                mTvAppDownload.setText("去赚钱 ( " + countdownS + " )");
            } else {
                mTvAppDownload.setText("去赚钱");
                if (mtv_btn_count_down != null) {
                    mtv_btn_count_down.setVisibility(GONE);
                }
            }
            mTvAppDownload.setBackground(ResUtils.getDrawable(R.drawable.shape_task_main_btn_4));
        }

    }

    public RecommendNodesBean.ListBean getListBean() {
        return listBean;
    }

    /**
     * Does not refresh the views, so the card keeps showing the old app while clicks and
     * setBtnVisibility use the new one.
     */
    public void setListBean(RecommendNodesBean.ListBean listBean) {
        this.listBean = listBean;
    }

    public void setStatusListener(StatusListener listener) {
        this.listener = listener;
    }
}
