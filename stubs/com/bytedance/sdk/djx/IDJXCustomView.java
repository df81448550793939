// Stand-in for the Pangle short-drama SDK's custom (ad) cell in a drama feed.
package com.bytedance.sdk.djx;

import android.view.View;

public interface IDJXCustomView {
    interface IDJXNotifyListener {
        void notifyDelete();
    }

    void createHolder(int viewType, int position);

    View bindHolder(int viewType, int position);

    void selectHolder(int viewType, int position);

    void onDestroy();

    void notifyListener(IDJXNotifyListener listener);
}
