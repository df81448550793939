/*
 * Runs a short-drama search screen: a keyword box, a grid of past searches kept by SPUtils as one
 * comma-joined string, and a result list filled by the DJX SDK's searchDrama. initView binds the
 * views, builds both lists, loads the history and requests a banner ad. initListener then wires
 * the search button, keyboard action, history taps, clear icon and delete dialog. Each search
 * hides the history, queries the SDK asynchronously and puts the keyword at the front of the
 * stored string, while emptying the box brings the history back. Tapping a result opens playback
 * through QuickManager.
 */
package com.hz.wzsdk.ui.ui.fragments.shortvideo;

import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.HistoryDeleteDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.adapter.shortvideo.ShortVideoHotSearchAdapter;
import com.hz.wzsdk.ui.ui.adapter.shortvideo.ShortVideoSearchResultAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public class ShortVideoSearchFragment extends BaseCoreFragment {
    private static final String TAG = "ShortVideoSearchFragment";
    private CustomToolBar toolBar;
    private EditText etSearchKey;
    private ImageView ivClearSearch;
    private TextView tvSearch;
    private LinearLayout llHistory;
    private ImageView ivDeleteHistory;
    private LinearLayout llOperationHistory;
    private TextView tvDeleteAllHistory;
    private TextView tvSaveHistory;
    private RecyclerView rvSearchHistory;
    private RecyclerView rvSearchResult;
    private LinearLayout llNoResult;
    private FrameLayout flAdBannerContainer;

    private ShortVideoHotSearchAdapter hotSearchAdapter;
    private ShortVideoSearchResultAdapter searchResultAdapter;
    /**
     * Deduplicated history list, at most 12 entries, currently shown in the history grid; history
     * clicks read from it by position, so it has to match the adapter's items, and it stays null
     * until a non-empty history has been loaded.
     */
    private List<String> result;

    @Override
    public void initView() {
        toolBar = (CustomToolBar) findViewById(R.id.tool_bar);
        etSearchKey = (EditText) findViewById(R.id.et_search_key);
        ivClearSearch = (ImageView) findViewById(R.id.iv_clear_search);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        llHistory = (LinearLayout) findViewById(R.id.ll_history);
        ivDeleteHistory = (ImageView) findViewById(R.id.iv_delete_history);
        llOperationHistory = (LinearLayout) findViewById(R.id.ll_operation_history);
        tvDeleteAllHistory = (TextView) findViewById(R.id.tv_delete_all_history);
        tvSaveHistory = (TextView) findViewById(R.id.tv_save_history);
        rvSearchHistory = (RecyclerView) findViewById(R.id.rv_search_history);
        rvSearchResult = (RecyclerView) findViewById(R.id.rv_search_result);
        llNoResult = (LinearLayout) findViewById(R.id.ll_no_result);

        flAdBannerContainer = (FrameLayout) findViewById(R.id.fl_ad_banner_container);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(_mActivity);
        rvSearchHistory.setLayoutManager(flexboxLayoutManager);
        // Gives each history chip 10dp of space below and to its right so that items wrapped by
        // the flexbox layout stay apart.
        rvSearchHistory.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dp_10);
                outRect.right = (int) parent.getResources().getDimension(R.dimen.dp_10);
            }
        });
        hotSearchAdapter = new ShortVideoHotSearchAdapter();
        rvSearchHistory.setAdapter(hotSearchAdapter);
        // Must come after setAdapter, because showHistoryResearch writes its list into
        // hotSearchAdapter.
        showHistoryResearch();

        rvSearchResult.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false));

        searchResultAdapter = new ShortVideoSearchResultAdapter(_mActivity);
        rvSearchResult.setAdapter(searchResultAdapter);

        //banner广告
        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    public void initListener() {
        super.initListener();
        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView iv) {
                pop();
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is trimmed to empty and ignored, so no request or history
                // entry is made.
                String searchText = etSearchKey.getText().toString().trim();
                if (searchText.isEmpty()) {
                    return;
                }
                showVideoSearchResult(searchText);
            }
        });
        etSearchKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearchKey.requestFocus();
            }
        });
        etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown on every change and hidden again below if the box is now
                // empty; an empty box switches back to the history view and reloads it, so
                // searches saved since the last load appear.
                ivClearSearch.setVisibility(View.VISIBLE);
                String searchText = etSearchKey.getText().toString();
                if (searchText.isEmpty()) {
                    rvSearchResult.setVisibility(View.GONE);
                    llHistory.setVisibility(View.VISIBLE);
                    ivClearSearch.setVisibility(View.GONE);
                    llNoResult.setVisibility(View.GONE);
                    showHistoryResearch();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        hotSearchAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String item, int position) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // setText fires onTextChanged, which for non-empty text only shows the clear icon;
                // the selection call then places the cursor after the last character.
                etSearchKey.setText(result.get(position));
                etSearchKey.requestFocus();
                etSearchKey.setSelection(etSearchKey.getText().toString().length());
                ivClearSearch.setVisibility(View.VISIBLE);
                showVideoSearchResult(result.get(position));
            }
        });

        searchResultAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<DJXDrama>() {
            @Override
            public void onItemClick(View view, DJXDrama drama, int position) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // The third argument joins id, index and total with dashes, so id 123, index 1 and
                // total 80 give "123-1-80".
                QuickManager.INSTANCE.startWithAndroid(
                        _mActivity,
                        "SHORT_VIDEO_PLAY",
                        drama.id + "-" + drama.index + "-" + drama.total
                );
            }
        });
        ivClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Emptying the box triggers onTextChanged, which restores the history view and
                // hides this icon.
                etSearchKey.setText("");
            }
        });
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the keyboard's Done action and a hardware Enter key start a search;
                // returning true consumes the event even for empty input, while false leaves other
                // actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String searchText = etSearchKey.getText().toString().trim();
                    if (searchText.isEmpty()) {
                        return true;
                    }
                    showVideoSearchResult(searchText);

                    return true;
                }
                return false;
            }
        });

        ivDeleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                showDeleteDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video_search;
    }

    @Override
    public void initData() {

    }

    /**
     * Confirming writes an empty string to the history key and reloads, which hides the history
     * list; cancelling only dismisses. The dialog is handed to DialogQueueManager instead of being
     * shown directly.
     */
    private void showDeleteDialog() {
        HistoryDeleteDialog historyDeleteDialog = new HistoryDeleteDialog(_mActivity);
        historyDeleteDialog.setCallBack(new HistoryDeleteDialog.OnTwobtnCallback() {
            @Override
            public void rightClick() {
                SPUtils.putString("shortVideoHistorySearch", "");
                showHistoryResearch();
                historyDeleteDialog.dismiss();
            }

            @Override
            public void leftClick() {
                historyDeleteDialog.dismiss();
            }
        });
        DialogQueueManager.INSTANCE.addTask(_mActivity, historyDeleteDialog);
    }

    /**
     * Parses the stored string newest-first: "b,a,b," loses its trailing comma to become "b,a,b",
     * splits into [b, a, b], and the LinkedHashSet keeps first occurrences in order, giving [b,
     * a]. A keyword that contained a comma comes back as several entries.
     */
    private void showHistoryResearch() {
        if (!SPUtils.getString("shortVideoHistorySearch", "").isEmpty()) {
            rvSearchHistory.setVisibility(View.VISIBLE);
            String historyStr = SPUtils.getString("shortVideoHistorySearch", "");
            if (historyStr.endsWith(",")) {
                historyStr = historyStr.substring(0, historyStr.length() - 1);
            }
            List<String> historyList = Arrays.asList(historyStr.split(","));
            LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>(historyList);
            result = new ArrayList<>(linkedHashSet);

            // 如果列表长度大于12，则截取列表
            int length = Math.min(result.size(), 12);
            // subList returns a view backed by the new ArrayList, and that view becomes the list
            // held in result.
            result = result.subList(0, length);

            hotSearchAdapter.replaceAll(result);
        } else {
            // Only the grid is hidden here; the adapter's items and result keep whatever they held
            // before.
            rvSearchHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to the result view before the asynchronous call, so the history and no-result
     * panels are hidden while the request runs.
     */
    private void showVideoSearchResult(String searchText) {
        rvSearchResult.setVisibility(View.VISIBLE);
        llHistory.setVisibility(View.GONE);
        llNoResult.setVisibility(View.GONE);

        // Both the error path and a null or empty success swap to the no-result panel; a non-empty
        // success only replaces the adapter's items, because the result list was already made
        // visible. The keyword is saved once the request has been issued, whatever its outcome, by
        // prepending "keyword," to the stored value, so "a," becomes "b,a," after searching "b",
        // and duplicates are removed only when the history is read back.
        DJXSdk.service().searchDrama(searchText, true, 1, 20, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onError(@NonNull DJXError djxError) {
                rvSearchResult.setVisibility(View.GONE);
                llHistory.setVisibility(View.GONE);
                llNoResult.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(List<? extends DJXDrama> djxDramas, @Nullable DJXOthers djxOthers) {
                if (djxDramas != null && !djxDramas.isEmpty()) {
                    searchResultAdapter.replaceAll(djxDramas);
                } else {
                    rvSearchResult.setVisibility(View.GONE);
                    llHistory.setVisibility(View.GONE);
                    llNoResult.setVisibility(View.VISIBLE);
                }
            }
        });

        // 点击搜索，保存搜索历史
        SPUtils.putString("shortVideoHistorySearch",
                searchText + "," + SPUtils.getString("shortVideoHistorySearch", ""));
    }


}
