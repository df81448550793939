package com.zalvifen.wzoltr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.security.AesUtils;
import com.hz.lib.xutil.security.EncryptUtils;
import com.hz.sdk.core.Constant;
import com.hz.sdk.core.utils.SPUtils;
import com.hz.stat.api.HZReport;
import com.hz.wzsdk.common.api.BaseApi;
import com.hz.wzsdk.common.hzfinal.BaseFinalBean;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.http.BaseResultBean;
import com.hz.wzsdk.common.http.DomainManager;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Rules of the server protocol: the AES/RSA keys both sides use, the signed request body, a stat
 * body as the server reads it, the domain fallback and the day-scoped store. The domain test runs
 * first: DomainManager allows three local fallback runs per process and every App start uses one.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProtocolRulesTest {
    private static final String IP = "http://127.0.0.1:" + server.StubServer.DEFAULT_PORT;
    private static final String HOST = "http://localhost:" + server.StubServer.DEFAULT_PORT;

    private final StartFlow flow = new StartFlow();

    @BeforeClass
    public static void server() throws Exception {
        StartFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.StubServer.stop();
    }

    /** A dead domain is skipped and the first live one is used; a cached domain list is tried before apiUrl. */
    @Test
    public void deadDomainIsSkippedAndTheCachedListComesFirst() throws Exception {
        SPUtils sp = SPUtils.getInstance();
        assertTrue(flow.waitFor(() -> !sp.getString("DOMAIN_NAME", "").isEmpty(), 20000)); // the start's own check is over
        flow.pump(500);
        String dead;
        try (ServerSocket socket = new ServerSocket(0)) {
            dead = "http://127.0.0.1:" + socket.getLocalPort();
        }
        sp.put("DOMAIN_NAME", new Gson().toJson(Arrays.asList(dead, HOST)));
        assertEquals(HOST, fallBack(dead, IP));
        // the online pool, reached through the new domain, stores the merged list: wait so it can't overwrite the next case
        flow.waitFor(() -> new Gson().toJson(Arrays.asList(HOST, IP)).equals(sp.getString("DOMAIN_NAME", "")), 10000);
        flow.pump(500);
        sp.remove("DOMAIN_NAME");
        assertEquals(IP, fallBack(dead, dead + "," + IP + "," + HOST));
    }

    /** With the app's domain dead, runs the domain check under this apiUrl and returns the domain it changes to. */
    private String fallBack(String dead, String apiUrl) {
        Gson gson = new Gson();
        JsonObject urls = gson.toJsonTree(ContentConfig.mBaseFinalBean.getUrlConstants()).getAsJsonObject();
        urls.addProperty("apiUrl", apiUrl);
        ContentConfig.mBaseFinalBean.setUrlConstants(gson.fromJson(urls, BaseFinalBean.UrlConstants.class));
        Constant.HTTP_SERVICE_URL = dead;
        HttpClient.INSTANCE.reCreateRetrofit(dead);
        DomainManager.getInstance().init(null);
        flow.waitFor(() -> !dead.equals(Constant.HTTP_SERVICE_URL), 20000);
        return Constant.HTTP_SERVICE_URL;
    }

    /** The body carries data, timestamp, sign and appKey; data decrypts to the JSON with the caller's entries; the server checks the sign. */
    @Test
    public void requestBodyIsSignedAndCarriesTheCallersEntries() throws Exception {
        Map<String, Object> extra = new HashMap<>();
        extra.put("cid", "rules-cid");
        extra.put("hzToken", "rules-token");
        extra.put("note", "玩赚");
        Map<String, Object> body = HttpParamsUtil.getHttpParams(extra);
        assertTrue(body.keySet().containsAll(Arrays.asList("data", "timestamp", "sign", "appKey")));
        String json = body.get("skType").equals(2)
                ? AesUtils.decrypt((String) body.get("data"), DomainManager.getInstance().getUrl2(), DomainManager.getInstance().getUrl3())
                : AesUtils.decrypt((String) body.get("data"), HttpParamsUtil.getHttpKey());
        JSONObject data = new JSONObject(json);
        assertEquals("rules-cid", data.getString("cid"));
        assertEquals("玩赚", data.getString("note"));
        String signed = "" + data.opt("appId") + "rules-cid" + body.get("deviceId") + "rules-token" + json + body.get("timestamp");
        assertTrue(md5(signed).equalsIgnoreCase((String) body.get("sign")));
        BaseResultBean reply = api().domainNameDisable(body).blockingFirst();
        assertFalse(reply.getMsg(), reply.getError());
    }

    private static BaseApi api() {
        return HttpClient.INSTANCE.getService(BaseApi.class);
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /**
     * ECB with the fixed key both ways (/s/k gives the RSA public key); DomainManager's RSA-decrypted
     * day pair from /s/d, kept for the day; CBC with that pair both ways.
     */
    @Test
    public void serverAndAppShareEcbRsaAndTheDayPair() throws Exception {
        Map<String, Object> ecb = HttpParamsUtil.getHttpParams();
        assertEquals(1, ecb.get("skType"));
        BaseResultBean key = api().requestUrl1(ecb).blockingFirst();
        assertFalse(key.getMsg(), key.getError());
        String publicKey = key.getDecryptData();

        DomainManager domains = DomainManager.getInstance();
        domains.initUrl();
        assertTrue(flow.waitFor(() -> domains.getUrl3() != null, 15000));
        String url2 = domains.getUrl2(), url3 = domains.getUrl3();
        assertEquals(url2, TodaySpUtils.getString("requestUrl2", null));

        Map<String, Object> cbc = HttpParamsUtil.getHttpParams();
        assertEquals(2, cbc.get("skType"));
        BaseResultBean pair = api().requestUrl2(cbc).blockingFirst();
        assertFalse(pair.getMsg(), pair.getError());
        JSONObject obj = new JSONObject(AesUtils.decrypt(pair.getObj(), url2, url3));
        assertEquals(url2, EncryptUtils.decryptRSA(obj.getString("setyKy"), publicKey));
        assertEquals(url3, EncryptUtils.decryptRSA(obj.getString("setyVi"), publicKey));
    }

    /** An event reported through HZReport reaches the server's event record decrypted, with its key, param and time. */
    @Test
    public void statEventBodyAsTheServerReadsIt() throws Exception {
        long before = System.currentTimeMillis();
        HZReport.eventStat("rules_event", "玩赚 1");
        String path = "/app/api/wz/event/record";
        flow.until("the event uploaded", () -> server.StubServer.received(path).stream().anyMatch(b -> b.toString().contains("rules_event")));
        // the upload that carried it, among others the app's timer sends: any may come last
        JsonObject body = null, event = null;
        for (JsonObject b : server.StubServer.received(path)) {
            for (JsonElement e : b.getAsJsonArray("eventList")) {
                if ("rules_event".equals(e.getAsJsonObject().get("eventKey").getAsString())) {
                    body = b;
                    event = e.getAsJsonObject();
                }
            }
        }
        assertEquals(App.appId + "", body.get("appId").getAsString());
        assertEquals("玩赚 1", event.get("eventParam").getAsString());
        assertTrue(event.get("eventTime").getAsLong() >= before);
    }

    /** A value put today is read back today and gone the next day (the date as TodaySpUtils reads it, in the default zone). */
    @Test
    public void todayValuesAreGoneTheNextDay() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+10"));
            TodaySpUtils.putInt("rules_count", 3);
            assertEquals(3, TodaySpUtils.getInt("rules_count", 0));
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14")); // 24 hours ahead: the next day
            assertEquals(0, TodaySpUtils.getInt("rules_count", 0));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
