package com.lanlarel.hoot.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's own backend, which can't be had: the REST API of HootApiEndpoint
 * (api/User, api/Hoot, api/Friend), its OAuth "token" endpoint, the S3 bucket the app uploads to
 * and the CloudFront host that serves published hoots (see Media). One JDK HTTP server on a free
 * loopback port, with all state in memory (Store); it lives as long as the process.
 *
 * Tests and the start command run it in-process through start()/stop() and point the app at
 * url() with the hoot.service.url setting; main() runs it alone and prints its URL.
 */
public final class HootServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    // Called through the client that sends no token (or before there is one to send).
    private static final List<String> OPEN = Arrays.asList("User/CheckUserName", "User/CheckDuplicateEmail",
            "User/AppLaunch", "User/RegisterUserV_1_1", "User/LoginUser", "User/ForgotPassword", "User/FBLoginV_1_1",
            "User/GetUpdateVersion", "Hoot/GetCloudfrontSecureURL");

    private static HootServer running;

    private final HttpServer http;
    private final ExecutorService pool;
    final String url;
    final Media media;
    final Store store;

    private HootServer() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        String host = loopback.getHostAddress();
        url = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + http.getAddress().getPort() + "/";
        media = new Media(url);
        store = new Store(media);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "hoot-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server unless it runs already, and returns its base URL, ending in "/". */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new HootServer();
            } catch (IOException e) {
                throw new IllegalStateException("Can't start the hoot server", e);
            }
        }
        return running.url;
    }

    /** Stops the server; the next start() begins with empty state. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    public static synchronized String url() {
        return running == null ? null : running.url;
    }

    /** The version GetUpdateVersion reports, and whether the app must update to it. */
    public static synchronized void setLatestVersion(String version, boolean forced) {
        running.store.latestVersion = version;
        running.store.forceUpdate = forced;
    }

    /** The push token the server holds for a user, which its pushes go to. */
    public static synchronized String deviceToken(String userId) {
        return running.store.user(userId).deviceToken;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("Hoot server stand-in at " + start());
        Thread.currentThread().join();
    }

    /* ************************ Seeding through the endpoints, as the app calls them ************************ */

    /** One HTTP call to the running server; returns the body of the answer, whatever its code. */
    public static String request(String method, String path, String token, String contentType, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url() + path).openConnection(java.net.Proxy.NO_PROXY);
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
    }

    /** Registers an email account as UserNameActivity does, and returns the new user's id. */
    public static String signUp(String userName, String fullName, String email, String password) throws IOException {
        JsonObject data = new JsonObject();
        data.addProperty("user_name", userName);
        data.addProperty("full_name", fullName);
        data.addProperty("email", email);
        data.addProperty("password", password);
        data.addProperty("account_type", "N");
        String boundary = UUID.randomUUID().toString();
        String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"data\"\r\n"
                + "Content-Type: text/plain; charset=utf-8\r\n\r\n" + data + "\r\n--" + boundary + "--\r\n";
        JsonObject reply = GSON.fromJson(request("POST", "api/User/RegisterUserV_1_1", null,
                "multipart/form-data; boundary=" + boundary, body), JsonObject.class);
        if (!"1".equals(reply.get("status").getAsString())) {
            throw new IllegalStateException(reply.get("message").getAsString());
        }
        return reply.getAsJsonObject("data").get("_Id").getAsString();
    }

    /** An access token through the password grant, as AppAuthorisationToken asks for it. */
    public static String token(String emailOrUserName, String password) throws IOException {
        String form = "grant_type=password&client_id=hootapp&username=" + java.net.URLEncoder.encode(emailOrUserName, "UTF-8")
                + "&password=" + java.net.URLEncoder.encode(password, "UTF-8");
        JsonObject reply = GSON.fromJson(request("POST", "token", null, "application/x-www-form-urlencoded", form), JsonObject.class);
        return reply.has("access_token") ? reply.get("access_token").getAsString() : null;
    }

    /* ************************ Dispatch ************************ */

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            synchronized (store) {
                reply = route(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, status("3", "The server failed: " + e));
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        // No connection is kept for a next request: the JDK server may leave a kept one unread
        // after a burst of calls the app cancels, and the app's next call would wait on it.
        exchange.getResponseHeaders().set("Connection", "close");
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        if (head) {
            // The length a GET would have; a HEAD answer may carry it only as a header.
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
        }
        boolean noBody = head || reply.body.length == 0;
        exchange.sendResponseHeaders(reply.code, noBody ? -1 : reply.body.length);
        if (!noBody) {
            exchange.getResponseBody().write(reply.body);
        }
        exchange.close();
    }

    private Reply route(Request r) throws IOException {
        if (r.segments.size() == 1 && r.segments.get(0).equals("token") && r.method.equals("POST")) {
            return store.token(r.form());
        }
        if (r.segments.size() < 3 || !r.segments.get(0).equals("api")) {
            return media.handle(r);
        }
        String action = r.segments.get(1) + "/" + r.segments.get(2);
        r.userId = store.tokens.get(r.bearer());
        if (!OPEN.contains(action) && r.userId == null) {
            return Reply.json(401, obj("Message", "Authorization has been denied for this request."));
        }
        Object answer = Accounts.handle(store, action, r);
        if (answer == null) {
            answer = Hoots.handle(store, action, r);
        }
        if (answer == null) {
            answer = Friends.handle(store, action, r);
        }
        return answer == null ? Reply.json(404, obj("Message", "No endpoint " + action)) : Reply.json(200, answer);
    }

    /* ************************ Requests and replies ************************ */

    /** One parsed request: path segments, query, headers and body (form, JSON or multipart). */
    static final class Request {
        final String method;
        final List<String> segments = new ArrayList<>();
        final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final byte[] body;
        // The user whose token came with the request, if any.
        String userId;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            java.net.URI uri = exchange.getRequestURI();
            // The S3 client presigns "//bucket/key" from an endpoint ending in "/", which reads as a host.
            String path = uri.getScheme() == null && uri.getAuthority() != null ? "/" + uri.getAuthority() + uri.getPath() : uri.getPath();
            for (String segment : path.replaceFirst("^/+", "").split("/", -1)) {
                segments.add(segment);
            }
            parseForm(exchange.getRequestURI().getRawQuery(), query);
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                headers.put(header.getKey(), header.getValue().get(0));
            }
            body = readAll(exchange.getRequestBody());
        }

        // A path segment counted from the first one ("api").
        String seg(int index) {
            return index < segments.size() ? segments.get(index) : "";
        }

        String q(String name) {
            String value = query.get(name);
            return value == null ? "" : value;
        }

        int intQ(String name, int fallback) {
            try {
                return Integer.parseInt(q(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String bearer() {
            String auth = headers.get("Authorization");
            return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonObject json() {
            JsonObject json = GSON.fromJson(text(), JsonObject.class);
            return json == null ? new JsonObject() : json;
        }

        <T> T json(Class<T> type) {
            return GSON.fromJson(text(), type);
        }

        Map<String, String> form() {
            Map<String, String> form = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            parseForm(text(), form);
            return form;
        }

        /** The parts of a multipart/form-data body by name. */
        Map<String, Part> parts() {
            Map<String, Part> parts = new HashMap<>();
            String type = headers.getOrDefault("Content-Type", "");
            int at = type.indexOf("boundary=");
            if (at < 0) {
                return parts;
            }
            byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").split(";")[0]).getBytes(StandardCharsets.UTF_8);
            int start = indexOf(body, boundary, 0);
            while (start >= 0) {
                int headerStart = start + boundary.length + 2;
                int next = indexOf(body, boundary, headerStart);
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), headerStart);
                if (next < 0 || headerEnd < 0 || headerEnd > next) {
                    break;
                }
                Part part = new Part();
                for (String line : new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8).split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        part.name = attribute(line, "name");
                        part.fileName = attribute(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        part.type = line.substring(13).trim();
                    }
                }
                // The part's bytes end with the CRLF before the next boundary.
                part.data = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                parts.put(part.name, part);
                start = next;
            }
            return parts;
        }

        private static String attribute(String header, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(header);
            return m.find() ? m.group(1) : null;
        }
    }

    static final class Part {
        String name;
        String fileName;
        String type = "application/octet-stream";
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    static final class Reply {
        final int code;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(int code, Object answer) {
            return new Reply(code, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /* ************************ Helpers shared by the areas ************************ */

    /** A JSON object from key, value pairs, in that order. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The status and message every reply carries: "1" ok, "2"/"3" a message to show, "5" user gone. */
    static Map<String, Object> status(String status, String message) {
        return obj("status", status, "message", message);
    }

    static String str(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** Page numbers count from 1, as HootConstants.PAGE does. */
    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) {
            return all;
        }
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Whether a search text (case ignored) occurs in one of the fields; an empty search matches all. */
    static boolean matches(String search, String... fields) {
        if (search == null || search.trim().isEmpty()) {
            return true;
        }
        for (String field : fields) {
            if (field != null && field.toLowerCase().contains(search.trim().toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    // ISO-8601 in UTC, which the app's TimeUtils parses.
    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                into.put(pair, "");
            }
        }
    }
}
