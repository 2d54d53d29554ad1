// Stand-in for the SDK's cloud gateway (SdkNetwork.SdkConfig.BASE_URL), on 127.0.0.1: checks each request's signature
// and answers /v1.0/accessToken, generateDeviceConnectToken and queryDeviceBindState.
package cn.com.cynoro.standin;

import org.json.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class StandInCloud extends Dispatcher {
    public static final String CLIENT_ID = "standin-client";
    public static final String SECRET = "standin-secret";
    private static StandInCloud shared;

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String[]> bound = new ConcurrentHashMap<>();
    private final AtomicInteger tokens = new AtomicInteger();
    public final AtomicInteger refused = new AtomicInteger();
    /** How long each bind-state answer takes. */
    public volatile long bindStateDelayMs;
    private final String accessToken = "standin-access-token";

    /** One server per JVM, started once; sets cynoro.base.url to it (the SDK reads it once). */
    public static synchronized StandInCloud shared() throws IOException {
        if (shared == null) {
            shared = new StandInCloud();
            shared.server.setDispatcher(shared);
            shared.server.start();
            String url = shared.server.url("/").toString();
            System.setProperty("cynoro.base.url", url.substring(0, url.length() - 1));
        }
        return shared;
    }

    /** The device reports that it joined the Wi-Fi with this connect token. */
    public void bind(String connectToken, String productId, String deviceId) {
        bound.put(connectToken, new String[]{productId, deviceId});
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        try {
            String body = request.getBody().readUtf8();
            String path = request.getPath();
            if (!signatureOk(request, body, path)) {
                refused.incrementAndGet();
                return reply(1004, "sign invalid", null);
            }
            // The same access token is issued on every call and accepted for the life of the
            // server, although expires_in reports 7200.
            if (path.equals("/v1.0/accessToken")) {
                return reply(0, "ok", new JSONObject().put("access_token", accessToken)
                        .put("refresh_token", "standin-refresh").put("expires_in", "7200"));
            }
            if (!accessToken.equals(request.getHeader("access-token"))) {
                return reply(1010, "token invalid", null);
            }
            if (path.equals("/v1.0/device/generateDeviceConnectToken")) {
                return reply(0, "ok", new JSONObject().put("token", "ct-" + tokens.incrementAndGet()));
            }
            if (path.equals("/v1.0/device/queryDeviceBindState")) {
                String[] device = bound.get(new JSONObject(body).getString("token"));
                JSONObject data = new JSONObject().put("bindState", device == null ? 0 : 1);
                if (device != null) {
                    data.put("productId", device[0]).put("deviceId", device[1]).put("deviceName", "Stand-in lamp")
                            .put("productName", "Stand-in product").put("productUrl", "");
                }
                return reply(0, "ok", data).setBodyDelay(bindStateDelayMs, TimeUnit.MILLISECONDS);
            }
            return new MockResponse().setResponseCode(404);
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    /** HMAC-SHA256(secret) over clientId[+access-token]+t+"METHOD\nsha256(body)\n<signed headers>\n<path>". */
    private boolean signatureOk(RecordedRequest r, String body, String path) throws Exception {
        String t = r.getHeader("t");
        String access = r.getHeader("access-token");
        String names = r.getHeader("Signature-Headers");
        if (t == null || names == null || !CLIENT_ID.equals(r.getHeader("client-id"))) {
            return false;
        }
        StringBuilder signed = new StringBuilder();
        for (String name : names.split(":")) {
            signed.append(name).append(':').append(r.getHeader(name)).append('\n');
        }
        String canonicalBody = body.isEmpty() ? "" : new JSONObject(body).toString();
        String text = CLIENT_ID + (access == null ? "" : access) + t + r.getMethod() + "\n" + hex(
                MessageDigest.getInstance("SHA-256").digest(canonicalBody.getBytes(StandardCharsets.UTF_8)))
                + "\n" + signed + URLDecoder.decode(path, "UTF-8");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8))).toUpperCase().equals(r.getHeader("sign"));
    }

    private static MockResponse reply(int code, String message, JSONObject data) throws Exception {
        JSONObject json = new JSONObject().put("code", code).put("message", message).put("lid", "standin");
        if (data != null) {
            json.put("data", data);
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(json.toString());
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
