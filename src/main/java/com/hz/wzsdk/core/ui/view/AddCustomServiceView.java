/*
 * A RelativeLayout widget that reads its styled XML attributes, inflates one of nine layouts and
 * stays hidden until CustomServiceManager returns a contact-service config. The constructor turns
 * the acs_contact_type string into a numeric type. It then calls initView, which inflates the
 * layout, wires the clicks, hides the view and requests the config for that type. On success the
 * view is shown unless setNotShow was called, and the description and button texts are replaced by
 * the config's values. A click looks up the config for the same type, shows a QR dialog or opens a
 * link, and records a stat.
 */
package com.hz.wzsdk.core.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.dialog.JoinWxGroupDialog;

/**
 * @说明 添加客服 的自定义view
 */
public class AddCustomServiceView extends RelativeLayout
{
    private TextView tv_desc;

    private TextView tv_add_service;

    /**
     * Chooses which layout initView inflates; it defaults to 1, and values outside 1 to 9 inflate
     * nothing.
     */
    private int mUiType;

    private int textColor;

    private String text;

    /**
     * Drawable resource id, or 0 when the attribute is absent; only positive ids are applied.
     */
    private int background;

    /**
     * Numeric contact type used both to pull the config and to read it back on click; it stays 0
     * when the contact-type attribute is missing or unrecognised.
     */
    private int type;

    /**
     * Set by setNotShow and checked in the config callback, so a success that arrives later cannot
     * make the view visible again.
     */
    private boolean notNeedShow;

    private View rootView;

    /**
     * Raw contact-type attribute; it is also the stat key in addCustomService.
     */
    private String acs_contact_type;

    /**
     * Label prefix for the stat text; setAcsFunction can replace it at runtime.
     */
    private String acs_function;

    public AddCustomServiceView(Context context)
    {
        this(context, null);
    }

    public AddCustomServiceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Every attribute must be read before initView runs, because initView uses mUiType,
        // textColor, text and background.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddCustomServiceView);
        mUiType = typedArray.getInt(R.styleable.AddCustomServiceView_uiType, 1);
        textColor = typedArray.getColor(R.styleable.AddCustomServiceView_acs_textColor, context.getResources()
                .getColor(R.color.hzwz_color_242424));
        text = typedArray.getString(R.styleable.AddCustomServiceView_acs_text);
        background = typedArray.getResourceId(R.styleable.AddCustomServiceView_acs_background, 0);
        acs_contact_type = typedArray.getString(R.styleable.AddCustomServiceView_acs_contact_type);
        acs_function = typedArray.getString(R.styleable.AddCustomServiceView_acs_function);
        typedArray.recycle();
        // Maps the string to the number the manager expects, so "Group_EnterCore" gives 3; type
        // must be set before initView, since initView starts the config pull with it.
        if (!TextUtils.isEmpty(acs_contact_type))
        {
            switch (acs_contact_type)
            {
                case "Group_EnterCustomerService":
                    // 进入客服
                    type = 6;
                    break;
                case "Group_EnterComprehensive":
                    // 进入综合群
                    type = 1;
                    break;
                case "Group_EnterAdvertising":
                    // 进入广告群
                    type = 2;
                    break;
                case "Group_EnterCore":
                    // 进入核心群
                    type = 3;
                    break;
                case "Group_EnterSpecial":
                    // 进入特惠群
                    type = 11;
                    break;
                default:
                    break;
            }
        }

        initView();
    }

    private void initView()
    {
        View contentView = null;
        // inflate with this as root attaches the layout and returns this container, so the child
        // lookups search this view; for an unknown mUiType contentView stays null and those
        // lookups are skipped.
        switch (mUiType)
        {
            case 1:
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_1, this);
                break;
            case 2:
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_2, this);
                break;
            case 3:
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_3, this);
                break;
            case 4:
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_4, this);
                break;
            case 5:
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_5, this);
                break;
            case 6:
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_6, this);
                break;
            case 7:
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_7, this);
                break;
            case 8:
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_8, this);
                break;
            case 9:
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_9, this);
                break;
            default:
        }
        if (contentView != null)
        {
            rootView = contentView.findViewById(R.id.root_view);
            // When a background is given it goes on both root_view and tv_desc; a layout may lack
            // either id, hence the null checks.
            if (rootView != null && background > 0)
            {
                rootView.setBackground(ResUtils.getDrawable(background));
            }


            tv_desc = contentView.findViewById(R.id.tv_desc);
            if (tv_desc != null)
            {
                tv_desc.setTextColor(textColor);
                if (background > 0)
                {
                    tv_desc.setBackground(ResUtils.getDrawable(background));
                }
                // The XML text is only a starting value, because a non-empty description from the
                // config replaces it later.
                if (!TextUtils.isEmpty(text))
                {
                    tv_desc.setText(text);
                }
            }

            tv_add_service = contentView.findViewById(R.id.tv_add_service);
            if (tv_add_service != null)
            {
                // The button and the whole view share the same handler, and isFastDoubleClick
                // drops rapid repeat taps.
                tv_add_service.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (ClickUtils.isFastDoubleClick(view))
                        {
                            return;
                        }
                        addCustomService();
                    }
                });
            }
        }

        // Registered even when no layout was inflated, so the bare container still reacts to taps.
        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (ClickUtils.isFastDoubleClick(view))
                {
                    return;
                }

                addCustomService();
            }
        });

        // Hidden until the config arrives; if the pull fails, the view stays gone.
        setVisibility(View.GONE);
        pullCustomerConfig(type);
    }

    private void pullCustomerConfig(int type)
    {
        CustomServiceManager.getInstance().pullCustomerConfig(type, new CustomServiceManager.CustomServiceCallback()
        {
            @Override
            public void getConfigSuccess(ContactServiceBean configBean)
            {
                setVisibility(View.VISIBLE);
                // The view is made visible first and hidden again at once if setNotShow was called
                // earlier.
                if (notNeedShow)
                {
                    setVisibility(View.GONE);
                }

                if (tv_desc != null && !TextUtils.isEmpty(configBean.getDesce()))
                {
                    tv_desc.setText(configBean.getDesce());
                }

                if (tv_add_service != null && !TextUtils.isEmpty(configBean.getBtnName()))
                {
                    tv_add_service.setText(configBean.getBtnName());
                }
            }

            // On failure nothing changes, so the view keeps the GONE state set in initView.
            @Override
            public void getConfigFail(String errorMsg)
            {

            }
        });
    }

    private void addCustomService()
    {
        // When the manager holds no config for this type, the click does nothing and no stat is
        // sent.
        ContactServiceBean configBean = CustomServiceManager.getInstance().getServiceBean(type);
        if (configBean == null)
        {
            return;
        }

        String tag;
        // entranceType 1 shows the QR code. Any other value opens the config's url: type 6 goes to
        // startWxCustomer and the other group types go through QuickManager with "JOIN_QQ_GROUP".
        // The tag records which path ran.
        if (configBean.getEntranceType() == 1)
        {
            CustomServiceManager.getInstance().showJoinWxGroupDialog(configBean.getQrCode(), getContext());
            tag = "二维码";
        } else
        {
            if (type == 6)
            {
                CustomServiceManager.getInstance().startWxCustomer(configBean.getUrl());
            } else
            {
                QuickManager.INSTANCE.startWithAndroid(getContext(), "JOIN_QQ_GROUP", configBean.getUrl());
            }
            tag = "链接地址";
        }
        // With acs_function "Mine" and a QR entrance the text is "Mine(进入 [二维码])"; a null
        // acs_function is concatenated as "null".
        DelayPutStatHelper.get().putStat(acs_contact_type, acs_function + "(进入 [" + tag + "])");
    }

    // region utils
    private void showJoinWxGroupDialog(ContactServiceBean configBean)
    {
        // Casts the context to Activity, so this needs a view hosted directly in an Activity
        // context.
        JoinWxGroupDialog joinWxGroupDialog = new JoinWxGroupDialog((Activity) getContext());
        joinWxGroupDialog.setmImagePath(configBean.getQrCode());
        joinWxGroupDialog.show();
    }

    /**
     * Hides the view at once and sets the flag, so a later config success keeps it hidden.
     */
    public void setNotShow()
    {
        notNeedShow = true;
        setVisibility(View.GONE);
    }

    /**
     * Takes effect on the next click's stat text, because addCustomService reads the field only
     * when it runs.
     */
    public void setAcsFunction(String acs_function)
    {
        this.acs_function = acs_function;
    }
}
// endregion
