/*
 * Shows the instant-messaging conversation list, or a login prompt or a blocked notice in its
 * place, along with a summary row for the newest system message. Each time the fragment becomes
 * visible, initUi picks one of the three panels from login state and the cached user info, and
 * builds the conversation list once. Long-pressing a row builds a popup menu of built-in actions,
 * extension actions and config-supplied actions, sorted by weight. The system-message summary
 * comes from the injected presenter through the IIMSystemMessageView callbacks. Tencent's
 * ConversationPresenter is given focus on resume, loses it on pause and is destroyed with the
 * fragment.
 */
package com.hz.wzsdk.ui.ui.fragments.im;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.im.IMSystemMessageBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.im.IIMSystemMessageView;
import com.hz.wzsdk.ui.presenter.im.IMSystemMessagePresenter;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionEventListener;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.timcommon.component.action.PopActionClickListener;
import com.tencent.qcloud.tuikit.timcommon.component.action.PopDialogAdapter;
import com.tencent.qcloud.tuikit.timcommon.component.action.PopMenuAction;
import com.tencent.qcloud.tuikit.timcommon.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tuikit.timcommon.util.LayoutUtil;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.interfaces.OnConversationAdapterListener;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIFoldedConversationActivity;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.util.TUIConversationUtils;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationLayout;
import com.tencent.qcloud.tuikit.tuiconversation.commonutil.ConversationUtils;
import com.tencent.qcloud.tuikit.tuiconversation.commonutil.TUIConversationLog;
import com.tencent.qcloud.tuikit.tuiconversation.config.classicui.TUIConversationConfigClassic;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts both the SDK conversation list and the system-message summary; it receives system-message
 * results as the IIMSystemMessageView.
 */
public class IMConversationFragment extends BaseCoreFragment implements IIMSystemMessageView {

    private static final String TAG = IMConversationFragment.class.getSimpleName();
    /**
     * Injected by the base class; onSupportVisible calls it with no null check, so injection must
     * be done before the fragment is first shown.
     */
    @InjectPresenter
    public IMSystemMessagePresenter mPresenter;
    private ConversationLayout mConversationLayout;
    /**
     * One list is reused for every long press; it is cleared and rebuilt each time, and the
     * popup's adapter reads this same instance.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private PopDialogAdapter mConversationPopAdapter = null;
    private PopupWindow mConversationPopWindow;
    private ListView mConversationPopList;
    /**
     * Stays null until initConversation runs, so the lifecycle methods below check for null before
     * using it.
     */
    private ConversationPresenter presenter;
    private LinearLayout llLogin;
    private ShapeTextView stvLogin;
    private LinearLayout llImBlack;
    private MultipleTextView mtvContactService;
    private RelativeLayout rlSystemMessage;
    private TextView tvSystemMessageTime;
    private TextView tvSystemMessageContent;
    /**
     * Set once the conversation list is built, so later calls to initUi show the list again
     * without creating a second presenter.
     */
    private boolean isInitConversation = false;

    /**
     * Builds the delete entry; deletion only happens after the user confirms in a dialog, and the
     * cancel button does nothing beyond closing it.
     */
    private PopMenuAction getDeletePopMenuAction() {
        PopMenuAction pop = new PopMenuAction();
        pop.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                TUIKitDialog dialog = new TUIKitDialog(getContext());
                dialog.builder()
                        .setCancelable(true)
                        .setCancelOutside(true)
                        .setTitle(getContext().getString(com.hz.wzsdk.ui.R.string.conversation_delete_tips))
                        .setDialogWidth(0.75f)
                        .setPositiveButton(getContext().getString(com.tencent.qcloud.tuicore.R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mConversationLayout.deleteConversation((ConversationInfo) data);
                            }
                        })
                        .setNegativeButton(getContext().getString(com.tencent.qcloud.tuicore.R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            }
        });
        pop.setActionName(getResources().getString(com.hz.wzsdk.ui.R.string.chat_delete));
        // The weight only sets the entry's place in the menu, which is sorted in descending
        // weight: 900 (mark) comes before 800 (hide), which comes before 700 (delete).
        pop.setWeight(700);
        return pop;
    }

    /**
     * isUnread is the state the action will set: true gives a "mark unread" entry and false gives
     * a "mark read" entry, both with the same weight.
     */
    private PopMenuAction getMarkUnreadPopMenuAction(boolean isUnread) {
        PopMenuAction pop = new PopMenuAction();
        pop.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                mConversationLayout.markConversationUnread((ConversationInfo) data, isUnread);
            }
        });

        if (isUnread) {
            pop.setActionName(getResources().getString(com.hz.wzsdk.ui.R.string.mark_unread));
        } else {
            pop.setActionName(getResources().getString(com.hz.wzsdk.ui.R.string.mark_read));
        }
        pop.setWeight(900);
        return pop;
    }

    /**
     * Connects a new ConversationPresenter to the layout and routes row taps. A folded group row
     * clears its unread status and opens the folded-conversation screen; any other row opens a
     * chat.
     */
    private void initConversation() {
        presenter = new ConversationPresenter();
        presenter.setConversationListener();
        presenter.setShowType(1);
        presenter.setConversationGroupType(101);
        mConversationLayout.setPresenter(presenter);
        mConversationLayout.initDefault();
        mConversationLayout.getConversationList().setOnConversationAdapterListener(new OnConversationAdapterListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                if (conversationInfo.isMarkFold()) {
                    mConversationLayout.clearUnreadStatusOfFoldItem();
                    startFoldedConversationActivity();
                } else {
                    TUIConversationUtils.startChatActivity(conversationInfo);
                }
            }

            @Override
            public void onItemLongClick(View view, ConversationInfo conversationInfo) {
                showItemPopMenu(view, conversationInfo);
            }

            @Override
            public void onConversationChanged(List<ConversationInfo> dataSource) {
                // A null or empty list from the adapter is ignored.
                if (dataSource == null || dataSource.isEmpty()) {
                    return;
                }
                ConversationInfo currentInfo = dataSource.get(0);
            }
        });
        // Resets any row left drawn as pressed, then dismisses the progress dialog that the
        // login-success path may have shown.
        restoreConversationItemBackground();
        CustomProgressDialog.disMissYetDialog();
    }

    /**
     * Picks one of three panels. When not logged in, the login prompt shows. When logged in with
     * the block flag equal to 1, the blocked notice shows. Otherwise the list shows. Null user
     * info counts as not blocked.
     */
    private void initUi() {
        if (!HZWzLogin.isLogin()) {
            llImBlack.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
            mConversationLayout.setVisibility(View.GONE);
        } else {
            MineInfo minInfo = MineInfoDispatcher.getInstance().getMinInfo();
            if (minInfo != null && minInfo.getIsImBlack() == 1) {
                llImBlack.setVisibility(View.VISIBLE);
                llLogin.setVisibility(View.GONE);
                mConversationLayout.setVisibility(View.GONE);
            } else {
                llImBlack.setVisibility(View.GONE);
                llLogin.setVisibility(View.GONE);
                mConversationLayout.setVisibility(View.VISIBLE);
                if (!isInitConversation){
                    initConversation();
                    isInitConversation = true;
                }
            }
        }
    }

    /**
     * Builds and shows the long-press menu for one row. A folded group row gets only the hide
     * entry; a normal row also gets mark, delete and extension entries. After that, the config
     * data source can remove or add entries.
     */
    private void showItemPopMenu(View view, ConversationInfo conversationInfo) {
        mConversationPopActions.clear();
        PopMenuAction notDisplay = new PopMenuAction();
        notDisplay.setActionName(getResources().getString(com.hz.wzsdk.ui.R.string.not_display));
        notDisplay.setWeight(800);
        notDisplay.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                ConversationInfo info = (ConversationInfo) data;
                // Hiding a folded group row hides the whole folded group; for a normal row, only
                // that conversation is marked hidden.
                if (info.isMarkFold()) {
                    mConversationLayout.hideFoldedItem(true);
                } else {
                    mConversationLayout.markConversationHidden(info);
                }
            }
        });
        mConversationPopActions.add(notDisplay);

        PopMenuAction delete = null;
        PopMenuAction mark = null;
        if (!conversationInfo.isMarkFold()) {
            // A row with unread messages, or one already marked unread, is offered "mark read";
            // only a row that is fully read and unmarked is offered "mark unread".
            if (conversationInfo.getUnRead() > 0) {
                mark = getMarkUnreadPopMenuAction(false);
            } else {
                if (conversationInfo.isMarkUnread()) {
                    mark = getMarkUnreadPopMenuAction(false);
                } else {
                    mark = getMarkUnreadPopMenuAction(true);
                }
            }
            delete = getDeletePopMenuAction();
            mConversationPopActions.add(mark);
            mConversationPopActions.add(delete);
            List<PopMenuAction> moreActions = addMoreConversationAction(conversationInfo);
            mConversationPopActions.addAll(moreActions);
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The menu layout is inflated with no parent because the PopupWindow sets its own size.
        View pop = inflater.inflate(com.hz.wzsdk.ui.R.layout.conversation_pop_menu_layout, null);
        mConversationPopList = pop.findViewById(com.hz.wzsdk.ui.R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes into the same sorted list given to the adapter, so it
                // matches the tapped entry. The window is dismissed after the action, and the
                // pressed row is then reset.
                PopMenuAction action = mConversationPopActions.get(position);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, conversationInfo);
                }
                mConversationPopWindow.dismiss();
                restoreConversationItemBackground();
            }
        });

        TUIConversationConfigClassic.ConversationMenuItemDataSource dataSource =
                TUIConversationConfigClassic.getConversationMenuItemDataSource();
        if (dataSource != null) {
            List<Integer> shouldHideItemList = dataSource.conversationShouldHideItemsInMoreMenu(conversationInfo);
            if (shouldHideItemList != null && !shouldHideItemList.isEmpty()) {
                // Code 1 removes the hide entry and code 2 removes delete. For a folded row,
                // delete is still null and was never added, so removing it changes nothing.
                if (shouldHideItemList.contains(1)) {
                    mConversationPopActions.remove(notDisplay);
                }

                if (shouldHideItemList.contains(2)) {
                    mConversationPopActions.remove(delete);
                }
            }

            List<PopMenuAction> shouldAddItemList = dataSource.conversationShouldAddNewItemsToMoreMenu(conversationInfo);
            if (shouldAddItemList != null && !shouldAddItemList.isEmpty()) {
                mConversationPopActions.addAll(shouldAddItemList);
            }
        }
        // Sorts in descending weight, so higher weights appear nearer the top. Extension and
        // config entries fall between the built-in ones according to their own weights.
        Collections.sort(mConversationPopActions, new Comparator<PopMenuAction>() {
            @Override
            public int compare(PopMenuAction lhs, PopMenuAction rhs) {
                return rhs.getWeight() - lhs.getWeight();
            }
        });

        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        mConversationPopWindow = new PopupWindow(pop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that touches outside the window can dismiss it.
        mConversationPopWindow.setBackgroundDrawable(new ColorDrawable());
        mConversationPopWindow.setOutsideTouchable(true);
        // The list is measured from its adapter's items, because a WRAP_CONTENT ListView inside a
        // popup cannot measure its own width.
        int estimatedListWidth = ConversationUtils.getListUnspecifiedWidth(mConversationPopAdapter, mConversationPopList);
        mConversationPopWindow.setWidth(estimatedListWidth);
        // Resets the pressed row however the popup closes, including by an outside touch with no
        // item chosen.
        mConversationPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreConversationItemBackground();
            }
        });

        // The popup starts at the row's horizontal middle. In right-to-left layouts, the offset is
        // negated so it shifts the other way.
        int xOff = view.getWidth() / 2;
        if (LayoutUtil.isRTL()) {
            xOff = -xOff;
        }
        int yOff = -view.getHeight() / 3;

        // The menu height is estimated as three 45dp rows. For a 90px row at 3x density: yOff =
        // -30 and popHeight = 405. If -30 + 405 + rowY + 90 exceeds the layout's bottom, yOff
        // becomes -435 and the menu opens above the row.
        int popHeight = ScreenUtil.dip2px(45) * 3;
        float dis = yOff + popHeight + view.getY() + view.getHeight() - mConversationLayout.getBottom();
        if (dis > 0) {
            yOff = yOff - popHeight;
        }
        mConversationPopWindow.showAsDropDown(view, xOff, yOff, Gravity.TOP | Gravity.START);
    }

    private void startFoldedConversationActivity() {
        Intent intent = new Intent(getActivity(), TUIFoldedConversationActivity.class);
        startActivity(intent);
    }

    /**
     * Asks TUICore for pop-menu extensions, passing the context and conversation under fixed keys.
     * Each extension with non-empty text becomes an action that keeps the extension's weight.
     * Extensions with empty text are skipped.
     */
    public List<PopMenuAction> addMoreConversationAction(ConversationInfo conversation) {
        List<PopMenuAction> actions = new ArrayList<>();
        Map<String, Object> param = new HashMap<>();
        param.put("context", getContext());
        param.put("keyConversationInfo", conversation);

        List<TUIExtensionInfo> extensionInfoList = TUICore.getExtensionList("ConversationPopMenuExtensionClassicID", param);

        for (TUIExtensionInfo extension : extensionInfoList) {
            String actionName = extension.getText();
            if (TextUtils.isEmpty(actionName)) {
                continue;
            }

            PopMenuAction action = new PopMenuAction();
            action.setActionClickListener(new PopActionClickListener() {
                @Override
                public void onActionClick(int position, Object data) {
                    // The extension listener is read when the entry is clicked, not when the menu
                    // is built, and it is called with no parameters.
                    TUIExtensionEventListener eventListener = extension.getExtensionListener();
                    if (eventListener != null) {
                        eventListener.onClicked(null);
                    }
                }
            });
            action.setWeight(extension.getWeight());
            action.setActionName(actionName);
            actions.add(action);
        }
        return actions;
    }


    @Override
    public int getLayoutId() {
        return com.hz.wzsdk.ui.R.layout.fragment_im_conversation;
    }

    @Override
    public void initView() {
        mConversationLayout = findViewById(com.hz.wzsdk.ui.R.id.conversation_layout);
        llLogin = findViewById(com.hz.wzsdk.ui.R.id.ll_login);
        stvLogin = findViewById(com.hz.wzsdk.ui.R.id.stv_login);
        llImBlack = findViewById(com.hz.wzsdk.ui.R.id.ll_im_black);
        mtvContactService = findViewById(com.hz.wzsdk.ui.R.id.mtv_contact_service);
        rlSystemMessage = findViewById(com.hz.wzsdk.ui.R.id.rl_system_message);
        tvSystemMessageTime = findViewById(com.hz.wzsdk.ui.R.id.tv_system_message_time);
        tvSystemMessageContent = findViewById(com.hz.wzsdk.ui.R.id.tv_system_message_content);
    }

    @Override
    public void initListener() {
        super.initListener();
        stvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                // Starts the login flow. Only success is handled; failure and the ad-related
                // callbacks are ignored.
                QuickManager.INSTANCE.startWithAndroid(IMConversationFragment.this._mActivity, "OPERATE_BIND_PHONE", "", new QuickManager.OnQuicklistener() {
                    @Override
                    public void onFail(String code, String msg) {

                    }

                    @Override
                    public void onSuccess(String source) {
                        // The prompt is swapped for the list right away so the screen does not
                        // keep showing the login prompt during the delay.
                        llLogin.setVisibility(View.GONE);
                        mConversationLayout.setVisibility(View.VISIBLE);
                        // The progress dialog is dismissed once initUi has run. initUi
                        // runs 500 ms later and decides which panel to show.
                        CustomProgressDialog.show(_mActivity);
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initUi();
                                CustomProgressDialog.disMissYetDialog();
                            }
                        }, 500);
                    }

                    @Override
                    public void onVideoClose(boolean isComplete) {

                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }

                    @Override
                    public void onRewardVideoShown(WzAdInfo wzAdInfo) {

                    }
                });
            }
        });
        mtvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                // Fast repeat taps are dropped before the customer-service screen opens, and the
                // same guard protects the other two buttons.
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });
        rlSystemMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                // Opens the system-message screen through the same quick-launch manager used for
                // login.
                QuickManager.INSTANCE.startWithAndroid(IMConversationFragment.this._mActivity, "IM_SYSTEM_MESSAGE");
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * The presenter is destroyed and set to null, so any later pause or resume callback skips it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TUIConversationLog.d(TAG, "onDestroy");
        if (presenter != null) {
            presenter.destroy();
            presenter = null;

        }
    }

    /**
     * Shows only the first entry of the returned list. A null bean, a null list or an empty list
     * hides the time and shows a fixed placeholder text.
     */
    @Override
    public void onMessageSuccess(IMSystemMessageBean data) {
        if (data == null || data.getList() == null || data.getList().size() <= 0) {
            tvSystemMessageTime.setVisibility(View.GONE);
            tvSystemMessageContent.setText("暂无系统消息");
        } else {
            tvSystemMessageTime.setVisibility(View.VISIBLE);
            tvSystemMessageTime.setText(data.getList().get(0).getCreateDateStr());
            tvSystemMessageContent.setText(data.getList().get(0).getMessageTitle());
        }
    }

    @Override
    public void onMessageDetailSuccess(IMSystemMessageBean.IMSystemMessageListBean data) {

    }

    @Override
    public void onMessageDetailFailed(String msg) {

    }

    /**
     * A failed system-message request only shows the message as a toast; the summary row keeps
     * whatever it showed before.
     */
    @Override
    public void onMessageFailed(String msg) {
        ToastUtils.toast(msg);
    }

    /**
     * Removing focus while paused and restoring it in onResume lets the SDK presenter know the
     * list is not on screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.setFocus(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {

            presenter.setFocus(true);
        }
    }

    /**
     * Runs on every visibility change, so login or block status that changed elsewhere is picked
     * up. It then refreshes the system-message summary.
     */
    @Override
    public void onSupportVisible(boolean isHidden) {
        super.onSupportVisible(isHidden);
        initUi();
        mPresenter.getSystemMessage(1, 1);
    }

    /**
     * If the adapter recorded a press, this clears the flag and redraws only the pressed row.
     * Since it reads mConversationLayout directly, initView must have run first.
     */
    public void restoreConversationItemBackground() {
        if (mConversationLayout.getConversationList().getAdapter() != null
                && mConversationLayout.getConversationList().getAdapter().isClick()) {
            mConversationLayout.getConversationList().getAdapter().setClick(false);
            mConversationLayout.getConversationList().getAdapter().notifyItemChanged(mConversationLayout.getConversationList().getAdapter().getCurrentPosition());
        }
    }


}
