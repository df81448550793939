// Stand-in for the IM cloud behind the in-process IM (V2TIMManager): accounts with the sign each may
// log in with, groups with owner and members, and the messages of each conversation. The app's
// backend stand-in (stubs/server) imports accounts and sets up groups here, as a backend does
// through the IM server's API.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IMCloud {
    private static final Map<String, String[]> accounts = new HashMap<>();
    private static final Map<String, V2TIMGroupInfo> groups = new LinkedHashMap<>();
    private static final Map<String, Set<String>> members = new HashMap<>();
    private static final Map<String, List<V2TIMMessage>> messages = new LinkedHashMap<>();
    /** Per user and conversation: the time of its deletion; older messages stay out of the user's view. */
    private static final Map<String, Long> deleted = new HashMap<>();

    private IMCloud() {
    }

    public static synchronized void importAccount(String userID, String nickName, String userSig) {
        accounts.put(userID, new String[]{nickName, userSig});
    }

    public static synchronized boolean hasAccount(String userID) {
        return accounts.containsKey(userID);
    }

    /** Creates the group with its owner as first member, unless it exists. */
    public static synchronized void createGroup(String groupID, String groupName, String owner) {
        if (!groups.containsKey(groupID)) {
            groups.put(groupID, new V2TIMGroupInfo(groupID, groupName, owner));
            members.put(groupID, new LinkedHashSet<String>());
            addGroupMember(groupID, owner);
        }
    }

    public static synchronized void addGroupMember(String groupID, String userID) {
        members.get(groupID).add(userID);
        groups.get(groupID).memberCount = members.get(groupID).size();
    }

    static synchronized boolean checkSig(String userID, String userSig) {
        String[] account = accounts.get(userID);
        return account != null && account[1].equals(userSig);
    }

    static synchronized String nickName(String userID) {
        String[] account = accounts.get(userID);
        return account == null ? userID : account[0];
    }

    static synchronized V2TIMGroupInfo group(String groupID, String userID) {
        return members.containsKey(groupID) && members.get(groupID).contains(userID) ? groups.get(groupID) : null;
    }

    static synchronized void store(V2TIMMessage message) {
        String key = message.getGroupID() != null ? "group_" + message.getGroupID() : c2cKey(message.getSender(), message.getUserID());
        List<V2TIMMessage> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key, list);
        }
        list.add(message);
    }

    /** The messages the user sees in the conversation with the user or in the group, oldest first. */
    static synchronized List<V2TIMMessage> history(String self, String userID, String groupID) {
        String key = groupID != null ? "group_" + groupID : c2cKey(self, userID);
        long since = deleted.getOrDefault(self + "/" + conversationID(userID, groupID), 0L);
        List<V2TIMMessage> list = new ArrayList<>();
        for (V2TIMMessage m : messages.getOrDefault(key, new ArrayList<V2TIMMessage>())) {
            if (m.getTimestamp() > since) {
                list.add(m);
            }
        }
        return list;
    }

    /** The user's groups, then the users the user has exchanged messages with; each kept out after its deletion until a newer message. */
    static synchronized List<V2TIMConversation> conversations(String self) {
        List<V2TIMConversation> list = new ArrayList<>();
        for (V2TIMGroupInfo g : groups.values()) {
            if (members.get(g.getGroupID()).contains(self)) {
                add(list, self, null, g.getGroupID(), g.getGroupName());
            }
        }
        for (List<V2TIMMessage> chat : messages.values()) {
            V2TIMMessage m = chat.get(0);
            if (m.getGroupID() == null && (self.equals(m.getSender()) || self.equals(m.getUserID()))) {
                String peer = self.equals(m.getSender()) ? m.getUserID() : m.getSender();
                add(list, self, peer, null, nickName(peer));
            }
        }
        return list;
    }

    private static void add(List<V2TIMConversation> list, String self, String userID, String groupID, String name) {
        String id = conversationID(userID, groupID);
        List<V2TIMMessage> seen = history(self, userID, groupID);
        if (!seen.isEmpty() || (groupID != null && !deleted.containsKey(self + "/" + id))) {
            list.add(new V2TIMConversation(id, name, seen.isEmpty() ? null : seen.get(seen.size() - 1)));
        }
    }

    static synchronized void delete(String self, String conversationID) {
        deleted.put(self + "/" + conversationID, System.currentTimeMillis());
    }

    static String conversationID(String userID, String groupID) {
        return groupID != null ? "group_" + groupID : "c2c_" + userID;
    }

    private static String c2cKey(String a, String b) {
        return a.compareTo(b) < 0 ? "c2c_" + a + "|" + b : "c2c_" + b + "|" + a;
    }
}
