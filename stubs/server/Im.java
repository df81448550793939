// Part of the stand-in for the app's backend (see StubServer): the members' IM accounts and groups,
// set up in the IM stand-in's cloud (com.tencent.imsdk.v2.IMCloud) as a backend does through the IM
// server's API.
package server;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.IMCloud;

/**
 * A user's sign (a hash of the member id under data.json "im" secret) comes with its user info and
 * imports the IM account, which owns the user's team group. Joining the study group adds the user
 * to the platform's group, owned by the service account. Invitees marked "im" have accounts too.
 */
final class Im {

    private Im() {
    }

    /** Imports (or renames) the member's IM account; returns the sign it logs in with. */
    static String account(JsonObject data, String memberId, String nickName) {
        String sig = Crypto.hash("SHA-256", data.getAsJsonObject("im").get("secret").getAsString() + "|" + memberId);
        IMCloud.importAccount(memberId, nickName, sig);
        return sig;
    }

    /** The user's sign; the account owns the user's team group. */
    static String sign(JsonObject data, Backend.User u) {
        String sig = account(data, u.memberId, u.nickName);
        IMCloud.createGroup(teamGroup(u), String.format(data.getAsJsonObject("im").get("teamGroupName").getAsString(), u.nickName), u.memberId);
        return sig;
    }

    static String teamGroup(Backend.User u) {
        return "team_" + u.memberId;
    }

    /** Adds the user to the platform's study group; returns its id. */
    static String joinStudyGroup(JsonObject data, Backend.User u) {
        JsonObject im = data.getAsJsonObject("im");
        String group = data.getAsJsonObject("customerService").get("studyGroupId").getAsString();
        account(data, im.get("serviceId").getAsString(), im.get("serviceName").getAsString());
        IMCloud.createGroup(group, im.get("studyGroupName").getAsString(), im.get("serviceId").getAsString());
        sign(data, u);
        IMCloud.addGroupMember(group, u.memberId);
        return group;
    }

    static int isUser(String memberId) {
        return IMCloud.hasAccount(memberId) ? 1 : 0;
    }
}
