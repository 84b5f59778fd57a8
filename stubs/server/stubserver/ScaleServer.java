/*
 * Stand-in for the scale app's server (accounts, SMS code, measurements, history, app update):
 * keeps everything in memory. Run on its own with: main [port] [version]
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ScaleServer {
    private static final String[] PROFILE_FIELDS = {"birthday", "sex", "height", "weight", "profession"};

    private final Object lock = new Object();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> authKeys = new HashMap<>();
    private final Map<String, JsonObject> profiles = new HashMap<>();
    private final Map<String, List<JsonObject>> weights = new HashMap<>();
    private final Map<String, List<JsonObject>> bodies = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor;
    private volatile int appVersion = 2;

    private ScaleServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    public static ScaleServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newCachedThreadPool();
        ScaleServer s = new ScaleServer(http, executor);
        http.createContext("/", s::handle);
        http.setExecutor(executor);
        http.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public void setAppVersion(int v) { appVersion = v; }

    public void register(String mobile, String passwordMd5) {
        synchronized (lock) {
            passwords.putIfAbsent(mobile, passwordMd5);
        }
    }

    public List<JsonObject> weights(String mobile) { return copies(weights, mobile); }

    public List<JsonObject> bodyRecords(String mobile) { return copies(bodies, mobile); }

    public JsonObject profile(String mobile) {
        synchronized (lock) {
            JsonObject p = profiles.get(mobile);
            return p == null ? null : p.deepCopy();
        }
    }

    public String lastCode(String mobile) {
        synchronized (lock) { return codes.get(mobile); }
    }

    private List<JsonObject> copies(Map<String, List<JsonObject>> map, String mobile) {
        synchronized (lock) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : map.getOrDefault(mobile, List.of())) out.add(o.deepCopy());
            return List.copyOf(out);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (method.equals("POST") && path.endsWith("/dataPost")) {
                sendJson(ex, dataPost(body));
            } else if (method.equals("POST") && path.endsWith("/sendMsgCode")) {
                sendJson(ex, sendCode(body));
            } else if (method.equals("GET") && path.equals("/app/scale.apk")) {
                byte[] apk = "placeholder apk for the scale app stand-in server\n".repeat(820)
                        .getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                ex.sendResponseHeaders(200, apk.length);
                try (OutputStream os = ex.getResponseBody()) { os.write(apk); }
            } else if (method.equals("GET") && path.endsWith(".json")) {
                JsonObject o = new JsonObject();
                o.addProperty("version", appVersion);
                o.addProperty("dowmUrl", baseUrl() + "/app/scale.apk");
                sendJson(ex, o);
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        }
    }

    private static void sendJson(HttpExchange ex, JsonObject o) throws IOException {
        byte[] bytes = o.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static JsonObject reply(String code, JsonElement message) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.add("resultMessage", message);
        return o;
    }

    private static JsonObject reply(String code, String message) {
        return reply(code, new JsonPrimitive(message));
    }

    private static JsonObject parse(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private JsonObject sendCode(String body) {
        String mobile = str(parse(body), "mobile");
        if (mobile == null) return reply("0", "mobile missing");
        String code = String.format("%06d", random.nextInt(1_000_000));
        synchronized (lock) { codes.put(mobile, code); }
        System.out.println("SMS to " + mobile + ": " + code);
        return reply("1", code);
    }

    private JsonObject dataPost(String body) {
        JsonObject req = parse(body);
        if (req == null) return reply("0", "bad request");
        String biz = str(req, "bizId");
        String func = str(req, "funcId");
        JsonObject data = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : new JsonObject();
        String authKey = str(req, "authKey");
        synchronized (lock) {
            String user = authKey == null ? null : authKeys.get(authKey);
            if ("01".equals(biz)) {
                switch (String.valueOf(func)) {
                    case "01": return registerUser(str(data, "mobile"), str(data, "password"));
                    case "02": return login(str(data, "loginName"), str(data, "password"));
                    case "05": return newPassword(str(data, "loginName"), str(data, "password"));
                    case "03": return user == null ? reply("0", "not logged in") : saveProfile(user, data);
                    default: return reply("0", "unknown function");
                }
            }
            if ("15".equals(biz)) {
                if (user == null) return reply("0", "not logged in");
                switch (String.valueOf(func)) {
                    case "08": return store(weights, user, data);
                    case "10": return store(bodies, user, data);
                    case "09": return query(weights, user, data);
                    case "12": return query(bodies, user, data);
                    default: return reply("0", "unknown function");
                }
            }
            return reply("0", "unknown function");
        }
    }

    private JsonObject registerUser(String mobile, String password) {
        if (mobile == null || password == null) return reply("0", "mobile or password missing");
        if (passwords.containsKey(mobile)) return reply("101", "number already registered");
        passwords.put(mobile, password);
        return reply("1", "registered");
    }

    private JsonObject login(String mobile, String password) {
        String stored = mobile == null ? null : passwords.get(mobile);
        if (stored == null || !stored.equals(password)) return reply("0", "wrong number or password");
        String key = UUID.randomUUID().toString().replace("-", "");
        authKeys.put(key, mobile);
        JsonObject msg = new JsonObject();
        msg.addProperty("authkey", key);
        msg.addProperty("telphone", mobile);
        JsonObject p = profiles.get(mobile);
        if (p != null) {
            for (String f : PROFILE_FIELDS) if (p.has(f)) msg.add(f, p.get(f).deepCopy());
        }
        return reply("1", msg);
    }

    private JsonObject newPassword(String mobile, String password) {
        if (mobile == null || password == null || !passwords.containsKey(mobile)) return reply("0", "unknown user");
        passwords.put(mobile, password);
        return reply("1", "password changed");
    }

    private JsonObject saveProfile(String user, JsonObject data) {
        JsonObject p = profiles.computeIfAbsent(user, k -> new JsonObject());
        for (String f : PROFILE_FIELDS) {
            String v = str(data, f);
            if (v != null) p.addProperty(f, v);
        }
        return reply("1", "saved");
    }

    private JsonObject store(Map<String, List<JsonObject>> map, String user, JsonObject data) {
        map.computeIfAbsent(user, k -> new ArrayList<>()).add(data.deepCopy());
        return reply("1", "saved");
    }

    private JsonObject query(Map<String, List<JsonObject>> map, String user, JsonObject data) {
        String from = str(data, "startTime");
        String to = str(data, "endTime");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : map.getOrDefault(user, List.of())) {
            String t = timeOf(o);
            if ((from == null || t.compareTo(from) >= 0) && (to == null || t.compareTo(to) <= 0)) hits.add(o);
        }
        hits.sort(Comparator.comparing(ScaleServer::timeOf));
        JsonArray arr = new JsonArray();
        for (JsonObject o : hits) arr.add(o.deepCopy());
        return reply("1", arr);
    }

    private static String timeOf(JsonObject o) {
        String t = str(o, "time");
        return t == null ? "" : t;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        ScaleServer s = start(port);
        if (args.length > 1) s.setAppVersion(Integer.parseInt(args[1]));
        System.out.println("stand-in server on " + s.baseUrl());
    }
}
