// Part of the stand-in for the app's backend (see StubServer): its request body and encrypted reply.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Map;

/**
 * The kinds of POST the app makes, told apart by the body (uploads by their content type):
 * <ul>
 * <li>Retrofit services (body has sign/appKey): plain common params + "data" = AES of the JSON
 * payload (skType 1: ECB with the fixed http key; 2: CBC with the per-day key/IV from /s/k + /s/d)
 * + timestamp + sign (MD5 of appId, cid, deviceId, hzToken, payload, timestamp). Reply
 * {error, errCode, msg, timestamp, security:true, obj}; obj is encrypted with the day pair when the
 * request used it and obj is a JSON object (the app checks the decrypted text is an object and
 * otherwise falls back to the fixed key), else with the fixed http key.</li>
 * <li>BaseRequest posts (body has "data" only): "data" = AES/ECB with the fixed AES key; the reply obj
 * is encrypted the same way.</li>
 * <li>Plain posts (the device check): plain JSON in, obj as plain JSON text out.</li>
 * <li>Retrofit multipart uploads (a log, a picture): the file's part in, obj encrypted as for the services.</li>
 * </ul>
 * The GETs are the domain probe /app/api/wz/connect/cfg, the app downloads under /files/, the H5 pages under /h5/,
 * the pictures under /images/ and the e-contract signing page under /fdd/sign/. Posts under /risk/ are the risk SDK's.
 */
final class Protocol {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final boolean VERBOSE = Boolean.getBoolean("wz.server.verbose");

    private final Backend backend;

    Protocol(Backend backend) {
        this.backend = backend;
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("/risk/")) {
                // The risk SDK's server: every call is accepted with no payload. Its success code is
                // one of the app's hidden strings, which are empty in this build.
                JsonObject reply = new JsonObject();
                reply.addProperty("code", "");
                reply.addProperty("msg", "");
                send(exchange, 200, reply);
                return;
            }
            if (path.startsWith("/fdd/sign/")) {
                // The e-contract signing page the app opens in the browser: visiting it signs the task.
                Backend.Call call = new Backend.Call("/fdd/sign");
                call.p.addProperty("taskId", path.substring("/fdd/sign/".length()));
                send(exchange, 200, envelope(backend.handle(call)));
                return;
            }
            byte[] file = path.startsWith("/files/") ? Social.file(path) : null;
            if (file != null) {
                // Downloads of the apps to try: the whole file (a resumed download starts again).
                send(exchange, "application/vnd.android.package-archive", file);
                return;
            }
            byte[] page = path.startsWith("/h5/") ? Accounts.page(path) : null;
            if (page != null) {
                // The H5 pages the app's web views open.
                send(exchange, "text/html;charset=utf-8", page);
                return;
            }
            byte[] image = path.startsWith("/images/") ? backend.image(path.substring("/images/".length())) : null;
            if (image != null) {
                // The pictures the app uploaded and the ones shipped with the data.
                String type = URLConnection.guessContentTypeFromName(path);
                send(exchange, type != null ? type : "application/octet-stream", image);
                return;
            }
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                boolean probe = "/app/api/wz/connect/cfg".equals(path);
                JsonObject reply = envelope(probe ? Backend.Reply.ok(null) : Backend.Reply.fail("404", "未知接口: " + path));
                send(exchange, probe ? 200 : 404, reply);
                return;
            }
            String upload = "/user/api/file/log/upload/";
            Backend.Call call = new Backend.Call(path.startsWith(upload) ? upload.substring(0, upload.length() - 1) : path);
            Backend.Reply reply = read(call, exchange, new String(body, UTF_8));
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                // A Retrofit multipart upload (a log, a picture): the file's name, size and bytes from its part;
                // the reply is encrypted as for the service's other calls.
                String text = new String(body, Charset.forName("ISO-8859-1"));
                int name = text.indexOf("filename=\"") + 10;
                int start = text.indexOf("\r\n\r\n", name) + 4;
                call.file = name < 10 ? new byte[0] : Arrays.copyOfRange(body, start, Math.max(start, text.lastIndexOf("\r\n--")));
                call.p.addProperty("fileName", name < 10 ? "" : text.substring(name, text.indexOf('"', name)));
                call.p.addProperty("size", call.file.length);
                call.retrofit = true;
                call.plain = false;
                call.dayPair = call.skType == 2 ? backend.dayPair(0) : null;
            }
            if (path.startsWith(upload)) {
                // A log upload names the device in its path.
                call.p.addProperty("devId", path.substring(upload.length()));
            }
            if (reply == null) {
                reply = backend.handle(call);
            }
            if (VERBOSE || reply.error) {
                System.out.println("[stub-server] POST " + path + " -> " + (reply.error ? reply.code + " " + reply.msg : "ok"));
            }
            send(exchange, 200, reply(call, reply));
        } catch (Throwable t) {
            t.printStackTrace();
            send(exchange, 200, envelope(Backend.Reply.fail("500", "服务器内部错误")));
        }
    }

    /** Fills the call from the body and headers; returns a reply when the request can't be read. */
    private Backend.Reply read(Backend.Call call, HttpExchange exchange, String text) {
        JsonObject plain = parseObject(text);
        if (plain == null) {
            plain = new JsonObject();
        }
        call.retrofit = plain.has("sign") || plain.has("appKey");
        call.plain = !call.retrofit && !plain.has("data");
        call.skType = intOf(plain.get("skType"), intOf(header(exchange, "skType"), 1));
        for (Map.Entry<String, JsonElement> entry : plain.entrySet()) {
            if (!"data".equals(entry.getKey())) {
                call.p.add(entry.getKey(), entry.getValue());
            }
        }
        String data = Backend.text(plain.get("data"));
        if (!data.isEmpty()) {
            String json = decrypt(call, data);
            JsonObject payload = parseObject(json);
            if (payload == null) {
                return Backend.Reply.fail("100002", "数据解密失败");
            }
            if (call.retrofit && backend.checkSign() && !signOk(plain, payload, json)) {
                return Backend.Reply.fail("100003", "签名校验失败");
            }
            for (Map.Entry<String, JsonElement> entry : payload.entrySet()) {
                call.p.add(entry.getKey(), entry.getValue());
            }
        }
        call.deviceId = first(Backend.text(plain.get("deviceId")), call.str("deviceId"), header(exchange, "deviceId"));
        call.token = first(call.str("hzToken"), header(exchange, "hzToken"), "");
        String host = exchange.getRequestHeaders().getFirst("Host");
        call.host = "http://" + (host != null ? host : "localhost:" + exchange.getLocalAddress().getPort());
        return null;
    }

    private String decrypt(Backend.Call call, String data) {
        if (call.retrofit && call.skType == 2) {
            for (int daysBack = 0; daysBack <= 1; daysBack++) {
                String[] pair = backend.dayPair(daysBack);
                String json = Crypto.decrypt(data, pair[0], pair[1]);
                if (parseObject(json) != null) {
                    call.dayPair = pair;
                    return json;
                }
            }
        }
        String first = call.retrofit ? backend.httpKey() : backend.aesKey();
        String second = call.retrofit ? backend.aesKey() : backend.httpKey();
        String json = Crypto.decrypt(data, first, null);
        return parseObject(json) != null ? json : Crypto.decrypt(data, second, null);
    }

    private static boolean signOk(JsonObject plain, JsonObject payload, String json) {
        String expected = Crypto.hash("MD5", textOrNull(payload.get("appId")) + textOrNull(payload.get("cid"))
                + textOrNull(plain.get("deviceId")) + textOrNull(payload.get("hzToken")) + json + textOrNull(plain.get("timestamp")));
        return expected.equalsIgnoreCase(Backend.text(plain.get("sign")));
    }

    private JsonObject reply(Backend.Call call, Backend.Reply reply) {
        JsonObject envelope = envelope(reply);
        if (reply.obj == null || reply.obj.isJsonNull()) {
            return envelope;
        }
        String text = reply.obj.isJsonPrimitive() ? reply.obj.getAsString() : reply.obj.toString();
        if (call.plain) {
            envelope.addProperty("obj", text);
        } else if (!call.retrofit) {
            envelope.addProperty("obj", Crypto.encrypt(text, backend.aesKey(), null));
        } else if (call.dayPair != null && reply.obj.isJsonObject()) {
            envelope.addProperty("obj", Crypto.encrypt(text, call.dayPair[0], call.dayPair[1]));
        } else {
            envelope.addProperty("obj", Crypto.encrypt(text, backend.httpKey(), null));
        }
        return envelope;
    }

    private static JsonObject envelope(Backend.Reply reply) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("error", reply.error);
        envelope.addProperty("errCode", reply.code);
        envelope.addProperty("msg", reply.msg);
        envelope.addProperty("timestamp", System.currentTimeMillis());
        envelope.addProperty("security", true);
        return envelope;
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static void send(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        byte[] bytes = reply.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static JsonObject parseObject(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    /** The value as the app's StringBuilder appends it: a missing value is "null". */
    private static String textOrNull(JsonElement element) {
        return element == null || element.isJsonNull() ? "null" : Backend.text(element);
    }

    private static int intOf(Object value, int fallback) {
        try {
            String text = value instanceof JsonElement ? Backend.text((JsonElement) value) : String.valueOf(value);
            return text.isEmpty() ? fallback : (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String first(String... values) {
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return "";
    }
}
