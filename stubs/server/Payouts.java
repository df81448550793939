// Part of the stand-in for the app's backend (see StubServer): payout identity, real-name checks, the red-packet wallet's withdrawals and the red-packet records.
package server;

import static server.Backend.money;
import static server.Backend.o;
import static server.Backend.page;
import static server.Backend.show;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Payout identity (name, ID card, phone, account) is kept per user and withdraw type (1 WeChat, 3 bank,
 * 4 Alipay); an ID card belongs to one account. Withdrawals of at least "authAmount" over a channel
 * whose "wxIsNeedAuth"/"aliIsNeedAuth" is 1 need that channel's identity (else 200090). A real-name
 * certification needs a valid adult ID card not certified by another account. Wallet 3 withdrawals
 * are paid from the red-packet wallet. With "wxConfirm" 1 a WeChat payout waits (status 4) for the user
 * to confirm it in WeChat. Sent and received red packets are recorded as they happen.
 */
final class Payouts {

    private static final long DAY = 24L * 3600 * 1000;

    private final JsonObject data;
    private final Social social;
    private final Map<String, Map<Long, JsonObject>> identities = new HashMap<>();
    private final Map<String, String[]> certified = new HashMap<>();
    private final Map<String, String[]> wxRealNames = new HashMap<>();
    private final Map<String, List<JsonObject>> sent = new HashMap<>();
    private final Map<String, List<JsonObject>> received = new HashMap<>();

    Payouts(JsonObject data, Social social) {
        this.data = data;
        this.social = social;
    }

    void addRoutes(Map<String, Backend.Route> routes, Backend backend) {
        Backend.Route cfg = routes.get("/app/api/wz/app/withdraw/cfg");
        Backend.Route apply = routes.get("/user/api/wz/user/withdraw/apply");
        routes.put("/app/api/wz/app/withdraw/cfg", c -> {
            Backend.Reply reply = cfg.run(c);
            Backend.User u = backend.user(c);
            JsonObject bean = reply.obj.getAsJsonObject();
            bean.addProperty("wxAuthStatus", status(u, 1));
            bean.addProperty("aliAuthStatus", status(u, 4));
            bean.addProperty("redPacketAvailableAmount", social.redWallet(u));
            return reply;
        });
        routes.put("/user/api/wz/user/withdraw/apply", c -> {
            Backend.User u = backend.user(c);
            JsonObject w = data.getAsJsonObject("withdraw");
            JsonObject grade = null;
            for (com.google.gson.JsonElement e : w.getAsJsonArray("grades")) {
                grade = e.getAsJsonObject().get("withdrawId").getAsLong() == c.num("withdrawId", -1) ? e.getAsJsonObject() : grade;
            }
            long style = c.num("withdrawStyle", 1);
            String need = style == 1 ? "wxIsNeedAuth" : style == 4 ? "aliIsNeedAuth" : null;
            if (grade != null && need != null && w.get(need).getAsInt() == 1 && status(u, style) != 2
                    && money(grade.get("amount").getAsString()).compareTo(money(w.get("authAmount").getAsString())) >= 0) {
                return Backend.Reply.fail("200090", "收款信息未认证，请先完善收款信息");
            }
            if (grade == null || c.num("walletType", 1) != 3) {
                Backend.Reply reply = apply.run(c);
                if (!reply.error && style == 1 && w.get("wxConfirm").getAsInt() == 1) {
                    // WeChat pays once the user confirms there: the payout waits with the link to confirm it.
                    String link = "weixin://dl/business/?t=" + Long.toString(System.nanoTime(), 36);
                    u.withdrawals.get(0).addProperty("status", 4);
                    u.withdrawals.get(0).addProperty("openlink", link);
                    reply.obj.getAsJsonObject().addProperty("openlink", link);
                }
                return reply;
            }
            // The red-packet wallet pays: the cash withdrawal's checks and records run on its balance.
            BigDecimal cash = u.amount;
            u.amount = social.redWallet(u);
            c.p.addProperty("walletType", 1);
            Backend.Reply reply;
            try {
                reply = apply.run(c);
            } finally {
                social.redWallets.put(u.memberId, u.amount);
                u.amount = cash;
            }
            if (!reply.error) {
                u.withdrawals.get(0).addProperty("walletType", 3);
                u.funds.remove(0);
            }
            return reply;
        });
        routes.put("/user/api/wz/user/withdraw/unConfirm/list", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : backend.user(c).withdrawals) {
                if (r.get("status").getAsInt() == 4) {
                    list.add(o("createTime", r.get("createTime").getAsLong(), "amount", r.get("showAmount").getAsString(), "fee", r.get("fee").getAsDouble(),
                            "openlink", r.get("openlink").getAsString(), "withdrawStyle", 1));
                }
            }
            return Backend.Reply.ok(o("totalNum", list.size(), "unConfirmList", list));
        });
        routes.put("/user/api/infoAuth/detail", c -> {
            Backend.User u = backend.user(c);
            JsonObject id = identity(u, c.num("withdrawType", 1));
            JsonObject bean = id.deepCopy();
            bean.addProperty("appName", data.getAsJsonObject("withdraw").get("payee").getAsString());
            bean.addProperty("companyName", data.getAsJsonObject("withdraw").get("company").getAsString());
            bean.addProperty("serviceType", data.getAsJsonObject("newUser").get("serviceType").getAsString());
            bean.addProperty("isNeedAuth", id.get("authStatus").getAsInt() == 2 ? 0 : 1);
            if (bean.get("phone").getAsString().isEmpty()) {
                bean.addProperty("phone", u.mobile);
            }
            return Backend.Reply.ok(bean);
        });
        routes.put("/user/api/infoAuth/bind", c -> {
            Backend.User u = backend.user(c);
            long type = c.num("withdrawType", 1);
            String name = c.str("name").trim();
            String idCard = c.str("idCard").trim().toUpperCase();
            String problem = name.isEmpty() ? "请填写姓名" : age(idCard) < 0 ? "身份证号码有误" : !c.str("phone").matches("1\\d{10}") ? "请填写正确的手机号"
                    : type != 1 && c.str("account").isEmpty() ? "请填写收款账号" : owner(idCard, u) != null ? "该身份证已绑定其他账号" : null;
            if (problem != null) {
                return Backend.Reply.fail("201", problem);
            }
            // Checked against the certified real name: a mismatch is kept as failed (3) with its reason.
            String[] real = certified.get(u.memberId);
            String reason = real != null && !(real[0].equals(name) && real[1].equals(idCard)) ? "收款人信息与实名认证信息不一致" : "";
            identities.computeIfAbsent(u.memberId, k -> new HashMap<>()).put(type, o("name", name, "idCard", idCard,
                    "phone", c.str("phone"), "account", c.str("account"), "authStatus", reason.isEmpty() ? 2 : 3, "errorReason", reason, "withdrawType", type));
            if (!reason.isEmpty()) {
                return Backend.Reply.fail("201", reason);
            }
            if (type == 4) {
                u.alipayAccount = c.str("account");
            }
            return Backend.Reply.ok("提交成功", null);
        });
        routes.put("/user/api/wz/user/eid/certification", c -> {
            Backend.User u = backend.user(c);
            String name = c.str("name").trim();
            String idCard = c.str("idCard").trim().toUpperCase();
            int age = age(idCard);
            if (age < 0 || name.isEmpty()) {
                return Backend.Reply.fail("500101", "身份证号码与姓名不匹配");
            }
            if (age < 18) {
                return Backend.Reply.fail("500102", "未满18周岁，无法完成实名认证");
            }
            if (owner(idCard, u) != null) {
                return Backend.Reply.fail("500103", "该身份证已被其他账号认证");
            }
            certified.put(u.memberId, new String[]{name, idCard});
            if (!c.str("aliAccount").isEmpty()) {
                u.alipayAccount = c.str("aliAccount");
            }
            return Backend.Reply.ok(null);
        });
        routes.put("/user/api/wz/user/eid/verifie", c -> {
            Backend.User u = backend.user(c);
            String[] real = certified.get(u.memberId);
            String idCard = c.str("idCard").trim().toUpperCase();
            if (age(idCard) < 0 || real != null && !(real[0].equals(c.str("name").trim()) && real[1].equals(idCard))) {
                u.wxAuthStatus = 2;
                return Backend.Reply.fail("500104", "微信实名信息校验失败，请核对姓名和身份证号");
            }
            wxRealNames.put(u.memberId, new String[]{c.str("name").trim(), idCard});
            u.wxAuthStatus = 1;
            return Backend.Reply.ok(null);
        });
        routes.put("/user/api/wz/user/eid/queryVerifie", c -> {
            Backend.User u = backend.user(c);
            String[] known = wxRealNames.containsKey(u.memberId) ? wxRealNames.get(u.memberId) : certified.get(u.memberId);
            return Backend.Reply.ok(known == null ? o("name", "", "idCard", "") : o("name", known[0], "idCard", known[1]));
        });
        addRedPacketRecords(routes, backend);
    }

    /** 0 none, 2 verified, 3 failed: the user's payout identity for a withdraw type. */
    private int status(Backend.User u, long type) {
        return identity(u, type).get("authStatus").getAsInt();
    }

    private JsonObject identity(Backend.User u, long type) {
        JsonObject id = identities.getOrDefault(u.memberId, new HashMap<>()).get(type);
        return id != null ? id : o("name", "", "idCard", "", "phone", "", "account", "", "authStatus", 0, "errorReason", "", "withdrawType", type);
    }

    /** Another member holding this ID card by certification or payout identity, or null. */
    private String owner(String idCard, Backend.User u) {
        for (Map.Entry<String, String[]> e : certified.entrySet()) {
            if (!e.getKey().equals(u.memberId) && e.getValue()[1].equals(idCard)) {
                return e.getKey();
            }
        }
        for (Map.Entry<String, Map<Long, JsonObject>> e : identities.entrySet()) {
            for (JsonObject id : e.getValue().values()) {
                if (!e.getKey().equals(u.memberId) && id.get("idCard").getAsString().equals(idCard)) {
                    return e.getKey();
                }
            }
        }
        return null;
    }

    /** Age in years of a valid 18-digit ID card (check digit per GB 11643), else -1. */
    static int age(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return -1;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) {
            return -1;
        }
        try {
            LocalDate birth = LocalDate.of(Integer.parseInt(id.substring(6, 10)), Integer.parseInt(id.substring(10, 12)), Integer.parseInt(id.substring(12, 14)));
            return birth.isAfter(LocalDate.now()) ? -1 : java.time.Period.between(birth, LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    // ---- red packets sent and received, as the IM routes of Social pay and credit them

    private void addRedPacketRecords(Map<String, Backend.Route> routes, Backend backend) {
        Backend.Route send = routes.get("/user/im/redPacket/send");
        Backend.Route receive = routes.get("/user/im/redPacket/receive");
        Backend.Route detail = routes.get("/user/im/redPacket/detail");
        routes.put("/user/im/redPacket/send", c -> {
            Backend.Reply reply = send.run(c);
            if (!reply.error) {
                sent.computeIfAbsent(backend.user(c).memberId, k -> new ArrayList<>()).add(0, o("id", reply.obj.getAsJsonObject().get("id").getAsLong(),
                        "walletType", c.num("walletType", 1), "time", System.currentTimeMillis()));
            }
            return reply;
        });
        routes.put("/user/im/redPacket/receive", c -> {
            Backend.Reply reply = receive.run(c);
            Backend.User u = backend.user(c);
            List<JsonObject> mine = received.computeIfAbsent(u.memberId, k -> new ArrayList<>());
            long id = c.num("redPacketId", -1);
            boolean known = mine.stream().anyMatch(r -> r.get("id").getAsLong() == id);
            if (!reply.error && c.num("redPacketIsGet", 0) == 1 && reply.obj.getAsJsonObject().get("tipStatus").getAsInt() == 2 && !known) {
                JsonObject d = detail.run(call(c, "/user/im/redPacket/detail", id)).obj.getAsJsonObject();
                long now = System.currentTimeMillis();
                mine.add(0, o("id", id, "time", now, "amount", reply.obj.getAsJsonObject().get("receiveAmount").getAsString(),
                        "sendNickName", d.get("nickName").getAsString(), "createDateText", date(now), "redPacketType", d.get("redPacketType").getAsInt(),
                        "walletType", 3, "hasAd", false));
            }
            return reply;
        });
        routes.put("/user/im/redPacket/receiveRecord/list", c -> {
            List<JsonObject> list = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject r : received.getOrDefault(backend.user(c).memberId, new ArrayList<>())) {
                if (within(r, c)) {
                    list.add(r);
                    total = total.add(money(r.get("amount").getAsString()));
                }
            }
            return Backend.Reply.ok(o("totalAmount", show(total), "list", page(list, c)));
        });
        routes.put("/user/im/redPacket/sendRecord/list", c -> {
            List<JsonObject> list = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            long wallet = c.num("walletType", 0);
            for (JsonObject s : sent.getOrDefault(backend.user(c).memberId, new ArrayList<>())) {
                if (within(s, c) && (wallet == 0 || s.get("walletType").getAsLong() == wallet)) {
                    JsonObject d = detail.run(call(c, "/user/im/redPacket/detail", s.get("id").getAsLong())).obj.getAsJsonObject();
                    BigDecimal amount = d.get("redPacketAmount").getAsBigDecimal();
                    total = total.add(amount);
                    list.add(o("totalAmount", show(amount), "redPacketType", d.get("redPacketType").getAsInt(), "walletType", s.get("walletType").getAsInt(),
                            "totalNum", d.get("totalNum").getAsInt(), "remainAmount", show(d.get("remainAmount").getAsBigDecimal()),
                            "receiveAmount", show(d.get("receivedAmount").getAsBigDecimal()), "createDateText", date(s.get("time").getAsLong()),
                            "remark", "已领取" + d.get("receivedNum").getAsInt() + "/" + d.get("totalNum").getAsInt() + "个", "hasAd", false));
                }
            }
            return Backend.Reply.ok(o("totalAmount", show(total), "list", page(list, c)));
        });
    }

    /** groupType 1 the last week, 2 the last month, else all. */
    private static boolean within(JsonObject record, Backend.Call c) {
        long group = c.num("groupType", 0);
        long days = group == 1 ? 7 : group == 2 ? 30 : 0;
        return days == 0 || record.get("time").getAsLong() >= System.currentTimeMillis() - days * DAY;
    }

    private static Backend.Call call(Backend.Call from, String path, long packetId) {
        Backend.Call call = new Backend.Call(path);
        call.token = from.token;
        call.deviceId = from.deviceId;
        call.p.addProperty("redPacketId", packetId);
        return call;
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }
}
