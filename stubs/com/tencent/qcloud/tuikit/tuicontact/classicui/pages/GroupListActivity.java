// Stand-in for TUIContact's GroupList page: a title bar over an empty list.
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;

public class GroupListActivity extends BaseLightActivity {
    @Override
    protected String getPageTitle() {
        return getString(R.string.tuikit_group_list);
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.tuikit_list_empty);
    }
}
