// Stand-in for the aggmoread ad SDK's video view of a native ad.
package com.aggmoread.sdk.client;

import android.content.Context;
import android.widget.FrameLayout;

public class AMAdMediaView extends FrameLayout {
    public AMAdMediaView(Context context) {
        super(context);
    }
}
