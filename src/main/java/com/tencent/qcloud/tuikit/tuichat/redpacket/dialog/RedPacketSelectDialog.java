/*
 * Shows a bottom sheet that lists red packet type codes and reports the one tapped. initView loads
 * the list given to the constructor into a RedPacketSelectAdapter. A tap passes the code to the
 * ClickCallback set through setClickCallback and then closes the dialog.
 */
package com.tencent.qcloud.tuikit.tuichat.redpacket.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.redpacket.adapter.RedPacketSelectAdapter;

import java.util.List;

/**
 * 发送红包时选择类型弹窗
 */
public class RedPacketSelectDialog extends AdDialog {
    private List<String> redPacketList;

    public RedPacketSelectDialog(Activity activity, List<String> redPacketList) {
        super(activity);

        // Back and outside touches are ignored, so this code dismisses the dialog only through an
        // item tap while a callback is set.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // The dialog sits at the bottom with 1f passed as the size argument.
        setAttributes(Gravity.BOTTOM, 1f);

        this.redPacketList = redPacketList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_red_packet_select;
    }

    @Override
    public boolean bannerEnable() {
        return false;
    }

    @Override
    public boolean closeEnable() {
        return false;
    }

    @Override
    public int getCloseLayout() {
        return R.layout.dialog_cancel_button_layout;
    }

    @Override
    public boolean hasInterval() {
        return false;
    }

    private RecyclerView rvRedPacketList;

    private ClickCallback callback;

    @Override
    public void initView() {
        rvRedPacketList = findViewById(R.id.rv_red_packet_list);
        rvRedPacketList.setLayoutManager(new LinearLayoutManager(getContext()));
        RedPacketSelectAdapter adapter = new RedPacketSelectAdapter();
        rvRedPacketList.setAdapter(adapter);
        // The items are loaded after the adapter is attached, so the list appears filled on first
        // layout.
        adapter.replaceAll(redPacketList);
        adapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String s, int i) {
                // The callback is read at tap time, so it may be set after initView. With no
                // callback set, a tap does nothing and the dialog stays open.
                if (callback != null) {
                    callback.onClickBtn(s);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    public void setClickCallback(ClickCallback callback) {
        this.callback = callback;
    }


    /**
     * Receives the tapped type code as it appears in the list, for example "2".
     */
    public interface ClickCallback {
        void onClickBtn(String redPacketType);
    }
}
