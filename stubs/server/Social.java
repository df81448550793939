// Part of the stand-in for the app's backend (see StubServer): apps to try, red packets, group welcome texts, team messages.
package server;

import static server.Backend.money;
import static server.Backend.o;
import static server.Backend.page;
import static server.Backend.show;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Apps ("apps" in data.json) are listed in the look-around matrix and the recommendation popups;
 * their detail hands out a download of a file under stubs/server/files on this server. Red packets
 * are paid from the balance (wallet 1) or the red-packet wallet (wallet 3), split at sending,
 * grabbed (a slot is held for "occupySeconds"), then received or given up; received amounts go to
 * the red-packet wallet. Welcome texts are kept per group, team messages per user; texts with a
 * word from "bannedWords" are refused (welcome) or sent back for changes (team messages).
 */
final class Social {

    private static final class Slot {
        final BigDecimal amount;
        Backend.User user;
        long grabbed;
        long received;

        Slot(BigDecimal amount) {
            this.amount = amount;
        }
    }

    private static final class Packet {
        long id;
        Backend.User sender;
        String title;
        int type;
        long created;
        final List<Slot> slots = new ArrayList<>();
    }

    private final JsonObject data;
    private final Map<Long, Packet> packets = new HashMap<>();
    final Map<String, BigDecimal> redWallets = new HashMap<>();
    private final Map<String, JsonObject> welcomes = new HashMap<>();
    private final Map<String, List<JsonObject>> teamMessages = new HashMap<>();
    private final Map<Long, Set<Long>> pushed = new HashMap<>();
    private final Map<String, Integer> recClicks = new HashMap<>();
    private long nextPacketId = 1;
    private long nextMessageId = 1;

    Social(JsonObject data) {
        this.data = data;
    }

    /** A file under stubs/server/files (beside the data file), or null. */
    static byte[] file(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        File file = new File(new File(Backend.dataDir, "files"), name);
        return name.isEmpty() || !file.isFile() ? null : Files.readAllBytes(file.toPath());
    }

    void addRoutes(Map<String, Backend.Route> routes, Backend backend) {
        addAppRoutes(routes, backend);
        addRedPacketRoutes(routes, backend);
        addWelcomeRoutes(routes, backend);
        addTeamMessageRoutes(routes, backend);
    }

    // ---- apps: look-around matrix, detail with a download here, recommendation popups

    private void addAppRoutes(Map<String, Backend.Route> routes, Backend backend) {
        routes.put("/app/api/wz/recApp/matrix", c -> {
            JsonArray high = new JsonArray();
            List<JsonObject> more = new ArrayList<>();
            for (JsonObject a : apps(true)) {
                if (a.get("high").getAsBoolean()) {
                    high.add(appItem(a));
                } else {
                    more.add(appItem(a));
                }
            }
            // the invite-rank banner: a picture of this server when it starts with "/"
            String banner = data.get("inviteRankBanner").getAsString();
            return Backend.Reply.ok(o("banner", banner.startsWith("/") ? c.host + banner : banner, "list", new JsonArray(), "highList", high, "detailList", page(more, c)));
        });
        routes.put("/app/api/wz/app/detail", c -> {
            JsonObject a = app(c.num("targetAppId", -1));
            if (a == null) {
                return Backend.Reply.fail("400050", "产品不存在");
            }
            JsonObject detail = o("appId", a.get("appId").getAsInt(), "appName", a.get("appName").getAsString(), "appIcon", "",
                    "appDownUrl", c.host + "/files/" + a.get("file").getAsString(), "packageName", a.get("packageName").getAsString(),
                    "appType", 0, "appVersionCode", a.get("appVersionCode").getAsString(), "isActive", a.get("isActive").getAsInt());
            JsonObject target = a.has("recommend") ? app(a.get("recommend").getAsLong()) : null;
            if (target != null && a.get("isActive").getAsInt() == 0) {
                detail.add("recDetailVO", o("recAppName", target.get("appName").getAsString(), "recAppIcon", "",
                        "recDesc", a.get("recDesc").getAsString(), "recPackageName", target.get("packageName").getAsString(),
                        "recAppDownUrl", c.host + "/files/" + target.get("file").getAsString(),
                        "recAppVersionCode", target.get("appVersionCode").getAsInt()));
            } else if (target != null) {
                detail.add("diversionConfig", o("exitsCfg", 1, "useStatus", 1, "diversionDesc", a.get("recDesc").getAsString(),
                        "targetAppName", target.get("appName").getAsString(), "targetAppIcon", "",
                        "targetPackageName", target.get("packageName").getAsString(),
                        "targetAppDownUrl", c.host + "/files/" + target.get("file").getAsString(),
                        "targetAppVersionCode", target.get("appVersionCode").getAsInt()));
            }
            return Backend.Reply.ok(detail);
        });
        // The platform's own (wz) app, which a node app's users are sent to download.
        routes.put("/app/api/wz/app/centerDownload", c -> {
            JsonObject center = data.getAsJsonObject("centerApp");
            return Backend.Reply.ok(o("packageName", center.get("packageName").getAsString(),
                    "appDownUrl", c.host + "/files/" + center.get("file").getAsString()));
        });
        routes.put("/app/api/wz/recApp/list", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : apps(true)) {
                list.add(appItem(a));
            }
            return Backend.Reply.ok(o("list", list));
        });
        routes.put("/app/api/wz/recApp/cfg", c -> {
            JsonObject cfg = data.getAsJsonObject("recommend").deepCopy();
            cfg.addProperty("clickNum", recClicks.getOrDefault(backend.user(c).memberId + LocalDate.now(), 0));
            return Backend.Reply.ok(cfg);
        });
        // Clicks on a recommended app (actions 2, 18, 20) count towards the daily popup limit.
        routes.put("/app/api/wz/recApp/report", c -> {
            long action = c.num("actionType", 0);
            if (action == 2 || action == 18 || action == 20) {
                recClicks.merge(backend.user(c).memberId + LocalDate.now(), 1, Integer::sum);
            }
            return Backend.Reply.ok(null);
        });
        routes.put("/ad/api/wz/pad/provider-list", c -> Backend.Reply.ok(data.getAsJsonObject("providerLimit").deepCopy()));
    }

    private List<JsonObject> apps(boolean activeOnly) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("apps")) {
            if (!activeOnly || e.getAsJsonObject().get("isActive").getAsInt() == 1) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject app(long id) {
        for (JsonObject a : apps(false)) {
            if (a.get("appId").getAsLong() == id) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject appItem(JsonObject a) {
        return o("appId", a.get("appId").getAsInt(), "appIcon", "", "appName", a.get("appName").getAsString(), "appType", 0,
                "appBrief", a.get("appBrief").getAsString(), "appDownUrl", "", "appVersionName", a.get("appVersionName").getAsString(),
                "appVersionCode", a.get("appVersionCode").getAsInt(), "packageName", a.get("packageName").getAsString(),
                "cultivationType", a.get("cultivationType").getAsString(), "taskShowType", a.get("taskShowType").getAsString(),
                "popupTitle", a.get("appName").getAsString(), "popupSubtitle", a.get("appBrief").getAsString(),
                "providersLimitSubtitle", "", "tags", new JsonArray(), "hasAd", false);
    }

    // ---- red packets in group chats

    private void addRedPacketRoutes(Map<String, Backend.Route> routes, Backend backend) {
        routes.put("/user/im/redPacket/cfg", c -> {
            Backend.User u = backend.user(c);
            JsonObject cfg = data.getAsJsonObject("redPacket").deepCopy();
            cfg.remove("title");
            cfg.addProperty("availableAmount", u.amount);
            cfg.addProperty("inviteAvailableAmount", 0);
            cfg.addProperty("redPacketAvailableAmount", redWallet(u));
            return Backend.Reply.ok(cfg);
        });
        routes.put("/user/im/redPacket/send", c -> {
            Backend.User u = backend.user(c);
            JsonObject cfg = data.getAsJsonObject("redPacket");
            long num = c.num("redPacketNum", 0);
            int type = (int) c.num("redPacketType", 1);
            long wallet = c.num("walletType", 1);
            if (num < 1 || num > cfg.get("maxNum").getAsInt()) {
                return Backend.Reply.fail("300101", "红包个数需在1-" + cfg.get("maxNum").getAsInt() + "个之间");
            }
            BigDecimal single = type == 1 ? BigDecimal.ZERO : money(c.str("singleAmount").isEmpty() ? "0" : c.str("singleAmount"));
            BigDecimal total = type == 1 ? money(c.str("redPacketAmount").isEmpty() ? "0" : c.str("redPacketAmount"))
                    : single.multiply(BigDecimal.valueOf(num));
            BigDecimal min = money(cfg.get("minAmount").getAsString());
            if (total.compareTo(min.multiply(BigDecimal.valueOf(num))) < 0) {
                return Backend.Reply.fail("300102", "单个红包金额不能低于" + show(min) + "元");
            }
            BigDecimal balance = wallet == 1 ? u.amount : wallet == 3 ? redWallet(u) : BigDecimal.ZERO;
            if (balance.compareTo(total) < 0) {
                return Backend.Reply.fail("300103", "钱包余额不足");
            }
            if (wallet == 1) {
                u.amount = u.amount.subtract(total);
                u.funds.add(0, backend.fund(System.currentTimeMillis(), "发红包", "群聊红包", total, 2));
            } else {
                redWallets.put(u.memberId, balance.subtract(total));
            }
            Packet p = new Packet();
            p.id = nextPacketId++;
            p.sender = u;
            p.title = cfg.get("title").getAsString();
            p.type = type;
            p.created = System.currentTimeMillis();
            // Lucky packets: an even share, the rest of the cents to the first one.
            BigDecimal share = total.divide(BigDecimal.valueOf(num), 2, RoundingMode.DOWN);
            for (int i = 0; i < num; i++) {
                p.slots.add(new Slot(i == 0 ? total.subtract(share.multiply(BigDecimal.valueOf(num - 1))) : share));
            }
            packets.put(p.id, p);
            return Backend.Reply.ok(o("id", p.id, "memberId", u.memberId, "nickName", u.nickName, "redPackerTitle", p.title));
        });
        routes.put("/user/im/redPacket/detail", c -> {
            Packet p = packets.get(c.num("redPacketId", -1));
            return p == null ? Backend.Reply.fail("300104", "红包不存在") : Backend.Reply.ok(detail(p, backend.user(c)));
        });
        routes.put("/user/im/redPacket/receive", c -> {
            Backend.User u = backend.user(c);
            Packet p = packets.get(c.num("redPacketId", -1));
            if (p == null) {
                return Backend.Reply.fail("300104", "红包不存在");
            }
            int status = status(p);
            Slot mine = slot(p, u);
            if (c.num("redPacketIsGet", 0) == 0) {
                if (mine == null && status == 1) {
                    for (Slot s : p.slots) {
                        if (s.user == null && mine == null) {
                            mine = s;
                            s.user = u;
                            s.grabbed = System.currentTimeMillis();
                        }
                    }
                }
                return Backend.Reply.ok(mine == null ? tip(p, 3, "手慢了，红包抢完了", null) : tip(p, mine.received > 0 ? 2 : 1, "", mine));
            }
            if (mine == null || status == 4) {
                return Backend.Reply.ok(tip(p, 3, "抢占已过期，请重新抢", null));
            }
            if (mine.received == 0) {
                mine.received = System.currentTimeMillis();
                redWallets.put(u.memberId, redWallet(u).add(mine.amount));
            }
            return Backend.Reply.ok(tip(p, 2, "领取成功", mine));
        });
        routes.put("/user/im/redPacket/report", c -> {
            Packet p = packets.get(c.num("redPacketId", -1));
            Slot mine = p == null ? null : slot(p, backend.user(c));
            if (mine == null || mine.received > 0) {
                return Backend.Reply.fail("300105", "没有可放弃的红包");
            }
            mine.user = null;
            return Backend.Reply.ok(null);
        });
    }

    BigDecimal redWallet(Backend.User u) {
        return redWallets.getOrDefault(u.memberId, BigDecimal.ZERO.setScale(2));
    }

    private long occupyMillis() {
        return data.getAsJsonObject("redPacket").get("occupySeconds").getAsLong() * 1000;
    }

    /** The user's slot; a grab not received in time is released. */
    private Slot slot(Packet p, Backend.User u) {
        Slot mine = null;
        for (Slot s : p.slots) {
            if (s.user != null && s.received == 0 && System.currentTimeMillis() - s.grabbed > occupyMillis()) {
                s.user = null;
            }
            if (s.user == u) {
                mine = s;
            }
        }
        return mine;
    }

    /** 1 open, 2 all grabbed, 3 all received, 4 expired. */
    private int status(Packet p) {
        slot(p, null);
        int taken = 0;
        int received = 0;
        for (Slot s : p.slots) {
            taken += s.user != null ? 1 : 0;
            received += s.received > 0 ? 1 : 0;
        }
        long hours = data.getAsJsonObject("redPacket").get("validHours").getAsLong();
        return received == p.slots.size() ? 3 : System.currentTimeMillis() - p.created > hours * 3600000 ? 4 : taken == p.slots.size() ? 2 : 1;
    }

    private JsonObject tip(Packet p, int tipStatus, String content, Slot mine) {
        long left = mine == null ? 0 : (occupyMillis() - (System.currentTimeMillis() - mine.grabbed)) / 1000;
        return o("redPacketId", p.id, "tipStatus", tipStatus, "tipContent", content,
                "receiveAmount", mine == null ? "0.00" : show(mine.amount), "remainSeconds", Math.max(left, 0));
    }

    private JsonObject detail(Packet p, Backend.User u) {
        int status = status(p);
        Slot mine = slot(p, u);
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal receivedAmount = BigDecimal.ZERO;
        int occupied = 0;
        long last = 0;
        JsonArray list = new JsonArray();
        Slot best = null;
        for (Slot s : p.slots) {
            total = total.add(s.amount);
            if (s.received > 0) {
                receivedAmount = receivedAmount.add(s.amount);
                last = Math.max(last, s.received);
                best = best == null || s.amount.compareTo(best.amount) > 0 ? s : best;
            } else if (s.user != null) {
                occupied++;
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (Slot s : p.slots) {
            if (s.received > 0) {
                list.add(o("amount", s.amount, "avatar", s.user.avatar, "isTop", status == 3 && s == best ? 1 : 0,
                        "nickName", s.user.nickName, "receiveTime", format.format(new Date(s.received)), "hasAd", false));
            }
        }
        long received = list.size();
        long left = mine == null || mine.received > 0 ? 0 : (occupyMillis() - (System.currentTimeMillis() - mine.grabbed)) / 1000;
        return o("redPacketId", p.id, "avatar", p.sender.avatar, "nickName", p.sender.nickName, "redPackerTitle", p.title,
                "createTime", format.format(new Date(p.created)), "isSendUser", p.sender == u ? 1 : 0, "occupyNum", occupied,
                "receivedAmount", receivedAmount, "receivedNum", received, "redPacketAmount", total, "redPacketStatus", status,
                "redPacketType", p.type, "remainAmount", total.subtract(receivedAmount), "remainNum", p.slots.size() - received,
                "remainSeconds", Math.max(left, 0), "remark", Math.max(1, (last - p.created) / 60000) + "分钟",
                "selfAmount", mine == null ? 0 : mine.amount, "selfStatus", mine == null ? 3 : mine.received > 0 ? 2 : 1,
                "totalNum", p.slots.size(), "updateTime", "", "validHours", data.getAsJsonObject("redPacket").get("validHours").getAsInt(),
                "receiveList", list);
    }

    // ---- group welcome texts

    private void addWelcomeRoutes(Map<String, Backend.Route> routes, Backend backend) {
        routes.put("/user/api/im/user/getWelcomeDetail", c -> {
            backend.user(c);
            JsonObject saved = welcomes.get(c.str("welcomeGroupId"));
            return Backend.Reply.ok(saved != null ? saved.deepCopy()
                    : o("welcomeContent", data.get("welcomeText").getAsString(), "welcomeImg", ""));
        });
        routes.put("/user/api/im/user/saveWelcomeDetail", c -> {
            backend.user(c);
            String text = c.str("welcomeContent");
            if (c.str("welcomeGroupId").isEmpty()) {
                return Backend.Reply.fail("700002", "群组不存在");
            }
            String banned = banned(text);
            if (banned != null) {
                return Backend.Reply.fail("700001", "内容包含违规词“" + banned + "”，请修改后保存");
            }
            welcomes.put(c.str("welcomeGroupId"), o("welcomeContent", text, "welcomeImg", c.str("welcomeImg")));
            return Backend.Reply.ok(null);
        });
    }

    private String banned(String text) {
        for (JsonElement word : data.getAsJsonArray("bannedWords")) {
            if (text.contains(word.getAsString())) {
                return word.getAsString();
            }
        }
        return null;
    }

    // ---- team messages: drafts reviewed at once, pushed to chosen team members

    private void addTeamMessageRoutes(Map<String, Backend.Route> routes, Backend backend) {
        routes.put("/app/api/notice/create/msg", c -> {
            Backend.User u = backend.user(c);
            long end = parseTime(c.str("endTime"));
            if (end <= System.currentTimeMillis()) {
                return Backend.Reply.fail("400060", "截止时间需晚于当前时间");
            }
            JsonObject m = c.str("id").isEmpty() ? null : teamMessage(u, c.num("id", -1));
            if (m == null) {
                m = o("id", nextMessageId++, "createTime", System.currentTimeMillis());
                teamMessages.computeIfAbsent(u.memberId, k -> new ArrayList<>()).add(0, m);
            }
            for (String key : new String[]{"msgType", "targetMember", "totalNum", "sevenNum"}) {
                m.addProperty(key, c.num(key, 0));
            }
            for (String key : new String[]{"memberLevel", "title", "content", "imgUrl"}) {
                m.addProperty(key, c.str(key));
            }
            m.addProperty("endTime", end);
            String banned = banned(m.get("title").getAsString() + m.get("content").getAsString());
            m.addProperty("status", banned == null ? 5 : 7);
            m.addProperty("fixReason", banned == null ? "审核通过" : "内容包含违规词“" + banned + "”，请修改后重新提交");
            return Backend.Reply.ok(null);
        });
        routes.put("/app/api/notice/get/cfg/msg", c -> {
            Backend.User u = backend.user(c);
            List<JsonObject> list = new ArrayList<>();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (JsonObject m : teamMessages.getOrDefault(u.memberId, new ArrayList<>())) {
                JsonObject item = teamView(m);
                item.addProperty("endTime", format.format(new Date(m.get("endTime").getAsLong())));
                list.add(item);
            }
            return Backend.Reply.ok(o("total", list.size(), "list", page(list, c)));
        });
        routes.put("/app/api/notice/get/cfg/detail", c -> {
            JsonObject m = teamMessage(backend.user(c), c.num("id", -1));
            return m == null ? Backend.Reply.fail("400040", "消息不存在") : Backend.Reply.ok(teamView(m));
        });
        routes.put("/app/api/notice/cancel/push/msg", c -> {
            JsonObject m = teamMessage(backend.user(c), c.num("id", -1));
            if (m == null) {
                return Backend.Reply.fail("400040", "消息不存在");
            }
            m.addProperty("status", 1);
            return Backend.Reply.ok(null);
        });
        routes.put("/app/api/notice/query/fans", c -> {
            Backend.User u = backend.user(c);
            Set<Long> done = pushed.getOrDefault(c.num("id", -1), new LinkedHashSet<>());
            long type = c.num("fansType", 1);
            long query = c.num("queryId", 0);
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<Long, JsonObject> e : team().entrySet()) {
                JsonObject m = e.getValue();
                boolean returning = m.get("returnUser").getAsInt() == 1;
                boolean match = type == 3 ? returning : !returning && (type == 1 ? m.get("level").getAsInt() == 0 : m.get("level").getAsInt() > 0);
                if (match && (query == 0 || query == e.getKey())) {
                    list.add(o("memberId", e.getKey(), "nickName", m.get("name").getAsString(), "avatar", m.get("avatar").getAsString(),
                            "amount", "0.00", "fansNum", 0, "levelIcon", "", "isSelect", false, "pushStatus", done.contains(e.getKey()) ? 1 : 0,
                            "hasAd", false));
                }
            }
            return Backend.Reply.ok(o("total", list.size(), "list", page(list, c)));
        });
        routes.put("/app/api/notice/push/msg", c -> {
            JsonObject m = teamMessage(backend.user(c), c.num("id", -1));
            if (m == null || m.get("status").getAsInt() != 5) {
                return Backend.Reply.fail("400061", "消息不在进行中，无法推送");
            }
            Set<Long> done = pushed.computeIfAbsent(m.get("id").getAsLong(), k -> new LinkedHashSet<>());
            for (String id : c.str("memberIds").split(",")) {
                if (!id.trim().isEmpty() && team().containsKey(Long.parseLong(id.trim()))) {
                    done.add(Long.parseLong(id.trim()));
                }
            }
            return Backend.Reply.ok(null);
        });
    }

    /** The user's team as data.json "inviteTeam" seeds it, by member id. */
    private Map<Long, JsonObject> team() {
        Map<Long, JsonObject> team = new LinkedHashMap<>();
        long id = data.getAsJsonObject("inviteTeam").get("firstMemberId").getAsLong();
        for (JsonElement e : data.getAsJsonObject("inviteTeam").getAsJsonArray("members")) {
            team.put(id++, e.getAsJsonObject());
        }
        return team;
    }

    private JsonObject teamMessage(Backend.User u, long id) {
        for (JsonObject m : teamMessages.getOrDefault(u.memberId, new ArrayList<>())) {
            if (m.get("id").getAsLong() == id) {
                return m;
            }
        }
        return null;
    }

    /** The message with its expiry applied and its receiver count. */
    private JsonObject teamView(JsonObject m) {
        if (m.get("status").getAsInt() == 5 && m.get("endTime").getAsLong() < System.currentTimeMillis()) {
            m.addProperty("status", 4);
        }
        JsonObject view = m.deepCopy();
        view.addProperty("receiveNum", pushed.getOrDefault(m.get("id").getAsLong(), new LinkedHashSet<>()).size());
        view.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(m.get("createTime").getAsLong())));
        view.addProperty("hasAd", false);
        return view;
    }

    private static long parseTime(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm", "yyyy年MM月dd日 HH:mm"}) {
            try {
                return new SimpleDateFormat(pattern).parse(text).getTime();
            } catch (ParseException ignored) {
                // the next pattern
            }
        }
        return 0;
    }
}
