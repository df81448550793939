// Stand-in for Umeng U-Verify's listener for clicks on a view added to the auth page.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {
    void onClick(Context context);
}
