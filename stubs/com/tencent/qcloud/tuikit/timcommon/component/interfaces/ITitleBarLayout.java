// Stand-in for TUIKit's title bar contract.
package com.tencent.qcloud.tuikit.timcommon.component.interfaces;

import android.view.View;
import android.widget.LinearLayout;

public interface ITitleBarLayout {
    enum Position {
        LEFT, MIDDLE, RIGHT
    }

    void setOnLeftClickListener(View.OnClickListener listener);

    void setTitle(String title, Position position);

    LinearLayout getRightGroup();
}
