// Stand-in for the app's HTTP server (a host, for tests): okhttp MockWebServer on 127.0.0.1 whose dispatcher computes
// {code:1,message,data} answers for phoneuser/addUser, phonetime/addAppTime, device/addDevice, devicetime/addDeviceTime
// and version/getAppVersion; ota/getOTA offers the firmware it holds for the lamp type when newer than the lamp's
// (else {code:0}) and serves it at ota/file/<type>.bin; page/<name>.html are web pages; other paths get {code:0}.
// Every request (path + JSON body) is recorded.
package com.quavidex.fty.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.Buffer;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class StandInServer {
    private final MockWebServer server = new MockWebServer();
    /** "path body" of each request, in arrival order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Set<String> users = ConcurrentHashMap.newKeySet();
    private final Set<String> devices = ConcurrentHashMap.newKeySet();
    private final List<String> times = new CopyOnWriteArrayList<>();
    /** Version offered by version/getAppVersion; null answers with the caller's own version. */
    public volatile String newAppVersion;
    /** Firmware image per otaDevice (e.g. "PAN1020"); its first 3 bytes are its version (major, minor, patch). */
    public final Map<String, byte[]> firmware = new ConcurrentHashMap<>();

    /** Starts on a free port of 127.0.0.1 and returns the base URL, e.g. http://127.0.0.1:40123/. */
    public String start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                String text = request.getBody().readUtf8();
                requests.add(path + " " + text);
                if (path.startsWith("/ota/file/")) {
                    byte[] image = firmware.get(path.substring(10, path.length() - 4));
                    return image == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new Buffer().write(image));
                }
                if (path.startsWith("/page/")) {
                    return new MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body>" + path.substring(6) + "</body></html>");
                }
                JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                JsonObject data = new JsonObject();
                switch (path) {
                    case "/phoneuser/addUser":
                        users.add(str(body, "userUUID"));
                        data.addProperty("users", users.size());
                        break;
                    case "/phonetime/addAppTime":
                        times.add("app" + str(body, "deviceType"));
                        data.addProperty("records", times.size());
                        break;
                    case "/device/addDevice":
                        devices.add(str(body, "deviceMAC"));
                        data.addProperty("devices", devices.size());
                        break;
                    case "/devicetime/addDeviceTime":
                        times.add(str(body, "deviceMAC") + str(body, "deviceType"));
                        data.addProperty("records", times.size());
                        break;
                    case "/version/getAppVersion":
                        String current = str(body, "appVersion");
                        data.addProperty("appVersion", current);
                        data.addProperty("newAppVersion", newAppVersion != null ? newAppVersion : current);
                        data.addProperty("appVersionUpdate", 0);
                        data.addProperty("appVersionModel", 1);
                        break;
                    case "/ota/getOTA":
                        String type = str(body, "otaDevice");
                        byte[] image = firmware.get(type);
                        if (image == null || version(image).compareTo(str(body, "otaNumber")) <= 0) {
                            return answer(0, "no new version", null);
                        }
                        data.addProperty("otaDevice", type);
                        data.addProperty("otaNumber", version(image));
                        data.addProperty("otaSrc", request.getRequestUrl().resolve("/ota/file/" + type + ".bin").toString());
                        break;
                    default:
                        return answer(0, "unknown path " + path, null);
                }
                return answer(1, "success", data);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** Requests whose path ends with the given suffix, e.g. "phoneuser/addUser". */
    public long count(String pathSuffix) {
        return requests.stream().filter(r -> r.split(" ", 2)[0].endsWith(pathSuffix)).count();
    }

    /** "major.minor.patch" of an image (digits 0-9 each, so the strings compare as versions). */
    public static String version(byte[] image) {
        return image[0] + "." + image[1] + "." + image[2];
    }

    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static MockResponse answer(int code, String message, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(o.toString());
    }
}
