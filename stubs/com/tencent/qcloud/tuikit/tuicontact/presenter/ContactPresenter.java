// Stand-in for TUIContact's presenter: the three fixed entry rows, then the friends kept in memory
// (none here, as no IM cloud sends any).
package com.tencent.qcloud.tuikit.tuicontact.presenter;

import android.content.Context;

import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.util.TUIContactLog;

import java.util.ArrayList;
import java.util.List;

public class ContactPresenter {
    private static final List<ContactItemBean> friends = new ArrayList<>();

    public void setFriendListListener() {
        TUIContactLog.i("ContactPresenter", "friend list listener set");
    }

    public List<ContactItemBean> loadDataSource(Context c) {
        List<ContactItemBean> list = new ArrayList<>();
        list.add(new ContactItemBean("new_friend", c.getString(R.string.tuikit_new_friend), false));
        list.add(new ContactItemBean("group", c.getString(R.string.tuikit_group_list), false));
        list.add(new ContactItemBean("black_list", c.getString(R.string.tuikit_black_list), false));
        synchronized (friends) {
            list.addAll(friends);
        }
        return list;
    }
}
