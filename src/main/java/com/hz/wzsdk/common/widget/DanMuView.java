/*
 * Shows a horizontal barrage of avatar-and-text items that scrolls on its own, using a
 * RecyclerView with a staggered grid of mRow rows. The constructor inflates the layout and starts
 * the scroll loop at once. setModels builds a new layout manager and adapter from the current mRow
 * and type, so setRow and setDanMuType only affect lists passed to it afterwards. A runnable that
 * re-posts itself moves the list until stopPlay removes it, and startPlay and stopPlay also switch
 * visibility. The adapter reports a near-endless item count and maps each position onto the list
 * with modulo, so the content repeats.
 */
package com.hz.wzsdk.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hz.sdk.core.utils.ActivityLifecycleUtils;
import com.hz.wzsdk.common.R;
import com.hz.wzsdk.common.http.danmu.DanMuTaskAndWithdrawBean;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.common.widget.round.RoundImageView;

import java.util.List;

public class DanMuView extends ConstraintLayout {

    /**
     * Number of rows, read only when setModels builds the adapter and layout manager, so it must
     * be set before that call.
     */
    private int mRow = 2;
    private RecyclerView rvDanMu;
    /**
     * Text style handed to the adapter, where 1 and 2 choose between wording branches; any other
     * value only sets the amount text.
     */
    private int type = 1;

    /**
     * Each run scrolls 2 px and posts itself again, which at the 14 ms interval is about 2 * 1000
     * / 14 ≈ 143 px per second. The loop ends only through removeCallbacks, or when the list view
     * is null.
     */
    private final Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            if (rvDanMu != null) {
                rvDanMu.scrollBy(2, 0);
                DanMuView.this.postDelayed(this, INTERVAL);
            }
        }
    };

    /**
     * Delay in milliseconds between scroll steps, used both for the first post and for each
     * repeat.
     */
    private static final long INTERVAL = 14L;

    public DanMuView(Context context) {
        this(context, null);
    }

    /**
     * Returns without change on a null or empty list, so the previous adapter keeps scrolling.
     * Each call makes a fresh horizontal StaggeredGridLayoutManager with mRow rows, so items fill
     * the rows one column at a time. The touch listener consumes every event, so users cannot drag
     * the list and only the runnable moves it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setModels(List<DanMuTaskAndWithdrawBean.TaskAndWithdrawList> contentList, boolean startFromEnd) {
        if (contentList == null || contentList.isEmpty()) return;
        BarrageAdapter barrageAdapter = new BarrageAdapter(contentList, mRow, type, startFromEnd);
        if (rvDanMu != null) {
            final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(mRow, RecyclerView.HORIZONTAL);
            rvDanMu.setLayoutManager(staggeredGridLayoutManager);
            rvDanMu.setAdapter(barrageAdapter);
            rvDanMu.setOnTouchListener((v, event) -> true);
        }
    }

    public void startPlay() {
        // Removing first stops a repeated startPlay from queuing a second loop, which would double
        // the speed.
        removeCallbacks(slideRunnable);
        postDelayed(slideRunnable, INTERVAL);
        setVisibility(View.VISIBLE);
    }

    public void stopPlay() {
        removeCallbacks(slideRunnable);
        setVisibility(View.GONE);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanMuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_danmu_rv, this);
        rvDanMu = findViewById(R.id.rv_dan_mu);
        // The scroll loop is already running before any models are set.
        startPlay();
    }

    /**
     * Only read by setModels, so call this before it.
     */
    public void setDanMuType(int type) {
        this.type = type;
    }

    public void setRow(int row) {
        this.mRow = row;
    }

    /**
     * Binds list items to barrage cells. It repeats the list endlessly, and can optionally lead
     * with invisible spacer cells so real items come in from the right edge.
     */
    public static class BarrageAdapter extends RecyclerView.Adapter<BarrageAdapter.ViewDataHolder> {

        private final List<DanMuTaskAndWithdrawBean.TaskAndWithdrawList> dataList;
        private final int row;
        private final int type;
        private final boolean startFromEnd;

        /**
         * Caches the text, avatar and item-root views, so binding does not search the tree again.
         */
        public static class ViewDataHolder extends RecyclerView.ViewHolder {
            public MultipleTextView mtv_content;
            public RoundImageView iv_avatar;
            public View ll_barrage_item;

            public ViewDataHolder(@NonNull View itemView) {
                super(itemView);
                mtv_content = itemView.findViewById(R.id.tv_content);
                iv_avatar = itemView.findViewById(R.id.iv_avatar);
                ll_barrage_item = itemView.findViewById(R.id.ll_barrage_item);
            }
        }

        /**
         * row must match the layout manager's span count, because it decides how many leading
         * positions become spacers.
         */
        public BarrageAdapter(List<DanMuTaskAndWithdrawBean.TaskAndWithdrawList> contentList, int row, int type, boolean startFromEnd) {
            this.dataList = contentList;
            this.row = row;
            this.type = type;
            this.startFromEnd = startFromEnd;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewDataHolder holder, int position) {
            // Also keeps the modulo below from dividing by zero. setModels already rejects empty
            // lists.
            if (dataList.isEmpty()) return;
            String name;
            float amount;
            int isUpgradeReward;
            int amountType;
            MultipleTextView mtv_content = holder.mtv_content;
            ImageView iv_avatar = holder.iv_avatar;
            View ll_barrage_item = holder.ll_barrage_item;

            // The item root's width is set in each startFromEnd path and applied by
            // setLayoutParams at the end.
            ViewGroup.LayoutParams layoutParams = ll_barrage_item.getLayoutParams();
            if (startFromEnd) {
                // With startFromEnd, positions 0 to row-1 form the first column, one spacer per
                // row.
                if (position < row) {
                    final int screenWidth = ScreenUtils.getScreenWidth(ll_barrage_item.getContext());
                    int vGap;
                    // Position 0 is MATCH_PARENT, while position 1 is the screen width plus 43 dp.
                    // Position 2 would be the screen width plus 10 dp. Example: on a 1080 px
                    // screen at density 3, position 1 is 1080 + 129 = 1209 px wide, so that row's
                    // first real item starts further right.
                    switch (position) {
                        case 1:
                            vGap = 43;
                            layoutParams.width = screenWidth + ScreenUtils.dp2px(ActivityLifecycleUtils.getInstance().getTopActivity(), vGap);
                            break;
                        case 2:
                            vGap = 10;
                            layoutParams.width = screenWidth + ScreenUtils.dp2px(ActivityLifecycleUtils.getInstance().getTopActivity(), vGap);
                            break;
                        default:
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            break;
                    }
                    // INVISIBLE keeps the spacer's width in the layout but draws nothing.
                    ll_barrage_item.setVisibility(View.INVISIBLE);
                } else {
                    // Moves past the spacers so data index 0 follows them. Example: with row 2 and
                    // a 3-item list, position 2 maps to item 0, and position 5 maps to 3 % 3 = 0.
                    final int realPosition = Math.max(position - row, 0);
                    name = dataList.get(realPosition % dataList.size()).getPlayerName();
                    amount = dataList.get(realPosition % dataList.size()).getAmount();
                    isUpgradeReward = dataList.get(realPosition % dataList.size()).getIsUpgradeReward();
                    amountType = dataList.get(realPosition % dataList.size()).getAmountType();
                    // Resets the width, because a recycled holder may still carry a spacer's
                    // width.
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // An amount of exactly 0 hides the item with GONE, which takes no space; any
                    // other amount shows it.
                    ll_barrage_item.setVisibility(amount == 0 ? View.GONE : View.VISIBLE);
                    // Type 1 always uses the cumulative-withdrawal wording. Type 2 picks its
                    // wording by amountType, then isUpgradeReward, then an amount band.
                    if (type == 1) {
                        mtv_content.setPrefixText(name + "在简玩累计提现");
                        mtv_content.setSuffixText("元");
                    } else if (type == 2) {
                        if (amountType == 1) {
                            mtv_content.setPrefixText(name + "成功提现了");
                            mtv_content.setSuffixText("元");
                        } else {
                            if (isUpgradeReward == 1) {
                                mtv_content.setPrefixText(name + "财神赐福，任务奖励提升到");
                                mtv_content.setSuffixText("元");
                            } else {
                                // Bands are (0, 0.9), [0.9, 1.5) and everything else. Example: 1.2
                                // takes the middle text, and 1.5 or 3 takes the last.
                                if (amount > 0.0f && amount < 0.9) {
                                    mtv_content.setPrefixText(name + "小试牛刀，开启了");
                                    mtv_content.setSuffixText("元任务");
                                } else if (amount >= 0.9 && amount < 1.5) {
                                    mtv_content.setPrefixText(name + "时来运转，开启了");
                                    mtv_content.setSuffixText("元任务");
                                } else {
                                    mtv_content.setPrefixText(name + "大展宏图，开启了");
                                    mtv_content.setSuffixText("元任务");
                                }
                            }
                        }
                    }
                    // String.valueOf on a float always shows a decimal part: 2 becomes "2.0" and
                    // 1.5 becomes "1.5".
                    mtv_content.setContentText(String.valueOf(amount));
                    // Loads the item's avatar into the round image view, with
                    // ic_setting_def_avatar as the default drawable.
                    GlideUtils.with(iv_avatar.getContext(), dataList.get(realPosition % dataList.size()).getAvatar(),
                            iv_avatar, -1, R.drawable.ic_setting_def_avatar);
                }
            } else {
                // Without startFromEnd, positions map straight onto the list with modulo. The
                // width is never touched here, because this adapter makes no spacers.
                name = dataList.get(position % dataList.size()).getPlayerName();
                amount = dataList.get(position % dataList.size()).getAmount();
                isUpgradeReward = dataList.get(position % dataList.size()).getIsUpgradeReward();
                amountType = dataList.get(position % dataList.size()).getAmountType();

                ll_barrage_item.setVisibility(amount == 0 ? View.GONE : View.VISIBLE);
                if (type == 1) {
                    mtv_content.setPrefixText(name + "在简玩累计提现");
                    mtv_content.setSuffixText("元");
                } else if (type == 2) {
                    if (amountType == 1) {
                        mtv_content.setPrefixText(name + "成功提现了");
                        mtv_content.setSuffixText("元");
                    } else {
                        if (isUpgradeReward == 1) {
                            mtv_content.setPrefixText(name + "财神赐福，任务奖励提升到");
                            mtv_content.setSuffixText("元");
                        } else {
                            if (amount > 0.0f && amount < 0.9) {
                                mtv_content.setPrefixText(name + "小试牛刀，开启了");
                                mtv_content.setSuffixText("元任务");
                            } else if (amount >= 0.9 && amount < 1.5) {
                                mtv_content.setPrefixText(name + "时来运转，开启了");
                                mtv_content.setSuffixText("元任务");
                            } else {
                                mtv_content.setPrefixText(name + "大展宏图，开启了");
                                mtv_content.setSuffixText("元任务");
                            }
                        }
                    }
                }
                mtv_content.setContentText(String.valueOf(amount));
                mtv_content.setContentText(String.valueOf(amount));
                GlideUtils.with(iv_avatar.getContext(), dataList.get(position % dataList.size()).getAvatar(),
                        iv_avatar, -1, R.drawable.ic_setting_def_avatar);
            }
            // Applies the width chosen above, so a changed width takes effect on this bind.
            ll_barrage_item.setLayoutParams(layoutParams);
        }

        @NonNull
        @Override
        public ViewDataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates without attaching, because the RecyclerView adds the view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_barrage_item, parent, false);
            return new ViewDataHolder(itemView);
        }

        // Practically endless so the barrage keeps looping over the data
        @Override
        public int getItemCount() {
            return Integer.MAX_VALUE;
        }
    }
}
