/*
 * A small fixed-size popup that lists strings. When the user picks a row, the popup passes the
 * row's position to the caller's callback and then closes itself.
 */
package com.hz.wzsdk.ui.ui.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.adapter.assets.PopUpwindowAdapter;

import java.util.List;

public class AssetsRecordPopup extends PopupWindow {

    private Context context;
    private onPopupWindowCallback callback;
    private ListView listView;
    private PopUpwindowAdapter adapter;
    private List<String> list;
    private View popUpView;

    public AssetsRecordPopup(Context context,List<String> list, onPopupWindowCallback callback) {

        this.context = context;
        this.callback = callback;
        this.list = list;
        // init runs before setPopupWindow, because the content view has to be inflated before it
        // can be set.
        init(context);
        setPopupWindow();
    }

    private void init(Context context) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated without a parent, so the popup's size comes from the dimensions
        // set in setPopupWindow.
        popUpView = inflater.inflate(R.layout.layout_asstes_details_container_popupwindow, null);
        listView = (ListView) popUpView.findViewById(R.id.lv_popup_list);
        adapter = new PopUpwindowAdapter(context,list, new PopUpwindowAdapter.onPopupWindowCallback() {
            @Override
            public void getPosition(int position) {
                // With a null callback, tapping a row does nothing and the popup stays open.
                if (callback!=null){
                    callback.getTitle(position);
                    dismiss();
                }
            }
        });
        listView.setAdapter(adapter);
    }

    private void setPopupWindow() {

        setContentView(popUpView);

        setWidth(ResUtils.getDimensionPixelSize(R.dimen.dp_105));
        setHeight(ResUtils.getDimensionPixelSize(R.dimen.dp_118));

        // Touches outside the popup are handled by the window itself.
        setOutsideTouchable(true);
    }

    /**
     * Gets the index of the chosen row within the list passed to the constructor.
     */
    public interface onPopupWindowCallback {
        void getTitle(int position);
    }
}
