// Part of the stand-in for the app's backend (see StubServer): the paths the app calls, over an in-memory model.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One handler per path the app posts to. Users are keyed by device (the device check and the
 * activation hand out the device id and hzToken) and by token; each keeps its balance, fund records,
 * withdrawals, task progress, claimed achievements and read messages. Configuration and starting
 * values come from data.json; paths listed there under "static" answer their fixed object, paths
 * under "stats" are accepted and recorded, any other path answers an error. Once the day's rounds are
 * done, watched speed-ups ("speedUpProgress" each) and a first activation open more; a user away for
 * "returnUserDay" days or more ("daysAway" of a new user) earns the task's "returnUser" reward.
 */
final class Backend {

    /** One request: its path, the merged plain and decrypted parameters, and how it was encrypted. */
    static final class Call {
        final String path;
        final JsonObject p = new JsonObject();
        String host = "";
        String deviceId = "";
        String token = "";
        int skType = 1;
        String[] dayPair;
        boolean retrofit;
        boolean plain;
        /** The file part of a multipart upload, or null. */
        byte[] file;

        Call(String path) {
            this.path = path;
        }

        String str(String key) {
            return text(p.get(key));
        }

        long num(String key, long fallback) {
            try {
                String value = str(key).trim();
                return value.isEmpty() ? fallback : (long) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** The answer: an error code and message, or obj (null for none). */
    static final class Reply {
        final boolean error;
        final String code;
        final String msg;
        final JsonElement obj;

        private Reply(boolean error, String code, String msg, JsonElement obj) {
            this.error = error;
            this.code = code;
            this.msg = msg;
            this.obj = obj;
        }

        static Reply ok(JsonElement obj) {
            return new Reply(false, "0", "success", obj);
        }

        /** Success whose message carries the answer (the app reads it from msg). */
        static Reply ok(String msg, JsonElement obj) {
            return new Reply(false, "0", msg, obj);
        }

        static Reply fail(String code, String msg) {
            return new Reply(true, code, msg, null);
        }
    }

    interface Route {
        Reply run(Call call);
    }

    /** Thrown when a path needs a user and the request names none: the app refreshes its token. */
    private static final class NoUser extends RuntimeException {
    }

    static final class User {
        final String memberId;
        String token;
        String mobile = "";
        String nickName;
        String avatar;
        int wxBind;
        int wxAuthStatus;
        String alipayAccount;
        String aliAuthCode = "";
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal withdrawn = BigDecimal.ZERO;
        BigDecimal taskEarned = BigDecimal.ZERO;
        BigDecimal todayReward = BigDecimal.ZERO;
        BigDecimal roundWon = BigDecimal.ZERO;
        String day = "";
        int roundsToday;
        int runningStep;
        long pendingId;
        String pendingSign;
        boolean joinRewarded;
        boolean guided;
        int speedUps;
        int bonusRounds;
        boolean activated;
        String tipDay = "";
        boolean returning;
        long returnSince;
        int returnRounds;
        boolean returnRewarded;
        final Set<String> devices = new LinkedHashSet<>();
        final Set<Long> achieved = new HashSet<>();
        final Set<Long> read = new HashSet<>();
        final Map<Long, Integer> gradeUses = new HashMap<>();
        final Map<Long, Integer> dramaEpisodes = new HashMap<>();
        final Set<String> permissionTasks = new HashSet<>();
        final List<JsonObject> funds = new ArrayList<>();
        final List<JsonObject> withdrawals = new ArrayList<>();

        User(String memberId) {
            this.memberId = memberId;
        }
    }

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final long DAY = 24L * 3600 * 1000;
    /** The directory of the data file (stubs/server). */
    static File dataDir;

    private final JsonObject data;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> stats = new HashSet<>();
    private final Map<String, List<JsonObject>> recorded = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, User> byDevice = new HashMap<>();
    final List<User> users = new ArrayList<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<Long, Integer> lessonViews = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final KeyPair rsa = Crypto.rsaKeyPair();
    private final long startTime = System.currentTimeMillis();
    private long nextMemberId;
    private long nextProcessId = 1;

    Backend(JsonObject data) {
        this.data = data;
        this.nextMemberId = data.get("firstMemberId").getAsLong();
        for (JsonElement path : data.getAsJsonArray("stats")) {
            stats.add(path.getAsString());
        }
        addDomainRoutes();
        addUserRoutes();
        addConfigRoutes();
        addTaskRoutes();
        addMoneyRoutes();
        addMessageRoutes();
        addSystemMessageRoutes();
        new Invites(data).addRoutes(routes, this);
        Social social = new Social(data);
        social.addRoutes(routes, this);
        new Accounts(data).addRoutes(routes, this);
        new Payouts(data, social).addRoutes(routes, this);
    }

    /**
     * Reads the data file: the system property wz.server.data, else stubs/server/data.json under the
     * working directory or under a parent of the directory this class was loaded from.
     */
    static JsonObject loadData() throws IOException {
        List<File> candidates = new ArrayList<>();
        String configured = System.getProperty("wz.server.data");
        if (configured != null) {
            candidates.add(new File(configured));
        }
        candidates.add(new File("stubs/server/data.json"));
        try {
            File dir = new File(Backend.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParentFile()) {
                candidates.add(new File(dir, "stubs/server/data.json"));
            }
        } catch (Exception ignored) {
            // no code source: only the paths above
        }
        for (File file : candidates) {
            if (file.isFile()) {
                dataDir = file.getAbsoluteFile().getParentFile();
                return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), UTF_8)).getAsJsonObject();
            }
        }
        throw new IOException("stub server data file not found (stubs/server/data.json)");
    }

    String httpKey() {
        return data.getAsJsonObject("keys").get("httpKey").getAsString();
    }

    String aesKey() {
        return data.getAsJsonObject("keys").get("aesKey").getAsString();
    }

    boolean checkSign() {
        return data.get("checkSign").getAsBoolean();
    }

    /** The per-day AES key and IV handed out by /user/api/wz/s/d, for today minus daysBack. */
    String[] dayPair(int daysBack) {
        String seed = data.getAsJsonObject("keys").get("daySecret").getAsString() + LocalDate.now().minusDays(daysBack);
        return new String[]{Crypto.hash("SHA-256", seed + "K").substring(0, 16), Crypto.hash("SHA-256", seed + "V").substring(0, 16)};
    }

    synchronized void setting(String key, String json) {
        data.add(key, JsonParser.parseString(json));
    }

    /** Merges into the fixed answer of a path under "static" (objects key by key, other values replaced). */
    synchronized void answer(String path, String json) {
        JsonObject fixed = data.getAsJsonObject("static");
        fixed.add(path, merge(fixed.get(path), JsonParser.parseString(json)));
    }

    private static JsonElement merge(JsonElement old, JsonElement change) {
        if (old == null || !old.isJsonObject() || !change.isJsonObject()) {
            return change;
        }
        for (Map.Entry<String, JsonElement> e : change.getAsJsonObject().entrySet()) {
            old.getAsJsonObject().add(e.getKey(), merge(old.getAsJsonObject().get(e.getKey()), e.getValue()));
        }
        return old;
    }

    /** The parameters (plain and decrypted) of the requests recorded at a stat path, oldest first. */
    synchronized List<JsonObject> received(String path) {
        return new ArrayList<>(recorded.getOrDefault(path, new ArrayList<>()));
    }

    /** An uploaded picture, else one shipped under stubs/server/images; null for none. */
    synchronized byte[] image(String name) throws IOException {
        File file = new File(new File(dataDir, "images"), name);
        return images.containsKey(name) ? images.get(name) : name.contains("..") || !file.isFile() ? null : Files.readAllBytes(file.toPath());
    }

    synchronized String smsCode(String mobile) {
        String[] sent = smsCodes.get(mobile);
        return sent == null ? null : sent[0];
    }

    synchronized Reply handle(Call call) {
        try {
            Route route = routes.get(call.path);
            if (route != null) {
                return route.run(call);
            }
            JsonObject fixed = data.getAsJsonObject("static");
            if (fixed.has(call.path)) {
                return Reply.ok(fixed.get(call.path).deepCopy());
            }
            if (stats.contains(call.path)) {
                List<JsonObject> list = recorded.computeIfAbsent(call.path, k -> new ArrayList<>());
                if (list.size() >= 200) {
                    list.remove(0);
                }
                list.add(call.p);
                return Reply.ok(null);
            }
            return Reply.fail("404", "未知接口: " + call.path);
        } catch (NoUser e) {
            return Reply.fail("100001", "登录已失效，请重新登录");
        }
    }

    // ---- domain pool and the per-day key pair

    private void addDomainRoutes() {
        routes.put("/app/api/wz/v2/domainName", c -> {
            JsonArray pools = new JsonArray();
            for (int useType : new int[]{4, 2, 3}) {
                JsonArray domains = new JsonArray();
                domains.add(o("domainName", c.host));
                pools.add(o("useType", useType, "domainNameList", domains));
            }
            return Reply.ok(pools);
        });
        routes.put("/user/api/wz/s/k", c -> Reply.ok(new JsonPrimitive(Crypto.base64(rsa.getPublic().getEncoded()))));
        routes.put("/user/api/wz/s/d", c -> {
            String[] pair = dayPair(0);
            return Reply.ok(o("setyKy", Crypto.rsaEncrypt(pair[0], rsa.getPrivate()), "setyVi", Crypto.rsaEncrypt(pair[1], rsa.getPrivate())));
        });
        routes.put("/ad/api/wz/pad/capt/check", c -> Reply.ok(o("sign", Crypto.hash("MD5", c.deviceId + System.nanoTime()))));
    }

    // ---- device, token, account

    private void addUserRoutes() {
        routes.put("/user/api/wz/user/device", c -> {
            String id = c.str("deviceId");
            if (id.isEmpty()) {
                id = "D" + Crypto.hash("MD5", c.str("androidId") + "|" + c.str("oaid") + "|" + c.str("imei") + "|"
                        + c.str("brand") + "|" + c.str("model")).substring(0, 15).toUpperCase();
            }
            return Reply.ok(o("deviceId", id));
        });
        routes.put("/user/api/wz/user/activity", c -> {
            if (c.deviceId.isEmpty()) {
                return Reply.fail("400001", "设备号为空");
            }
            return Reply.ok(o("hzToken", deviceUser(c.deviceId).token));
        });
        routes.put("/user/api/wz/user/user-info", c -> Reply.ok(mineInfo(user(c))));
        routes.put("/user/api/wz/user/check", c -> {
            User u = user(c);
            return Reply.ok(o("mobileBind", u.mobile.isEmpty() ? 0 : 1, "wxBind", u.wxBind));
        });
        routes.put("/user/api/wz/user/checkDevNum", c -> {
            User u = user(c);
            u.devices.add(c.deviceId);
            int max = data.get("maxDevices").getAsInt();
            if (u.devices.size() > max) {
                return Reply.fail("400032", "该账号登录设备已达上限(" + max + "台)，继续登录将退出最早登录的设备");
            }
            return Reply.ok(null);
        });
        routes.put("/user/api/wz/user/maxNumLogin", c -> {
            User u = user(c);
            if (c.num("maxNumLoginType", 1) == 1) {
                int max = data.get("maxDevices").getAsInt();
                while (u.devices.size() > max) {
                    String oldest = u.devices.iterator().next();
                    u.devices.remove(oldest);
                    if (byDevice.get(oldest) == u && !oldest.equals(c.deviceId)) {
                        byDevice.remove(oldest);
                    }
                }
            }
            return Reply.ok(o("hzToken", u.token));
        });
        routes.put("/user/api/wz/user/sendcode", c -> {
            String mobile = c.str("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return Reply.fail("400020", "请输入正确的手机号");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            long expires = System.currentTimeMillis() + data.get("smsCodeMinutes").getAsLong() * 60000;
            smsCodes.put(mobile, new String[]{code, String.valueOf(expires)});
            System.out.println("[stub-server] SMS code for " + mobile + ": " + code);
            return Reply.ok(null);
        });
        routes.put("/user/api/wz/user/sms-register", c -> {
            User u = user(c);
            String mobile = c.str("mobile");
            String[] sent = smsCodes.get(mobile);
            if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
                return Reply.fail("400021", "验证码已失效，请重新获取");
            }
            if (!sent[0].equals(c.str("code"))) {
                return Reply.fail("400022", "验证码错误");
            }
            smsCodes.remove(mobile);
            return Reply.ok(o("hzToken", logIn(c, u, mobile).token));
        });
        // the carrier's answer for a one-key token: the SIM's number, "oneKeyMobile" of data.json
        routes.put("/user/api/wz/user/onekey-register", c -> {
            User u = user(c);
            if (c.str("token").isEmpty()) {
                return Reply.fail("400023", "一键登录失败，请使用短信验证码登录");
            }
            return Reply.ok(o("hzToken", logIn(c, u, data.get("oneKeyMobile").getAsString()).token));
        });
        routes.put("/user/api/wz/user/logout", c -> {
            User u = user(c);
            u.devices.remove(c.deviceId);
            byDevice.remove(c.deviceId);
            return Reply.ok(o("hzToken", deviceUser(c.deviceId).token));
        });
        routes.put("/user/api/wz/user/update-info", c -> {
            User u = user(c);
            if (!c.str("updateNickName").isEmpty()) {
                u.nickName = c.str("updateNickName");
            }
            if (!c.str("updateAvatar").isEmpty()) {
                u.avatar = c.str("updateAvatar");
            }
            return Reply.ok(null);
        });
        // a picture (avatar, group welcome, team message): kept here and answered with its address
        routes.put("/app/api/wz/multiFission/file/upload/image", c -> {
            User u = user(c);
            if (c.file == null || c.file.length == 0) {
                return Reply.fail("400029", "图片为空");
            }
            String fileName = c.str("fileName");
            String name = u.memberId + "-" + (images.size() + 1) + fileName.substring(Math.max(0, fileName.lastIndexOf('.')));
            images.put(name, c.file);
            return Reply.ok(o("filePath", c.host + "/images/" + name));
        });
    }

    /** The member with this mobile, else u taking the mobile; the request's device now logs in as that member. */
    private User logIn(Call c, User u, String mobile) {
        User owner = null;
        for (User other : users) {
            if (mobile.equals(other.mobile)) {
                owner = other;
            }
        }
        if (owner == null) {
            u.mobile = mobile;
            owner = u;
        }
        if (!c.deviceId.isEmpty()) {
            byDevice.put(c.deviceId, owner);
            owner.devices.add(c.deviceId);
        }
        return owner;
    }

    User user(Call c) {
        User u = byToken.get(c.token);
        if (u != null) {
            return u;
        }
        if (c.deviceId.isEmpty()) {
            throw new NoUser();
        }
        return deviceUser(c.deviceId);
    }

    private User deviceUser(String deviceId) {
        User u = byDevice.get(deviceId);
        if (u != null) {
            return u;
        }
        JsonObject template = data.getAsJsonObject("newUser");
        u = new User(String.valueOf(nextMemberId++));
        u.token = Crypto.hash("MD5", u.memberId + deviceId + random.nextLong());
        u.nickName = String.format(template.get("nickName").getAsString(), u.memberId);
        u.avatar = template.get("avatar").getAsString();
        u.wxBind = template.get("wxBind").getAsInt();
        u.wxAuthStatus = template.get("wxAuthStatus").getAsInt();
        u.alipayAccount = template.get("alipayAccount").getAsString();
        u.returning = template.get("daysAway").getAsInt() >= data.getAsJsonObject("inviteTeam").get("returnUserDay").getAsInt();
        u.returnSince = System.currentTimeMillis();
        u.devices.add(deviceId);
        users.add(u);
        byToken.put(u.token, u);
        byDevice.put(deviceId, u);
        BigDecimal welcome = money(template.get("welcomeAmount").getAsString());
        if (welcome.signum() > 0) {
            credit(u, welcome, template.get("welcomeTitle").getAsString(), template.get("welcomeTitle").getAsString());
        }
        return u;
    }

    private JsonObject mineInfo(User u) {
        JsonObject template = data.getAsJsonObject("newUser");
        return o("memberId", u.memberId, "userId", u.memberId, "showUserId", u.memberId, "devId", deviceOf(u),
                "serviceType", template.get("serviceType").getAsString(), "nickName", u.nickName, "appNickName", u.nickName,
                "userName", u.nickName, "avatar", u.avatar, "mobile", u.mobile, "mobileDesensitize", mask(u.mobile),
                "gender", 0, "age", 0, "amount", u.amount, "showAmount", show(u.amount), "gold", 0, "showGold", "0",
                "withdrawAmount", u.withdrawn, "showWithdrawAmount", show(u.withdrawn), "exchangeGold", 0, "showExchangeGold", "0",
                "exchangeRule", "", "masterId", "", "wxBind", u.wxBind, "alipayBind", u.alipayAccount.isEmpty() && u.aliAuthCode.isEmpty() ? 0 : 1,
                "showTodayRewardGold", "0", "checkAmount", 0, "pendingAmount", 0, "wxAuthStatus", u.wxAuthStatus,
                "isJoinShow", template.get("isJoinShow").getAsInt(), "accountInfo", "", "isNeedGuide", u.guided ? 0 : template.get("isNeedGuide").getAsInt(),
                "isNewUser", u.funds.size() <= 1 ? 1 : 0, "grade", 1, "isImBlack", 0, "aliUserId", "", "unionId", "", "userSig", Im.sign(data, u),
                "reward", u.taskEarned, "platTotalReward", u.taskEarned, "totalReward", u.taskEarned,
                "userLevelName", template.get("userLevelName").getAsString(), "levelDesc", template.get("levelDesc").getAsString(),
                "isInviteSharePopUp", 0, "isInviteShareContent", "", "chUuid", "", "extUuid", "");
    }

    private String deviceOf(User u) {
        return u.devices.isEmpty() ? "" : u.devices.iterator().next();
    }

    // ---- configuration with per-request parts

    private void addConfigRoutes() {
        routes.put("/app/api/wz/app/version/check", c -> {
            JsonObject version = data.getAsJsonObject("version").deepCopy();
            long current = c.num("appVersionCode", 0);
            version.addProperty("isUpdate", version.get("versionCode").getAsLong() > current ? 1 : 0);
            return Reply.ok(version);
        });
        routes.put("/app/api/notice/index", c -> Reply.ok(data.getAsJsonObject("notices").get(c.str("noticeMode"))));
        routes.put("/user/api/wz/cs/new/customer/cfg", c -> {
            JsonObject services = data.getAsJsonObject("customerService");
            JsonElement service = services.get(c.str("type"));
            return Reply.ok((service != null && service.isJsonObject() ? service : services.get("default")).deepCopy());
        });
        routes.put("/user/api/wz/cs/new/customer/receive-joinReward", c -> {
            User u = user(c);
            JsonObject services = data.getAsJsonObject("customerService");
            if (!services.get("joinCheckCode").getAsString().equals(c.str("joinCheckCode"))) {
                return Reply.fail("400030", "验证码错误");
            }
            BigDecimal reward = money(services.get("joinReward").getAsString());
            if (u.joinRewarded) {
                return Reply.ok(o("receiveStatus", 0, "receiveTitle", "已领取过入群奖励", "rewardAmount", show(reward)));
            }
            u.joinRewarded = true;
            credit(u, reward, "入群奖励", "加入群聊奖励");
            return Reply.ok(o("receiveStatus", 1, "receiveTitle", "领取成功", "rewardAmount", show(reward)));
        });
        routes.put("/app/api/jw/school/homePage", c -> {
            JsonArray tabs = new JsonArray();
            for (JsonElement tab : data.getAsJsonObject("school").getAsJsonArray("tabs")) {
                JsonObject copy = tab.getAsJsonObject().deepCopy();
                copy.addProperty("selected", tabs.size() == 0);
                tabs.add(copy);
            }
            return Reply.ok(o("data", tabs));
        });
        routes.put("/app/api/jw/school/list", c -> {
            JsonArray lessons = new JsonArray();
            for (JsonElement lesson : data.getAsJsonObject("school").getAsJsonArray("lessons")) {
                JsonObject copy = lesson.getAsJsonObject().deepCopy();
                if (copy.get("classId").getAsLong() == c.num("classId", -1)) {
                    long id = copy.get("id").getAsLong();
                    copy.addProperty("beginNum", copy.get("beginNum").getAsInt() + lessonViews.getOrDefault(id, 0));
                    copy.remove("classId");
                    if (copy.get("jumpLink").getAsString().startsWith("/")) {
                        copy.addProperty("jumpLink", c.host + copy.get("jumpLink").getAsString()); // a page of this server
                    }
                    lessons.add(copy);
                }
            }
            return Reply.ok(o("data", lessons));
        });
        routes.put("/app/api/jw/school/click", c -> {
            lessonViews.merge(c.num("tutorialId", 0), 1, Integer::sum);
            return Reply.ok(null);
        });
    }

    // ---- step tasks, their rewards and achievements

    private void addTaskRoutes() {
        routes.put("/user/api/jw/task/query", c -> {
            User u = user(c);
            rollDay(u);
            // the activation offered once the day's rounds are done opens one more round, the first time only
            if (c.num("isActivateFirstButton", 0) == 1 && doneToday(u) && !u.activated) {
                u.activated = true;
                u.bonusRounds++;
            }
            return Reply.ok(taskMain(u));
        });
        // the exit dialog's tip: balance, today's earnings and what the running (1) or next (2) round pays
        routes.put("/app/api/wz/app/app_logout", c -> {
            User u = user(c);
            rollDay(u);
            return Reply.ok(o("availableAmount", show(u.amount), "toDayRewardAmount", show(u.todayReward),
                    "taskStatus", u.runningStep > 0 ? 1 : 2, "taskReward", show(roundReward(u))));
        });
        routes.put("/user/api/jw/task/taskProcessDetail", c -> {
            User u = user(c);
            rollDay(u);
            // once the day's rounds are done, each watched speed-up (processSource 1) brings the next round closer
            boolean sped = doneToday(u) && c.num("processSource", 0) == 1;
            u.speedUps += sped ? 1 : 0;
            double accelerated = Math.min(100, u.speedUps * task().get("speedUpProgress").getAsDouble());
            if (accelerated >= 100) {
                u.bonusRounds++;
                u.speedUps = 0;
            }
            // a speed-up that leaves the round closed suggests learning how to earn: once a day, the first time as the first tip
            boolean tip = sped && doneToday(u) && !u.tipDay.equals(u.day);
            boolean firstTip = tip && u.tipDay.isEmpty();
            u.tipDay = tip ? u.day : u.tipDay;
            JsonObject task = taskMain(u);
            int steps = task.get("subTaskNum").getAsInt();
            task.addProperty("taskStepStatus", u.runningStep == steps ? 2 : 1);
            task.addProperty("taskStatus", task.get("behaviorType").getAsInt() == 1 ? 1 : 2);
            task.addProperty("taskLimitStatus", 1);
            task.addProperty("currentProgress", doneToday(u) ? accelerated : u.runningStep * 100.0 / steps);
            task.addProperty("accelerateProgress", accelerated);
            task.addProperty("isActivateFirst", doneToday(u) && !u.activated ? 1 : 0);
            task.addProperty("isShowFirstTip", firstTip ? 1 : 0);
            task.addProperty("isShowAgainTip", tip && !firstTip ? 1 : 0);
            return Reply.ok(task);
        });
        routes.put("/user/api/jw/task/updateTaskProcess", c -> {
            User u = user(c);
            rollDay(u);
            int steps = task().get("subTaskNum").getAsInt();
            if (doneToday(u)) {
                return Reply.fail("200201", "今日任务已完成，明天再来吧");
            }
            long step = c.num("currentStepNum", -1);
            if (step >= 0) {
                boolean done = step == u.runningStep && u.runningStep < steps;
                if (done) {
                    u.runningStep++;
                }
                return Reply.ok(taskProcess(u, false, done, 0));
            }
            if (u.runningStep < steps) {
                return Reply.fail("200202", "任务尚未完成");
            }
            u.pendingId = nextProcessId++;
            u.pendingSign = null;
            return Reply.ok(taskProcess(u, true, true, u.pendingId));
        });
        routes.put("/app/api/wz/app/value/reward-info", c -> {
            User u = user(c);
            if (u.pendingId == 0 || u.pendingId != c.num("prepareRewardTaskProcessId", -1)) {
                return Reply.fail("200203", "奖励不存在或已领取");
            }
            u.pendingSign = Crypto.hash("MD5", u.token + u.pendingId + random.nextLong());
            return Reply.ok(o("rewardSign", u.pendingSign));
        });
        routes.put("/app/api/wz/app/value/get-reward", c -> {
            User u = user(c);
            if (u.pendingId == 0 || u.pendingId != c.num("prepareRewardTaskProcessId", -1)
                    || u.pendingSign == null || !u.pendingSign.equals(c.str("rewardSign"))) {
                return Reply.fail("200203", "奖励不存在或已领取");
            }
            rollDay(u);
            BigDecimal reward = roundReward(u);
            boolean before = hasClaimableAchievement(u);
            credit(u, reward, task().get("title").getAsString(), "完成第" + (u.roundsToday + 1) + "轮任务");
            u.taskEarned = u.taskEarned.add(reward);
            u.todayReward = u.todayReward.add(reward);
            u.roundsToday++;
            u.runningStep = 0;
            u.roundWon = BigDecimal.ZERO;
            u.pendingId = 0;
            u.pendingSign = null;
            boolean achieved = !before && hasClaimableAchievement(u);
            // a returning user's reward once the rounds it asks for are done
            JsonObject back = task().getAsJsonObject("returnUser");
            boolean pending = returnPending(u);
            u.returnRounds += pending ? 1 : 0;
            boolean returned = pending && u.returnRounds >= back.get("rounds").getAsInt();
            if (returned) {
                u.returnRewarded = true;
                credit(u, money(back.get("reward").getAsString()), "回归奖励", "回归用户完成" + u.returnRounds + "轮任务");
            }
            String until = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(u.returnSince + back.get("days").getAsLong() * DAY));
            return Reply.ok(o("amount", reward, "rewardAmount", reward, "showRewardAmount", reward, "currencyType", 2,
                    "gold", 0, "rewardGold", 0, "showRewardGold", "0", "isAchievement", achieved ? 1 : 0, "isGuide", 0,
                    "isInvitePopUp", u.roundsToday == task().get("invitePopUpRound").getAsInt() ? 1 : 0,
                    "isReturnRewardPop", returned ? 1 : 0, "returnRewardActivityTime", pending ? until : "",
                    "returnUserReward", pending ? back.get("reward").getAsDouble() : 0,
                    "againReceiveReward", returnPending(u) ? roundReward(u).doubleValue() : 0, "taskAmountReduceRateReal", 0,
                    "taskEstimateReduceRateReal", 0));
        });
        routes.put("/user/api/wz/user/fund/send/guide/reward", c -> {
            User u = user(c);
            if (u.guided) {
                return Reply.fail("200208", "新手奖励已领取");
            }
            u.guided = true;
            BigDecimal reward = money(data.getAsJsonObject("newUser").get("guideReward").getAsString());
            credit(u, reward, "新手奖励", "完成新手引导");
            return Reply.ok(o("guideAmount", show(reward)));
        });
        routes.put("/app/api/wz/task/report", c -> {
            User u = user(c);
            JsonElement reward = data.getAsJsonObject("permissionTasks").get(c.str("taskKey"));
            if (reward == null) {
                return Reply.fail("200207", "任务不存在");
            }
            if (u.permissionTasks.add(c.str("taskKey")) && money(reward.getAsString()).signum() > 0) {
                credit(u, money(reward.getAsString()), "权限任务奖励", "开启权限奖励");
            }
            return Reply.ok(null);
        });
        routes.put("/app/api/short/video/categoryList", c -> Reply.ok(o("list", data.getAsJsonObject("shortDramas").getAsJsonArray("categories").deepCopy())));
        routes.put("/app/api/short/video/detailInfoList", c -> {
            User u = user(c);
            List<JsonObject> matching = new ArrayList<>();
            String category = c.str("categoryIds");
            for (JsonElement element : data.getAsJsonObject("shortDramas").getAsJsonArray("dramas")) {
                JsonObject d = element.getAsJsonObject();
                long id = d.get("shortplay_id").getAsLong();
                if (category.isEmpty() || category.equals(d.get("category").getAsString())) {
                    matching.add(o("id", id, "shortplay_id", id, "title", d.get("title").getAsString(), "cover_image", "",
                            "index", u.dramaEpisodes.getOrDefault(id, 1), "total", d.get("total").getAsInt(), "hasAd", false));
                }
            }
            return Reply.ok(o("list", page(matching, c)));
        });
        routes.put("/app/api/short/video/report", c -> {
            User u = user(c);
            long id = c.num("shortplayId", -1);
            for (JsonElement element : data.getAsJsonObject("shortDramas").getAsJsonArray("dramas")) {
                JsonObject d = element.getAsJsonObject();
                long episode = c.num("currentCount", 0);
                if (d.get("shortplay_id").getAsLong() == id && episode >= 1 && episode <= d.get("total").getAsInt()) {
                    u.dramaEpisodes.put(id, (int) episode);
                    return Reply.ok(null);
                }
            }
            return Reply.fail("200206", "短剧不存在");
        });
        routes.put("/user/invitePdd/get/cfg", c -> {
            JsonObject share = data.getAsJsonObject("kanYiDao");
            return Reply.ok(o("isShow", share.get("isShow").getAsInt(), "shareUrl", share.get("shareUrl").getAsString() + "?memberId=" + user(c).memberId));
        });
        routes.put("/user/api/jw/task/turnTable/report", c -> {
            User u = user(c);
            BigDecimal won;
            try {
                won = u.roundWon.add(money(c.str("reportAmount").isEmpty() ? "0" : c.str("reportAmount")));
            } catch (NumberFormatException e) {
                return Reply.fail("200205", "抽奖金额有误");
            }
            if (u.runningStep == 0 || won.compareTo(u.roundWon) < 0 || won.compareTo(roundReward(u)) > 0) {
                return Reply.fail("200205", "抽奖金额有误");
            }
            u.roundWon = won;
            return Reply.ok(null);
        });
        routes.put("/user/api/jw/task/achievement/list", c -> Reply.ok(achievements(user(c))));
        routes.put("/user/api/jw/task/receive-achievement", c -> {
            User u = user(c);
            long id = c.num("taskAchievementId", -1);
            for (JsonElement element : data.getAsJsonArray("achievements")) {
                JsonObject a = element.getAsJsonObject();
                if (a.get("id").getAsLong() != id) {
                    continue;
                }
                if (u.achieved.contains(id) || u.taskEarned.compareTo(money(a.get("total").getAsString())) < 0) {
                    return Reply.fail("200204", u.achieved.contains(id) ? "该成就奖励已领取" : "成就尚未达成");
                }
                BigDecimal reward = money(a.get("reward").getAsString());
                u.achieved.add(id);
                credit(u, reward, "成就奖励", "累计赚" + show(money(a.get("total").getAsString())) + "元");
                return Reply.ok(o("receiveSataus", 1, "receiveReward", show(reward)));
            }
            return Reply.fail("200204", "成就不存在");
        });
        routes.put("/user/api/jw/task/taskAndWithdraw/list", c -> {
            JsonArray records = data.getAsJsonArray("danmu").deepCopy();
            return Reply.ok(o("devId", c.deviceId, "recordList", records));
        });
    }

    private JsonObject task() {
        return data.getAsJsonObject("task");
    }

    private void rollDay(User u) {
        String today = LocalDate.now().toString();
        if (!today.equals(u.day)) {
            u.day = today;
            u.roundsToday = 0;
            u.todayReward = BigDecimal.ZERO;
            u.speedUps = 0;
            u.bonusRounds = 0;
        }
    }

    /** The day's rounds (with those the speed-ups and the activation opened) are all done. */
    private boolean doneToday(User u) {
        return u.roundsToday >= task().get("dailyRounds").getAsInt() + u.bonusRounds;
    }

    /** A returning user whose reward is still to be earned within its days. */
    private boolean returnPending(User u) {
        JsonObject back = task().getAsJsonObject("returnUser");
        return u.returning && !u.returnRewarded && System.currentTimeMillis() < u.returnSince + back.get("days").getAsLong() * DAY;
    }

    private BigDecimal roundReward(User u) {
        JsonArray rewards = task().getAsJsonArray("rewards");
        return money(rewards.get(Math.min(u.roundsToday, rewards.size() - 1)).getAsString());
    }

    private JsonObject taskMain(User u) {
        rollDay(u);
        JsonObject t = task();
        int steps = t.get("subTaskNum").getAsInt();
        boolean doneToday = doneToday(u);
        JsonObject back = returnPending(u) ? t.getAsJsonObject("returnUser") : o("rounds", "", "reward", "");
        JsonArray list = new JsonArray();
        JsonArray templates = t.getAsJsonArray("steps");
        for (int i = 0; i < steps; i++) {
            JsonObject step = templates.get(i % templates.size()).getAsJsonObject().deepCopy();
            int status = i < u.runningStep ? 3 : i == u.runningStep ? 1 : 2;
            step.addProperty("btnStatus", u.runningStep == steps && i == steps - 1 ? 5 : status);
            step.addProperty("hasAd", false);
            list.add(step);
        }
        JsonArray conditions = new JsonArray();
        conditions.add(o("adType", 1, "watchNum", 1));
        String reward = show(roundReward(u));
        BigDecimal max = BigDecimal.ZERO;
        for (JsonElement r : t.getAsJsonArray("rewards")) {
            max = max.max(money(r.getAsString()));
        }
        return o("taskId", t.get("taskId").getAsInt(), "taskStepId", u.roundsToday + 1, "title", t.get("title").getAsString(),
                "taskDesc", t.get("taskDesc").getAsString(), "desc", t.get("desc").getAsString(), "iconPath", t.get("iconPath").getAsString(),
                "tipDesc", t.get("tipDesc").getAsString(), "behaviorType", doneToday ? 3 : 1, "compelteStyle", 1,
                "cultivationType", t.get("cultivationType").getAsInt(), "cultivationDesc", t.get("cultivationDesc").getAsString(),
                "subTaskNum", steps, "runningStep", u.runningStep, "upgradeStep", 0, "isUpgraded", 0,
                "isRequestReward", u.runningStep == steps ? 1 : 0, "basePrice", reward, "reward", reward, "rewardUpAmount", reward,
                "maxRewardAmount", max, "alreadyGetAmount", show(u.roundWon), "availableAmount", show(u.amount),
                "toDayRewardAmount", show(u.todayReward), "taskLimitDesc", "", "taskCommonCfgList", list,
                "taskConditionList", conditions, "funcList", new JsonArray(), "appType", 0, "appId", 0, "appName", "",
                "appPackageName", "", "appTaskNum", 0, "validTimeType", 0, "isRecApp", 0, "isEcpmTaskLimit", 0,
                "returnRewardRequire", back.get("rounds").getAsString(), "isHighVersionTask", 0, "taskBurialTips", "", "isProvidersLimit", 0,
                "burialRelieveTime", "", "isOpenTaskButton", 0, "isShowGiveUp", 0, "giveUpOpenReward", "",
                "isReturnUserPopUp", returnPending(u) ? 1 : 0, "returnUserReward", back.get("reward").getAsString());
    }

    private JsonObject taskProcess(User u, boolean reward, boolean done, long processId) {
        return o("reward", reward, "competeCurrentStepTask", done, "prepareRewardTaskProcessId", processId, "isUpgraded", 0,
                "upgradeAmount", "0", "subTaskNum", task().get("subTaskNum").getAsInt(), "runningStep", u.runningStep);
    }

    private boolean hasClaimableAchievement(User u) {
        for (JsonElement element : data.getAsJsonArray("achievements")) {
            JsonObject a = element.getAsJsonObject();
            if (!u.achieved.contains(a.get("id").getAsLong()) && u.taskEarned.compareTo(money(a.get("total").getAsString())) >= 0) {
                return true;
            }
        }
        return false;
    }

    /** Status 3 claimed, 2 claimable, 1 the one in progress, 0 later ones. */
    private JsonObject achievements(User u) {
        JsonArray list = new JsonArray();
        BigDecimal highest = BigDecimal.ZERO;
        JsonObject claimable = null;
        JsonObject current = null;
        for (JsonElement element : data.getAsJsonArray("achievements")) {
            JsonObject a = element.getAsJsonObject();
            long id = a.get("id").getAsLong();
            BigDecimal total = money(a.get("total").getAsString());
            BigDecimal reward = money(a.get("reward").getAsString());
            highest = highest.add(reward);
            int status;
            if (u.achieved.contains(id)) {
                status = 3;
            } else if (u.taskEarned.compareTo(total) >= 0) {
                status = 2;
            } else if (current == null) {
                status = 1;
            } else {
                status = 0;
            }
            JsonObject item = o("taskAchievementId", id, "status", status, "fixedRewardAmount", show(reward),
                    "rewardAmount", u.taskEarned.min(total), "totalRewardAmount", total, "hasAd", false);
            if (status == 2 && claimable == null) {
                claimable = item;
            }
            if (status == 1) {
                current = item;
            }
            list.add(item);
        }
        int scene = list.size() == 0 ? 0 : claimable != null ? 2 : current != null ? 1 : 3;
        JsonObject shown = claimable != null ? claimable : current;
        String earnAgain = current == null ? "0.00" : show(current.get("totalRewardAmount").getAsBigDecimal().subtract(u.taskEarned));
        return o("currentTotalReward", show(u.taskEarned), "highestAmount", show(highest), "sceneStatus", scene,
                "earnAgainAmount", earnAgain, "receiveAmount", shown == null ? "0.00" : shown.get("fixedRewardAmount").getAsString(),
                "list", list);
    }

    // ---- balance, withdrawals, fund records

    private void addMoneyRoutes() {
        routes.put("/app/api/wz/app/withdraw/cfg", c -> {
            User u = user(c);
            JsonObject w = data.getAsJsonObject("withdraw");
            JsonArray grades = new JsonArray();
            for (JsonElement element : w.getAsJsonArray("grades")) {
                JsonObject g = element.getAsJsonObject();
                grades.add(o("withdrawId", g.get("withdrawId").getAsInt(), "amount", money(g.get("amount").getAsString()),
                        "name", g.get("name").getAsString(), "desc", g.get("desc").getAsString(), "remark", g.get("remark").getAsString(),
                        "isAssign", 1, "isSelect", false, "funcType", 0, "funcOpt", "", "funcParam", "", "isNeedCheck", 0, "targetAppId", 0));
                for (String key : new String[]{"isAssign", "appNodeType", "targetAppName"}) { // a grade paid out through another app
                    if (g.has(key)) {
                        grades.get(grades.size() - 1).getAsJsonObject().add(key, g.get(key));
                    }
                }
            }
            return Reply.ok(o("rule", w.get("rule").getAsString(), "schemeId", w.get("schemeId").getAsInt(),
                    "alipayAccount", u.alipayAccount, "name", "", "identity", "", "mobile", u.mobile,
                    "isShowRedPacket", w.get("isShowRedPacket").getAsInt(), "isShowAlipay", w.get("isShowAlipay").getAsInt(),
                    "redPacketCheckAmount", 0, "redPacketPaddingAmount", 0, "redPacketAvailableAmount", 0, "aliFee", 0,
                    "commission", w.get("commission").getAsDouble(), "wechatCommissionRate", w.get("wechatCommissionRate").getAsDouble(),
                    "singleFeeAmount", w.get("singleFeeAmount").getAsDouble(), "aliIsNeedAuth", w.get("aliIsNeedAuth").getAsInt(),
                    "wxBind", u.wxBind, "wxMobile", u.mobile, "wxAuthStatus", u.wxAuthStatus, "wxIdCard", "", "wxName", "",
                    "wxIsNeedAuth", w.get("wxIsNeedAuth").getAsInt(), "aliAuthStatus", 0, "wxFee", 0, "list", grades));
        });
        routes.put("/user/api/wz/user/withdraw/apply", c -> {
            User u = user(c);
            JsonObject w = data.getAsJsonObject("withdraw");
            long id = c.num("withdrawId", -1);
            long style = c.num("withdrawStyle", 1);
            JsonObject grade = null;
            for (JsonElement element : w.getAsJsonArray("grades")) {
                if (element.getAsJsonObject().get("withdrawId").getAsLong() == id) {
                    grade = element.getAsJsonObject();
                }
            }
            if (grade == null) {
                return Reply.fail("200097", "提现档位不存在");
            }
            if (c.num("walletType", 1) != 1) {
                return Reply.fail("200097", "该钱包暂不支持提现");
            }
            int limit = grade.get("limit").getAsInt();
            if (limit > 0 && u.gradeUses.getOrDefault(id, 0) >= limit) {
                return Reply.fail("200081", "该档位已申请过提现，请选择其他档位");
            }
            if (style == 1 && u.wxBind != 1) {
                return Reply.fail("200100", "请先绑定微信");
            }
            if (style == 4 && u.alipayAccount.isEmpty()) {
                return Reply.fail("200090", "请先完善支付宝收款信息");
            }
            if (style != 1 && style != 4) {
                return Reply.fail("200097", "不支持该提现方式");
            }
            BigDecimal amount = money(grade.get("amount").getAsString());
            if (u.amount.compareTo(amount) < 0) {
                return Reply.fail("200097", "余额不足");
            }
            u.amount = u.amount.subtract(amount);
            u.withdrawn = u.withdrawn.add(amount);
            u.gradeUses.merge(id, 1, Integer::sum);
            String channel = style == 1 ? "微信" : "支付宝";
            long now = System.currentTimeMillis();
            u.withdrawals.add(0, o("appId", 0, "walletType", 1, "amount", amount, "actualAmount", show(amount), "fee", 0,
                    "showAmount", show(amount), "status", 2, "openlink", "", "appName", w.get("appName").getAsString() + "到" + channel,
                    "iconPath", "", "desc", "", "createTime", now, "isWxAuthFail", 0, "hasAd", false));
            u.funds.add(0, fund(now, "提现", "提现到" + channel, amount, 2));
            return Reply.ok(o("amount", amount, "showAmount", show(amount), "fee", "0", "feeRate", 0, "openlink", "",
                    "rewardType", 1, "gold", 0, "showGold", "0", "isNeedCheck", 0));
        });
        routes.put("/user/api/wz/user/withdraw/list", c -> {
            User u = user(c);
            long wallet = c.num("walletType", 0);
            if (wallet < 0 || wallet > 3) {
                return Reply.fail("400060", "钱包类型错误");
            }
            List<JsonObject> matching = new ArrayList<>();
            for (JsonObject record : u.withdrawals) {
                if (wallet == 0 || record.get("walletType").getAsLong() == wallet) {
                    matching.add(record);
                }
            }
            return Reply.ok(o("total", matching.size(), "totalWithdrawAmount", u.withdrawn, "showTotalWithdrawAmount", show(u.withdrawn),
                    "showAuditedAmountTotal", "0.00", "list", page(matching, c)));
        });
        routes.put("/user/api/wz/user/fund/list", c -> {
            User u = user(c);
            long fundType = c.num("fundType", 0);
            if (fundType < 0 || fundType > 2) {
                return Reply.fail("400061", "流水类型错误");
            }
            long group = c.num("groupType", 0);
            long since = group == 1 ? System.currentTimeMillis() - 7 * DAY : group == 2 ? System.currentTimeMillis() - 30 * DAY : 0;
            List<JsonObject> matching = new ArrayList<>();
            BigDecimal income = BigDecimal.ZERO;
            BigDecimal expend = BigDecimal.ZERO;
            for (JsonObject record : u.funds) {
                if (record.get("createTime").getAsLong() < since) {
                    continue;
                }
                BigDecimal amount = record.get("amount").getAsBigDecimal();
                if (record.get("fundType").getAsInt() == 1) {
                    income = income.add(amount);
                } else {
                    expend = expend.add(amount);
                }
                if (fundType == 0 || record.get("fundType").getAsLong() == fundType) {
                    matching.add(record);
                }
            }
            return Reply.ok(o("total", matching.size(), "totalIncomeAmount", income, "incomeAmount", show(income),
                    "expendAmount", show(expend), "list", page(matching, c)));
        });
    }

    private void credit(User u, BigDecimal amount, String title, String desc) {
        u.amount = u.amount.add(amount);
        u.funds.add(0, fund(System.currentTimeMillis(), title, desc, amount, 1));
    }

    JsonObject fund(long time, String title, String desc, BigDecimal amount, int fundType) {
        return o("createTime", time, "createDateText", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)),
                "title", title, "desc", desc, "appName", title, "iconPath", "", "gold", 0, "showGold", "0", "amount", amount,
                "showAmount", show(amount), "walletType", 1, "fundType", fundType, "currencyType", 2, "hasAd", false);
    }

    // ---- platform and team messages

    private void addMessageRoutes() {
        routes.put("/app/api/notice/get/record/msg", c -> {
            User u = user(c);
            long type = c.num("recordType", 0);
            List<JsonObject> matching = new ArrayList<>();
            int unreadPlatform = 0;
            int unreadTeam = 0;
            for (JsonElement element : data.getAsJsonArray("messages")) {
                JsonObject message = message(u, element.getAsJsonObject());
                boolean unread = message.get("readStatus").getAsInt() == 0;
                if (message.get("msgType").getAsInt() == 1) {
                    unreadPlatform += unread ? 1 : 0;
                } else {
                    unreadTeam += unread ? 1 : 0;
                }
                if (type == 0 || message.get("msgType").getAsLong() == type) {
                    matching.add(message);
                }
            }
            return Reply.ok(o("total", matching.size(), "unReadAllNum", unreadPlatform + unreadTeam, "unReadPlatformNum", unreadPlatform,
                    "unReadTeamNum", unreadTeam, "list", page(matching, c)));
        });
        routes.put("/app/api/notice/get/record/detail", c -> {
            JsonObject found = findMessage(c.num("id", -1));
            return found == null ? Reply.fail("400040", "消息不存在") : Reply.ok(message(user(c), found));
        });
        routes.put("/app/api/notice/report/read", c -> {
            User u = user(c);
            long id = c.num("id", -1);
            if (findMessage(id) == null) {
                return Reply.fail("400040", "消息不存在");
            }
            u.read.add(id);
            return Reply.ok(null);
        });
    }

    /** The platform notices (recordType 1) as the IM page's system messages. */
    private void addSystemMessageRoutes() {
        routes.put("/user/api/im/user/system-message", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("messages")) {
                if (element.getAsJsonObject().get("recordType").getAsInt() == 1) {
                    list.add(systemMessage(element.getAsJsonObject()));
                }
            }
            return Reply.ok(o("list", page(list, c)));
        });
        routes.put("/user/api/im/user/system-message-detail", c -> {
            JsonObject found = findMessage(c.num("id", -1));
            return found == null ? Reply.fail("400040", "消息不存在") : Reply.ok(systemMessage(found));
        });
    }

    private JsonObject systemMessage(JsonObject m) {
        long time = startTime - m.get("daysAgo").getAsLong() * DAY;
        return o("id", String.valueOf(m.get("id").getAsLong()), "articleCover", m.get("imgUrl").getAsString(),
                "createDateStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)), "messageClass", 1,
                "messageContent", m.get("content").getAsString(), "messageSubtitle", m.get("content").getAsString(),
                "messageTitle", m.get("title").getAsString(), "sendIcon", "");
    }

    private JsonObject findMessage(long id) {
        for (JsonElement element : data.getAsJsonArray("messages")) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject message(User u, JsonObject m) {
        long id = m.get("id").getAsLong();
        long time = startTime - m.get("daysAgo").getAsLong() * DAY;
        return o("id", id, "msgId", id, "title", m.get("title").getAsString(), "content", m.get("content").getAsString(),
                "imgUrl", m.get("imgUrl").getAsString(), "msgType", m.get("recordType").getAsInt(), "msgModule", m.get("recordType").getAsInt(),
                "readStatus", u.read.contains(id) ? 1 : 0, "createTime", time,
                "createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)), "updateTime", "",
                "nickName", "官方", "avatar", "", "pushStatus", 1, "hasAd", false);
    }

    // ---- helpers

    /** pageNum from 1 and pageSize; pageSize 0 gives no items (count only). */
    static JsonArray page(List<JsonObject> items, Call c) {
        long size = c.num("pageSize", 20);
        long from = (Math.max(c.num("pageNum", 1), 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (long i = from; i < Math.min(items.size(), from + size); i++) {
            out.add(items.get((int) i));
        }
        return out;
    }

    static BigDecimal money(String value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP);
    }

    static String show(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    /** Text of a JSON value; "" for none or for objects and arrays. */
    static String text(JsonElement element) {
        return element == null || !element.isJsonPrimitive() ? "" : element.getAsString();
    }

    static JsonObject o(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) {
                object.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                object.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                object.addProperty(key, (Boolean) value);
            } else if (value == null) {
                object.add(key, JsonNull.INSTANCE);
            } else {
                object.addProperty(key, value.toString());
            }
        }
        return object;
    }
}
