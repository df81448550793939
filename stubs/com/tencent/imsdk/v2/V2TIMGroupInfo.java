// Stand-in for the Tencent IM SDK's group profile: id, name, owner and member count.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    private final String groupID;
    private final String groupName;
    private final String owner;
    int memberCount;

    V2TIMGroupInfo(String groupID, String groupName, String owner) {
        this.groupID = groupID;
        this.groupName = groupName;
        this.owner = owner;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
