// Stand-in for TUIContact's contact row: id, shown name, pinned flag and optional extension listener.
package com.tencent.qcloud.tuikit.tuicontact.bean;

import com.tencent.qcloud.tuicore.interfaces.TUIExtensionEventListener;

public class ContactItemBean {
    private final String id;
    private final String displayName;
    private final boolean top;
    private TUIExtensionEventListener extensionListener;

    public ContactItemBean(String id, String displayName, boolean top) {
        this.id = id;
        this.displayName = displayName;
        this.top = top;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isTop() {
        return top;
    }

    public TUIExtensionEventListener getExtensionListener() {
        return extensionListener;
    }
}
