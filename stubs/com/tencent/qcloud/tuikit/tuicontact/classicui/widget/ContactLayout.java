// Stand-in for TUIContact's contact page layout: a scrolling ContactListView fed by the presenter.
package com.tencent.qcloud.tuikit.tuicontact.classicui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

public class ContactLayout extends LinearLayout {
    private final ContactListView contactListView;
    private ContactPresenter presenter;

    public ContactLayout(Context context) {
        this(context, null);
    }

    public ContactLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ScrollView scroll = new ScrollView(context);
        contactListView = new ContactListView(context);
        scroll.addView(contactListView);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPresenter(ContactPresenter presenter) {
        this.presenter = presenter;
    }

    public void initDefault() {
        reloadData();
    }

    public void reloadData() {
        if (presenter != null) {
            contactListView.setDataSource(presenter.loadDataSource(getContext()));
        }
    }

    public ContactListView getContactListView() {
        return contactListView;
    }
}
