// Stand-in for the Pangle content SDK's widget: a page (fragment) to embed.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void setCurrentPage(int position);

    void destroy();
}
