// Part of the stand-in for the app's backend (see StubServer): invitees, commissions, the invite wallet, the fission programme, contract signing.
package server;

import static server.Backend.money;
import static server.Backend.o;
import static server.Backend.page;
import static server.Backend.show;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each user's team starts from the members in data.json "inviteTeam" (with their join day and the
 * rewards they brought the user). The rewards are the user's commissions; the commissions less the
 * invite withdrawals are the invite wallet. The fission level follows from income and team size
 * ("fission" levels); the contract signing state follows the signing calls. Every user was invited
 * by "inviteTeam" "inviter", whose IM account is imported as the invitees' are.
 */
final class Invites {

    private static final long DAY = 24L * 3600 * 1000;
    private static final String[] STATUS = {"审核中", "打款中", "已到账", "提现失败"};

    private static final class Member {
        String memberId;
        JsonObject seed;
        long joined;
        final List<JsonObject> rewards = new ArrayList<>();
    }

    private static final class Team {
        final List<Member> members = new ArrayList<>();
        final List<JsonObject> profits = new ArrayList<>();
        final List<JsonObject> withdrawals = new ArrayList<>();
        JsonObject contact;
        int sign = 1;
        String signPhone;
        String signUrl;
        String[] captcha;
    }

    private final JsonObject data;
    private final Map<String, Team> teams = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final long startTime = System.currentTimeMillis();
    private long nextMemberId;
    private long nextWithdrawId = 1;

    Invites(JsonObject data) {
        this.data = data;
        this.nextMemberId = data.getAsJsonObject("inviteTeam").get("firstMemberId").getAsLong();
    }

    void addRoutes(Map<String, Backend.Route> routes, Backend backend) {
        routes.put("/ch/api/ch/mark/check", c -> Backend.Reply.ok(data.getAsJsonObject("channel").deepCopy()));
        routes.put("/app/api/wz/app/share/cfg", c -> {
            JsonObject share = data.getAsJsonObject("share").deepCopy();
            share.addProperty("shareUrl", share.get("shareUrl").getAsString() + "?inviteCode=" + backend.user(c).memberId);
            return Backend.Reply.ok(share);
        });
        routes.put("/app/api/wz/activity/inviteAct/cfg", c -> {
            JsonObject invite = data.getAsJsonObject("invite").deepCopy();
            invite.addProperty("inviteNum", team(backend.user(c)).members.size());
            return Backend.Reply.ok(invite);
        });
        addTeamRoutes(routes, backend);
        addIncomeRoutes(routes, backend);
        addWalletRoutes(routes, backend);
        addFissionRoutes(routes, backend);
        addSignRoutes(routes, backend);
    }

    private Team team(Backend.User u) {
        Team team = teams.get(u.memberId);
        if (team != null) {
            return team;
        }
        team = new Team();
        for (JsonElement element : data.getAsJsonObject("inviteTeam").getAsJsonArray("members")) {
            Member m = new Member();
            m.seed = element.getAsJsonObject();
            m.memberId = String.valueOf(nextMemberId++);
            m.joined = startTime - m.seed.get("daysAgo").getAsLong() * DAY;
            for (JsonElement r : m.seed.getAsJsonArray("rewards")) {
                JsonObject reward = r.getAsJsonObject();
                long time = startTime - reward.get("daysAgo").getAsLong() * DAY;
                JsonObject profit = o("time", time, "kind", reward.get("kind").getAsString(), "amount", money(reward.get("amount").getAsString()),
                        "desc", reward.get("desc").getAsString(), "withdrawAmount", reward.get("withdrawAmount").getAsString(),
                        "memberId", m.memberId, "name", m.seed.get("name").getAsString());
                m.rewards.add(profit);
                team.profits.add(profit);
            }
            if (m.seed.has("im")) {
                Im.account(data, m.memberId, m.seed.get("name").getAsString());
            }
            team.members.add(m);
        }
        JsonObject inviter = data.getAsJsonObject("inviteTeam").getAsJsonObject("inviter");
        if (inviter.has("im")) {
            Im.account(data, inviter.get("memberId").getAsString(), inviter.get("name").getAsString());
        }
        team.profits.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        team.contact = o("avatar", u.avatar, "identityAvatar", "", "nickName", u.nickName, "name", "", "phone", u.mobile, "qq", "",
                "wechat", "", "groupQrCode", "");
        teams.put(u.memberId, team);
        return team;
    }

    private static BigDecimal sum(List<JsonObject> items, String key) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject item : items) {
            total = total.add(item.get(key).getAsBigDecimal());
        }
        return total;
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private static String time(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    private Member member(Team team, String memberId) {
        for (Member m : team.members) {
            if (m.memberId.equals(memberId)) {
                return m;
            }
        }
        return null;
    }

    // ---- the user's invitees (apprentices and returning users)

    private void addTeamRoutes(Map<String, Backend.Route> routes, Backend backend) {
        routes.put("/app/api/wz/activity/inviteAct/record", c -> {
            Team team = team(backend.user(c));
            JsonArray all = new JsonArray();
            JsonArray older = new JsonArray();
            for (Member m : team.members) {
                (m.seed.get("returnUser").getAsInt() == 1 ? older : all).add(memberItem(m));
            }
            return Backend.Reply.ok(o("inviteNum", all.size(), "returnUserNum", older.size(), "rewardAmount", sum(team.profits, "amount"),
                    "returnUserDay", data.getAsJsonObject("inviteTeam").get("returnUserDay").getAsInt(), "all", all, "older", older, "list", all));
        });
        routes.put("/app/api/wz/activity/inviteAct/page-apprentice", c -> Backend.Reply.ok(o("list", page(members(backend.user(c), 0), c))));
        routes.put("/app/api/wz/activity/inviteAct/page-returnUser", c -> Backend.Reply.ok(o("list", page(members(backend.user(c), 1), c))));
        routes.put("/app/api/wz/activity/inviteAct/inviteUserTaskRecord", c -> {
            Member m = member(team(backend.user(c)), c.str("inviteMemberId"));
            if (m == null) {
                return Backend.Reply.fail("400050", "该用户不是您邀请的好友");
            }
            JsonArray list = new JsonArray();
            for (JsonObject r : m.rewards) {
                list.add(o("userName", m.seed.get("name").getAsString(), "avatar", m.seed.get("avatar").getAsString(), "name", r.get("desc").getAsString(),
                        "status", 1, "rewardAmount", r.get("amount").getAsBigDecimal(), "time", time(r.get("time").getAsLong()), "hasAd", false));
            }
            return Backend.Reply.ok(o("list", list));
        });
    }

    private List<JsonObject> members(Backend.User u, int returnUser) {
        List<JsonObject> list = new ArrayList<>();
        for (Member m : team(u).members) {
            if (m.seed.get("returnUser").getAsInt() == returnUser) {
                list.add(memberItem(m));
            }
        }
        return list;
    }

    private JsonObject memberItem(Member m) {
        JsonObject s = m.seed;
        return o("memberId", m.memberId, "name", s.get("name").getAsString(), "avatarUrl", s.get("avatar").getAsString(),
                "totalReward", sum(m.rewards, "amount"), "returnReward", s.has("returnReward") ? money(s.get("returnReward").getAsString()) : BigDecimal.ZERO,
                "isImUser", Im.isUser(m.memberId), "activityRewardStatus", s.has("activityRewardStatus") ? s.get("activityRewardStatus").getAsInt() : 0,
                "numType", 1, "returnRewardRequire", s.has("returnRewardRequire") ? s.get("returnRewardRequire").getAsString() : "",
                "againReward", s.has("againReward") ? s.get("againReward").getAsString() : "", "hasAd", false);
    }

    // ---- commissions: totals, per day, per reward

    /** The user's commissions between timeStart and timeEnd (yyyy-MM-dd, either empty for open), of the given kinds. */
    private List<JsonObject> profits(Team team, Backend.Call c, String kinds) {
        String from = c.str("timeStart");
        String to = c.str("timeEnd");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : team.profits) {
            String d = day(p.get("time").getAsLong());
            if ((from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0) && kinds.contains(p.get("kind").getAsString())) {
                list.add(p);
            }
        }
        return list;
    }

    private static BigDecimal sumKind(List<JsonObject> profits, String kind) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject p : profits) {
            if (p.get("kind").getAsString().equals(kind)) {
                total = total.add(p.get("amount").getAsBigDecimal());
            }
        }
        return total;
    }

    private void addIncomeRoutes(Map<String, Backend.Route> routes, Backend backend) {
        routes.put("/app/api/wz/multiFission/profit/summary", c -> {
            List<JsonObject> all = team(backend.user(c)).profits;
            return Backend.Reply.ok(o("totalIncome", show(sum(all, "amount")), "rangeDivideAmt", show(sumKind(all, "range")),
                    "directDivideAmt", show(sumKind(all, "direct")), "inviteNewAmt", show(sumKind(all, "new"))));
        });
        routes.put("/app/api/wz/multiFission/profit/dayStat", c -> {
            List<JsonObject> profits = profits(team(backend.user(c)), c, "range direct new");
            String summary = show(sum(profits, "amount"));
            List<JsonObject> days = new ArrayList<>();
            List<JsonObject> ofDay = new ArrayList<>();
            for (int i = 0; i < profits.size(); i++) {
                ofDay.add(profits.get(i));
                String d = day(profits.get(i).get("time").getAsLong());
                if (i + 1 == profits.size() || !d.equals(day(profits.get(i + 1).get("time").getAsLong()))) {
                    days.add(o("createDate", d, "totalIncome", show(sum(ofDay, "amount")), "totalIncomeSummary", summary,
                            "rangeDivideAmt", show(sumKind(ofDay, "range")), "directDivideAmt", show(sumKind(ofDay, "direct")),
                            "inviteNewAmt", show(sumKind(ofDay, "new")), "hasAd", false));
                    ofDay.clear();
                }
            }
            return Backend.Reply.ok(o("list", page(days, c)));
        });
        routes.put("/app/api/wz/multiFission/profit/detail", c -> {
            Backend.User u = backend.user(c);
            String member = c.str("withdrawMemberId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : profits(team(u), c, c.num("inviteType", 1) == 1 ? "direct new" : "range")) {
                if (member.isEmpty() || member.equals(p.get("memberId").getAsString())) {
                    rows.add(p);
                }
            }
            String summary = show(sum(rows, "amount"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : rows) {
                list.add(o("actualDivideAmount", show(p.get("amount").getAsBigDecimal()), "inviteId", u.memberId, "memberId", p.get("memberId").getAsString(),
                        "rewardDesc", p.get("desc").getAsString(), "rewardType", p.get("kind").getAsString().equals("new") ? 1 : 2,
                        "totalIncomeSummary", summary, "withdrawAmount", p.get("withdrawAmount").getAsString(),
                        "withdrawTime", time(p.get("time").getAsLong()), "hasAd", false));
            }
            return Backend.Reply.ok(o("list", page(list, c)));
        });
    }

    // ---- the invite wallet and its withdrawals

    private BigDecimal withdrawn(Team team, String since, int style) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject w : team.withdrawals) {
            if (w.get("status").getAsInt() != 3 && w.get("applyTime").getAsString().compareTo(since) >= 0
                    && (style == 0 || w.get("withdrawStyle").getAsInt() == style)) {
                total = total.add(w.get("amount").getAsBigDecimal());
            }
        }
        return total;
    }

    private BigDecimal available(Team team) {
        return sum(team.profits, "amount").subtract(withdrawn(team, "", 0));
    }

    private static BigDecimal earnedOn(List<JsonObject> profits, long time) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject p : profits) {
            if (day(p.get("time").getAsLong()).equals(day(time))) {
                total = total.add(p.get("amount").getAsBigDecimal());
            }
        }
        return total;
    }

    private void addWalletRoutes(Map<String, Backend.Route> routes, Backend backend) {
        routes.put("/app/api/wz/multiFission/withdraw/myWallet", c -> {
            Team team = team(backend.user(c));
            BigDecimal audited = BigDecimal.ZERO;
            for (JsonObject w : team.withdrawals) {
                if (w.get("status").getAsInt() == 0) {
                    audited = audited.add(w.get("amount").getAsBigDecimal());
                }
            }
            long now = System.currentTimeMillis();
            return Backend.Reply.ok(o("availableWithdrawal", show(available(team)), "inviteNum", team.members.size(), "pendingAmount", 0,
                    "serviceType", "", "showAuditedAmount", show(audited), "todayAmount", show(earnedOn(team.profits, now)),
                    "totalAmount", show(sum(team.profits, "amount")), "yesterdayAmount", show(earnedOn(team.profits, now - DAY))));
        });
        routes.put("/app/api/wz/multiFission/withdraw/withdrawDetail", c -> {
            Backend.User u = backend.user(c);
            Team team = team(u);
            JsonObject w = data.getAsJsonObject("inviteWallet");
            String today = day(System.currentTimeMillis());
            BigDecimal dayLimit = money(w.get("dayLimit").getAsString());
            JsonObject detail = o("availableWithdrawal", available(team), "withdrawnAmount", withdrawn(team, "", 0),
                    "wechatCanWithdrawal", dayLimit.subtract(withdrawn(team, today, 1)).max(BigDecimal.ZERO),
                    "wechatMonthCanWithdrawal", money(w.get("monthLimit").getAsString()).subtract(withdrawn(team, today.substring(0, 7), 1)).max(BigDecimal.ZERO),
                    "aliCanWithdrawal", dayLimit.subtract(withdrawn(team, today, 2)).max(BigDecimal.ZERO),
                    "bankCanWithdrawal", money(w.get("bankDayLimit").getAsString()).subtract(withdrawn(team, today, 3)).max(BigDecimal.ZERO),
                    "wxIsNeedAuth", 0, "wxAuthStatus", u.wxAuthStatus, "aliIsNeedAuth", 0, "aliAuthStatus", 0, "bankIsNeedAuth", 0, "bankAuthStatus", 0,
                    "name", "", "mobile", u.mobile, "identity", "", "alipayAccount", u.alipayAccount, "bankAccount", "", "bankAccountIdCard", "",
                    "bankAccountMobile", "", "bankAccountNumber", "");
            for (String key : new String[]{"minWithdrawalAmount", "minAliWithdrawalAmount", "minBankWithdrawalAmount", "wechatCommissionRate",
                    "alipayCommissionRate", "privateCommissionRate", "commission", "aliCommission", "singleFeeAmount", "wxFee", "aliFee"}) {
                detail.add(key, w.get(key));
            }
            return Backend.Reply.ok(detail);
        });
        routes.put("/app/api/wz/multiFission/withdraw/apply", c -> {
            Backend.User u = backend.user(c);
            Team team = team(u);
            JsonObject w = data.getAsJsonObject("inviteWallet");
            long type = c.num("withdrawType", 0);
            int style = type == 1 ? 1 : type == 4 ? 2 : type == 3 ? 3 : 0;
            if (style == 0) {
                return Backend.Reply.fail("200097", "不支持该提现方式");
            }
            BigDecimal amount;
            try {
                amount = money(c.str("availableWithdrawal"));
            } catch (NumberFormatException e) {
                return Backend.Reply.fail("200097", "请输入正确金额");
            }
            String minKey = style == 1 ? "minWithdrawalAmount" : style == 2 ? "minAliWithdrawalAmount" : "minBankWithdrawalAmount";
            if (amount.compareTo(money(w.get(minKey).getAsString())) < 0) {
                return Backend.Reply.fail("200097", "最小提现金额" + w.get(minKey).getAsString() + "元");
            }
            if (amount.compareTo(available(team)) > 0) {
                return Backend.Reply.fail("200097", "可提现余额不足");
            }
            if (style == 1 && u.wxBind != 1) {
                return Backend.Reply.fail("200100", "请先绑定微信");
            }
            if (style == 2 && u.alipayAccount.isEmpty()) {
                return Backend.Reply.fail("200090", "请先完善支付宝收款信息");
            }
            String now = time(System.currentTimeMillis());
            String limitKey = style == 3 ? "bankDayLimit" : "dayLimit";
            if (withdrawn(team, now.substring(0, 10), style).add(amount).compareTo(money(w.get(limitKey).getAsString())) > 0) {
                return Backend.Reply.fail("200101", "今日提现额度已用完");
            }
            String rateKey = style == 1 ? "wechatCommissionRate" : style == 2 ? "alipayCommissionRate" : "privateCommissionRate";
            BigDecimal fee = amount.multiply(w.get(rateKey).getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP);
            String id = String.valueOf(nextWithdrawId++);
            String account = style == 1 ? u.nickName : style == 2 ? u.alipayAccount : c.str("bankAccountNumber");
            team.withdrawals.add(0, o("withdrawId", id, "amount", amount, "actualAmount", show(amount.subtract(fee)), "showAmount", show(amount),
                    "fee", show(fee), "appName", "邀请收益提现", "applyTime", now, "createTime", System.currentTimeMillis(), "desc", "", "iconPath", "",
                    "openlink", "", "orderId", "W" + System.currentTimeMillis() + id, "payTime", "", "status", 0, "statusName", STATUS[0],
                    "withdrawStyle", style, "withdrawType", type, "nickname", u.nickName, "bankAccount", account,
                    "bankName", style == 2 ? "支付宝" : style == 3 ? "银行卡" : "", "isWxAuthFail", 0, "hasAd", false));
            return Backend.Reply.ok(o("showAmount", show(amount.subtract(fee)), "fee", show(fee), "feeRate", w.get(rateKey), "openlink", ""));
        });
        routes.put("/user/api/wz/user/withdraw/multi/list", c -> {
            Team team = team(backend.user(c));
            String month = c.str("endTime");
            List<JsonObject> groups = new ArrayList<>();
            List<JsonObject> ofMonth = new ArrayList<>();
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject w : team.withdrawals) {
                if (month.isEmpty() || w.get("applyTime").getAsString().substring(0, 7).compareTo(month) <= 0) {
                    shown.add(w);
                }
            }
            for (int i = 0; i < shown.size(); i++) {
                ofMonth.add(shown.get(i));
                String m = shown.get(i).get("applyTime").getAsString().substring(0, 7);
                if (i + 1 == shown.size() || !m.equals(shown.get(i + 1).get("applyTime").getAsString().substring(0, 7))) {
                    JsonArray records = new JsonArray();
                    ofMonth.forEach(records::add);
                    groups.add(o("groupDate", m.replace("-", "年") + "月", "recordList", records, "totalIncome", show(sum(ofMonth, "amount"))));
                    ofMonth.clear();
                }
            }
            return Backend.Reply.ok(o("total", shown.size(), "list", page(groups, c)));
        });
        routes.put("/user/api/wz/user/withdraw/withdrawDetail", c -> {
            for (JsonObject w : team(backend.user(c)).withdrawals) {
                if (w.get("withdrawId").getAsString().equals(c.str("withdrawId"))) {
                    return Backend.Reply.ok(w.deepCopy());
                }
            }
            return Backend.Reply.fail("200110", "提现记录不存在");
        });
    }

    // ---- the fission programme: level, equity, fans, contact cards

    /** The highest level whose income and invitee needs the user's team meets. */
    private int level(Team team) {
        JsonArray levels = data.getAsJsonObject("fission").getAsJsonArray("levels");
        int level = 0;
        for (int i = 1; i < levels.size(); i++) {
            JsonObject l = levels.get(i).getAsJsonObject();
            if (sum(team.profits, "amount").intValue() >= l.get("needIncomeScore").getAsInt()
                    && team.members.size() >= l.get("needInvitationNewScore").getAsInt()) {
                level = i;
            }
        }
        return level;
    }

    private int joinedOn(Team team, long time) {
        int n = 0;
        for (Member m : team.members) {
            n += day(m.joined).equals(day(time)) ? 1 : 0;
        }
        return n;
    }

    private void addFissionRoutes(Map<String, Backend.Route> routes, Backend backend) {
        routes.put("/app/api/wz/multiFission/info", c -> {
            Backend.User u = backend.user(c);
            Team team = team(u);
            JsonObject f = data.getAsJsonObject("fission");
            long now = System.currentTimeMillis();
            int active = 0;
            for (Member m : team.members) {
                active += earnedOn(m.rewards, now).signum() > 0 ? 1 : 0;
            }
            return Backend.Reply.ok(o("avatar", u.avatar, "identityAvatar", "", "identityLevel", level(team), "actRule", f.get("actRule").getAsString(),
                    "promotionRule", f.get("promotionRule").getAsString(), "teamConnectUrl", f.get("teamConnectUrl").getAsString(),
                    "teamDesc", f.get("teamDesc").getAsString(), "inviteNum", team.members.size(), "teamNeedNum", f.get("teamNeedNum").getAsInt(),
                    "todayActiveNum", active, "todayAmount", show(earnedOn(team.profits, now)), "todayInviteNum", String.valueOf(joinedOn(team, now)),
                    "yesterdayInviteNum", String.valueOf(joinedOn(team, now - DAY)), "totalInviteNum", String.valueOf(team.members.size()),
                    "directNum", String.valueOf(team.members.size()), "availableWithdrawal", show(available(team)),
                    "yesterdayAmount", show(earnedOn(team.profits, now - DAY))));
        });
        routes.put("/app/api/wz/multiFission/myEquity", c -> {
            Backend.User u = backend.user(c);
            Team team = team(u);
            JsonArray levels = data.getAsJsonObject("fission").getAsJsonArray("levels");
            int level = level(team);
            JsonObject now = levels.get(level).getAsJsonObject();
            JsonObject next = levels.get(Math.min(level + 1, levels.size() - 1)).getAsJsonObject();
            return Backend.Reply.ok(o("avatar", u.avatar, "identityAvatar", "", "identityLevel", level, "isWelfare", level > 0 ? 1 : 0,
                    "isNextWelfare", level + 1 < levels.size() ? 1 : 0, "rewardPromotionRatio", now.get("rewardPromotionRatio"),
                    "subsidyPromotionRatio", now.get("subsidyPromotionRatio"), "nextRewardPromotionRatio", next.get("rewardPromotionRatio"),
                    "nextSubsidyPromotionRatio", next.get("subsidyPromotionRatio"), "isShowTeamUpgrade", 0, "nextIdentityName", next.get("name"),
                    "incomeScore", sum(team.profits, "amount").intValue(), "needIncomeScore", next.get("needIncomeScore"),
                    "invitationNewScore", team.members.size(), "needInvitationNewScore", next.get("needInvitationNewScore")));
        });
        routes.put("/app/api/wz/multiFission/myPromotion", c -> {
            Team team = team(backend.user(c));
            JsonObject inviter = data.getAsJsonObject("inviteTeam").getAsJsonObject("inviter");
            int level = inviter.get("level").getAsInt();
            JsonObject levelOf = data.getAsJsonObject("fission").getAsJsonArray("levels").get(level).getAsJsonObject();
            return Backend.Reply.ok(o("directNum", team.members.size(), "identityAvatar", "", "inviteMemberAvatar", inviter.get("avatar"),
                    "inviteMemberId", inviter.get("memberId"), "inviteMemberIdLevel", level, "inviteMemberIdLevelName", levelOf.get("name"),
                    "inviteMemberNickName", inviter.get("name"), "isImUser", Im.isUser(inviter.get("memberId").getAsString()),
                    "promotionNum", team.members.size(), "todayPromotionNum", joinedOn(team, System.currentTimeMillis())));
        });
        routes.put("/app/api/wz/multiFission/fans", c -> {
            JsonArray levels = data.getAsJsonObject("fission").getAsJsonArray("levels");
            String search = c.str("searchMemberId");
            List<JsonObject> fans = new ArrayList<>();
            for (Member m : team(backend.user(c)).members) {
                int level = m.seed.get("level").getAsInt();
                if (search.isEmpty() || m.memberId.equals(search)) {
                    fans.add(o("avatar", m.seed.get("avatar").getAsString(), "devId", 0, "fansNum", 0, "identityAvatar", "", "isImUser", Im.isUser(m.memberId),
                            "level", level, "levelName", levels.get(level).getAsJsonObject().get("name").getAsString(),
                            "memberId", Long.parseLong(m.memberId), "nickName", m.seed.get("name").getAsString(), "hasAd", false));
                }
            }
            return Backend.Reply.ok(o("list", page(fans, c)));
        });
        routes.put("/app/api/wz/multiFission/contact", c -> {
            Backend.User u = backend.user(c);
            Team team = team(u);
            String id = c.str("queryMemberId");
            if (id.equals(u.memberId)) {
                return Backend.Reply.ok(team.contact.deepCopy());
            }
            Member m = member(team, id);
            if (m == null) {
                return Backend.Reply.fail("400050", "该用户不是您的粉丝");
            }
            JsonObject card = m.seed.has("contact") ? m.seed.getAsJsonObject("contact").deepCopy() : new JsonObject();
            card.addProperty("nickName", m.seed.get("name").getAsString());
            card.addProperty("avatar", m.seed.get("avatar").getAsString());
            return Backend.Reply.ok(card);
        });
        routes.put("/app/api/wz/multiFission/updateInfo", c -> {
            Team team = team(backend.user(c));
            String phone = c.str("phone");
            if (!phone.isEmpty() && !phone.matches("1\\d{10}")) {
                return Backend.Reply.fail("400020", "请输入正确的手机号");
            }
            for (String key : new String[]{"name", "phone", "qq", "wechat", "groupQrCode", "nickName", "avatar"}) {
                team.contact.addProperty(key, c.str(key));
            }
            return Backend.Reply.ok(null);
        });
    }

    // ---- the e-contract: captcha to the signer's phone, the signing task, its file

    private void addSignRoutes(Map<String, Backend.Route> routes, Backend backend) {
        routes.put("/ch/api/fdd/sign/getSignStatusById", c -> {
            Team team = team(backend.user(c));
            return Backend.Reply.ok(o("isSign", team.sign, "actorSignTaskUrl", team.signUrl == null ? "" : team.signUrl));
        });
        routes.put("/ch/api/fdd/sign/sendCaptcha", c -> {
            Team team = team(backend.user(c));
            String phone = c.str("phone");
            if (!phone.matches("1\\d{10}") || c.str("name").isEmpty()) {
                return Backend.Reply.fail("400020", "请输入正确的签署人姓名和手机号");
            }
            team.captcha = new String[]{phone, String.format("%06d", random.nextInt(1000000))};
            System.out.println("[stub-server] SMS code for " + phone + ": " + team.captcha[1]);
            return Backend.Reply.ok(null);
        });
        routes.put("/ch/api/fdd/sign/create-with-template", c -> {
            Team team = team(backend.user(c));
            String phone = c.str("phone");
            if (team.captcha == null || !team.captcha[0].equals(phone) || !team.captcha[1].equals(c.str("code"))) {
                return Backend.Reply.fail("400022", "验证码错误");
            }
            team.captcha = null;
            for (Team other : teams.values()) {
                if (other != team && other.sign == 2 && phone.equals(other.signPhone)) {
                    team.sign = 2;
                    team.signPhone = phone;
                    return Backend.Reply.ok(o("isSign", 7, "actorSignTaskUrl", ""));
                }
            }
            team.sign = 3;
            team.signPhone = phone;
            team.signUrl = c.host + "/fdd/sign/" + Long.toHexString(random.nextLong());
            return Backend.Reply.ok(o("isSign", team.sign, "actorSignTaskUrl", team.signUrl));
        });
        routes.put("/fdd/sign", c -> {
            for (Team team : teams.values()) {
                if (team.sign == 3 && team.signUrl.endsWith("/" + c.str("taskId"))) {
                    team.sign = 2;
                    return Backend.Reply.ok("签署完成", null);
                }
            }
            return Backend.Reply.fail("400061", "签署任务不存在或已完成");
        });
        routes.put("/ch/api/fdd/sign/queryFileUrl", c -> {
            Team team = team(backend.user(c));
            if (team.sign != 2) {
                return Backend.Reply.fail("400060", "合同尚未签署完成");
            }
            return Backend.Reply.ok(data.getAsJsonObject("fdd").get("fileUrl").getAsString() + team.signPhone + ".pdf", null);
        });
    }
}
