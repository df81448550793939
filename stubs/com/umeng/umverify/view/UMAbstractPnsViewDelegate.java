// Stand-in for Umeng U-Verify's delegate told when a custom auth-page layout is inflated.
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
