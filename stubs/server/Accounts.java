// Part of the stand-in for the app's backend (see StubServer): the account's phone, deregistration, WeChat and Alipay binding, log uploads, the study or team group and the H5 pages.
package server;

import static server.Backend.o;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * SMS codes for the account's own number (opt 3 unbind WeChat, 4 deregister) are asked for by its
 * masked or full form and go to that number; a number bound to another account can't be taken by a
 * change. A deregistration (status 2) takes the device off the account until a login to it cancels
 * it. Pages under /h5/ are the files of stubs/server/h5.
 */
final class Accounts {

    private final JsonObject data;
    private final Set<Backend.User> deregistering = new HashSet<>();
    private final Map<String, Integer> logUploads = new HashMap<>();

    Accounts(JsonObject data) {
        this.data = data;
    }

    void addRoutes(Map<String, Backend.Route> routes, Backend backend) {
        Backend.Route sendCode = routes.get("/user/api/wz/user/sendcode");
        Backend.Route logout = routes.get("/user/api/wz/user/logout");
        routes.put("/user/api/wz/user/sendcode", c -> {
            long opt = c.num("opt", 0);
            if (opt == 3 || opt == 4) {
                Backend.User u = backend.user(c);
                if (u.mobile.isEmpty() || !(c.str("mobile").equals(u.mobile) || c.str("mobile").equals(mask(u.mobile)))) {
                    return Backend.Reply.fail("400020", "请先绑定手机号");
                }
                c.p.addProperty("mobile", u.mobile);
            } else if (opt == 2 && owner(backend, c.str("mobile")) != null) {
                return Backend.Reply.fail("400024", "该手机号已绑定其他账号");
            }
            Backend.Reply sent = sendCode.run(c);
            return sent.error ? sent : Backend.Reply.ok("验证码已发送", null);
        });
        routes.put("/user/api/wz/user/change-mobile", c -> {
            Backend.User u = backend.user(c);
            String mobile = c.str("mobile");
            Backend.User owner = owner(backend, mobile);
            if (owner != null && owner != u) {
                return Backend.Reply.fail("400024", "该手机号已绑定其他账号");
            }
            if (!codeOk(backend, mobile, c.str("code"))) {
                return Backend.Reply.fail("400022", "验证码错误");
            }
            u.mobile = mobile;
            return Backend.Reply.ok(null);
        });
        routes.put("/user/api/wz/user/deregistration", c -> {
            Backend.User u = backend.user(c);
            if (u.mobile.isEmpty() || !codeOk(backend, u.mobile, c.str("smsCode"))) {
                return Backend.Reply.fail("400022", "验证码错误");
            }
            deregistering.add(u);
            return logout.run(c);
        });
        routes.put("/user/api/wz/user/status/check", c -> Backend.Reply.ok(o("status", deregistering.contains(backend.user(c)) ? 2 : 0)));
        routes.put("/user/api/wz/user/cancel-deregistration", c -> {
            deregistering.remove(backend.user(c));
            return Backend.Reply.ok(null);
        });
        routes.put("/user/api/wz/user/wx-bind", c -> {
            Backend.User u = backend.user(c);
            if (c.str("openid").isEmpty()) {
                return Backend.Reply.fail("400025", "微信授权信息缺失");
            }
            u.wxBind = 1;
            u.wxAuthStatus = 1;
            return Backend.Reply.ok(null);
        });
        routes.put("/user/api/wz/ali/receiveAuthCode", c -> {
            Backend.User u = backend.user(c);
            if (c.str("authCode").isEmpty() || c.str("aliAppPlatId").isEmpty()) {
                return Backend.Reply.fail("400029", "支付宝授权信息缺失");
            }
            u.aliAuthCode = c.str("authCode");
            return Backend.Reply.ok(null);
        });
        routes.put("/user/api/wz/wechat/unbind/check", c -> {
            Backend.User u = backend.user(c);
            return Backend.Reply.ok(u.wxBind == 1 && !u.mobile.isEmpty() ? o("mobile", u.mobile, "mobileDesensitize", mask(u.mobile)) : null);
        });
        routes.put("/user/api/wz/wechat/unbind/validatePhone", c -> {
            Backend.User u = backend.user(c);
            return codeOk(backend, u.mobile, c.str("code")) ? Backend.Reply.ok(null) : Backend.Reply.fail("400022", "验证码错误");
        });
        routes.put("/user/api/wz/wechat/unbind", c -> {
            Backend.User u = backend.user(c);
            if (u.wxBind != 1) {
                return Backend.Reply.fail("400027", "未绑定微信");
            }
            u.wxBind = 0;
            u.wxAuthStatus = 0;
            return Backend.Reply.ok(null);
        });
        routes.put("/user/api/file/log/upload", c -> {
            if (c.num("size", 0) <= 0) {
                return Backend.Reply.fail("400028", "日志文件为空");
            }
            logUploads.merge(c.str("devId"), 1, Integer::sum);
            System.out.println("[stub-server] log " + c.str("fileName") + " from " + c.str("devId") + " (" + c.str("size") + " bytes)");
            return Backend.Reply.ok(null);
        });
        routes.put("/user/api/im/user/joinGroupStudy", c -> {
            Backend.User u = backend.user(c);
            return Backend.Reply.ok(o("groupId", c.num("groupType", 1) == 2 ? Im.teamGroup(u) : Im.joinStudyGroup(data, u)));
        });
    }

    /** An H5 page of stubs/server/h5 for a GET of /h5/NAME, or null. */
    static byte[] page(String path) throws IOException {
        String name = path.substring("/h5/".length());
        File file = new File(new File(Backend.dataDir, "h5"), name);
        return name.contains("..") || !file.isFile() ? null : Files.readAllBytes(file.toPath());
    }

    private static boolean codeOk(Backend backend, String mobile, String code) {
        String sent = backend.smsCode(mobile);
        return sent != null && sent.equals(code);
    }

    private static Backend.User owner(Backend backend, String mobile) {
        for (Backend.User u : backend.users) {
            if (!mobile.isEmpty() && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    private static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }
}
