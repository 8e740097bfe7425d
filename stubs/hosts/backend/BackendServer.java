/*
 * Stand-in for the app's backend (not the real service): one small HTTP server on 127.0.0.1 that
 * answers for every `*.example` host and 203.0.113.10 the app names. The app is pointed at it with
 * the system property `uppercomputer.backend` (its base URL) and keeps each URL's path and query,
 * so routes match the path only. Answers use the envelope net/DateCallBack.parse reads:
 * {"code": 0, "msg": ..., "subMsg": ..., "success": true, "data": ...}; code 40000 means the
 * BIT-TOKEN header is missing or not a token this server issued; an unknown path is HTTP 404.
 * What the app posts is kept in memory (see Accounts); what it only reads comes from seed.json,
 * the seed file beside this class, loaded at start. This class holds the plumbing and routing and
 * the start-up routes (the JsonData configuration version and its download, the app package: the
 * installed release of seed.json or one a run published, and its download).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** A route's work: returns the `data` of a success answer, a Raw answer, or throws Call.Fail. */
    interface Handler {
        Object handle(Call call);
    }

    /** A non-JSON answer (a file download). */
    static final class Raw {
        final byte[] bytes;
        final String contentType;
        final String fileName;

        Raw(byte[] bytes, String contentType, String fileName) {
            this.bytes = bytes;
            this.contentType = contentType;
            this.fileName = fileName;
        }
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean signedIn;
        final Handler handler;

        Route(String method, Pattern path, boolean signedIn, Handler handler) {
            this.method = method;
            this.path = path;
            this.signedIn = signedIn;
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    private final JsonObject seed;
    private final Accounts accounts;
    private final Communities communities;
    private final PrintTools printTools = new PrintTools();
    private JsonObject apk;
    private byte[] apkBytes;
    private final ComfortReports comfortReports = new ComfortReports();

    private BackendServer(int port) throws IOException {
        seed = loadSeed();
        apk = seed.getAsJsonObject("installedApk");
        accounts = new Accounts(seed);
        accounts.addRoutes(this);
        route("GET", "/v1/file/version/new", false, this::newestVersion);
        route("GET", "/v1/file/version/new/download", false, this::downloadNewestVersion);
        route("GET", "/kt_iot/app/common/apk/android/detection", false, this::newestApk);
        route("GET", "/kt_iot/app/common/apk/android/download", false, this::downloadNewestApk);
        // before the object store's catch-all GET of Communities
        new RemoteDebug(seed).addRoutes(this);
        printTools.addRoutes(this);
        communities = new Communities(seed);
        communities.addRoutes(this);
        comfortReports.addRoutes(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::dispatch);
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL to put in the system property `uppercomputer.backend`, e.g. http://127.0.0.1:41235. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS verification code issued for a phone (null if none), as the SMS would carry it. */
    public synchronized String lastSmsCode(String phone) {
        return accounts.lastSmsCode(phone);
    }

    /** The code shown in the image captcha with this uuid (null if none is pending). */
    public synchronized String captchaCode(String uuid) {
        return accounts.captchaCode(uuid);
    }

    /** The bytes of an object the app uploaded through the OSS SDK (by object key), or null. */
    public synchronized byte[] storedObject(String key) {
        return communities.object(key);
    }

    /**
     * Puts a new app package on the server, as its release would: the detection route then answers
     * its version and file name, the download route its bytes. Until then the detection route answers
     * the installed release (installedApk of seed.json), whose bytes this server does not hold.
     */
    public synchronized void publishApk(String version, String fileName, byte[] bytes) {
        JsonObject apk = new JsonObject();
        apk.addProperty("version", version);
        apk.addProperty("fileName", fileName);
        apk.addProperty("updateType", 1);
        this.apk = apk;
        this.apkBytes = bytes.clone();
    }

    /** A copy of an elevator's inspection record ({"inspectionInfo", "reinspectionInfo"}) as kept, or null. */
    public synchronized JsonObject inspection(String elevatorId) {
        return communities.inspection(elevatorId);
    }

    /** A copy of a community as kept (its name, address parts and location), or null. */
    public synchronized JsonObject community(String id) {
        return communities.communityCopy(id);
    }

    /** A copy of an elevator as kept (its details and the basic information posted for it), or null. */
    public synchronized JsonObject elevator(String id) {
        return communities.elevatorCopy(id);
    }

    /** What the app posted as the property company of a community (last collect), or null. */
    public synchronized JsonObject company(String communityId) {
        return communities.company(communityId);
    }

    /** What the app reported to /v1/bind-log/add (binding failures), oldest first. */
    public synchronized List<JsonObject> bindLog() {
        return communities.bindLog();
    }

    /** Copies of the print records the app uploaded (POST /v1/print/add), oldest first. */
    public synchronized List<JsonObject> printRecords() {
        return printTools.printRecords();
    }

    /** Copies of the ride reports the app submitted, oldest first: phone comfort-level tests or car-box tests. */
    public synchronized List<JsonObject> comfortReports(boolean phone) {
        return comfortReports.reports(phone);
    }

    /** A copy of a quality-check terminal's current state (by id), or null. */
    public synchronized JsonObject qualityTerminal(String id) {
        return printTools.terminal(id);
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    /** Adds a route; `path` is a regex over the request path, its groups are read with Call.pathPart. */
    void route(String method, String path, boolean signedIn, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), signedIn, handler));
    }

    // ---------------------------------------------------------------- start-up routes

    /** GET /v1/file/version/new: the newest JsonData configuration version of the seed, without its file. */
    private Object newestVersion(Call call) {
        JsonObject answer = newest().deepCopy();
        answer.remove("content");
        return answer;
    }

    /** GET /v1/file/version/new/download: the newest version's JsonData file (a {"data": ...} document). */
    private Object downloadNewestVersion(Call call) {
        JsonObject newest = newest();
        JsonElement content = newest.get("content");
        if (content == null) {
            throw new Call.Fail(3020001, "文件不存在");
        }
        String name = newest.has("fileName") ? newest.get("fileName").getAsString() : "JsonData.txt";
        return new Raw(GSON.toJson(content).getBytes(StandardCharsets.UTF_8), "application/octet-stream", name);
    }

    /**
     * GET .../apk/android/detection: the published app package {version, fileName, updateType} and
     * the URL of its download on this server (by the Host the app asked).
     */
    private Object newestApk(Call call) {
        JsonObject answer = apk.deepCopy();
        answer.addProperty("url", "http://" + call.header("Host") + "/kt_iot/app/common/apk/android/download");
        return answer;
    }

    /** GET .../apk/android/download: the published app package's bytes. */
    private Object downloadNewestApk(Call call) {
        if (apkBytes == null) {
            throw new Call.Fail(3020001, "文件不存在");
        }
        return new Raw(apkBytes, "application/vnd.android.package-archive", apk.get("fileName").getAsString());
    }

    private JsonObject newest() {
        JsonArray versions = seed.has("jsonDataVersions") ? seed.getAsJsonArray("jsonDataVersions") : new JsonArray();
        JsonObject newest = null;
        for (JsonElement v : versions) {
            JsonObject candidate = v.getAsJsonObject();
            if (newest == null || compareVersions(candidate.get("version").getAsString(),
                    newest.get("version").getAsString()) > 0) {
                newest = candidate;
            }
        }
        if (newest == null) {
            throw new Call.Fail(3020002, "暂无版本信息");
        }
        return newest;
    }

    /** Compares "v1.1.10" and "v1.1.6" by their numbers, part by part. */
    private static int compareVersions(String a, String b) {
        String[] pa = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] pb = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long na = i < pa.length && !pa[i].isEmpty() ? Long.parseLong(pa[i]) : 0;
            long nb = i < pb.length && !pb[i].isEmpty() ? Long.parseLong(pb[i]) : 0;
            if (na != nb) {
                return Long.compare(na, nb);
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- plumbing

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod().toUpperCase();
            Route found = null;
            Matcher match = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.path.matcher(path);
                if (m.matches()) {
                    pathKnown = true;
                    if (route.method.equals(method)) {
                        found = route;
                        match = m;
                        break;
                    }
                }
            }
            if (found == null) {
                JsonObject body = new JsonObject();
                body.addProperty("code", pathKnown ? 405 : 404);
                body.addProperty("msg", pathKnown ? "method not allowed" : "not found");
                send(exchange, pathKnown ? 405 : 404, "application/json;charset=utf-8",
                        GSON.toJson(body).getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            Call call = new Call(exchange, match);
            Object result;
            try {
                synchronized (this) {
                    if (found.signedIn) {
                        call.user = accounts.userForToken(call.header("BIT-TOKEN"));
                        if (call.user == null) {
                            throw new Call.Fail(40000, "登录状态已失效，请重新登录");
                        }
                    }
                    result = found.handler.handle(call);
                }
            } catch (Call.Fail fail) {
                sendEnvelope(exchange, fail.code, fail.getMessage(), null);
                return;
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                send(exchange, 200, raw.contentType, raw.bytes, raw.fileName);
            } else {
                sendEnvelope(exchange, 0, "成功", result);
            }
        } catch (RuntimeException e) {
            sendEnvelope(exchange, 500, "服务器错误：" + e, null);
        } finally {
            exchange.close();
        }
    }

    private static void sendEnvelope(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        // DateCallBack shows subMsg when it is not empty, so an error carries its message there too.
        body.addProperty("subMsg", code == 0 ? "" : msg);
        body.addProperty("success", code == 0);
        body.add("data", GSON.toJsonTree(data));
        send(exchange, 200, "application/json;charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8), null);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes, String fileName)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (fileName != null) {
            exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Reads seed.json from the class path (backend/seed.json), else from stubs/hosts/backend/ in the
     * working directory or a folder above it, or above the folder this class was loaded from.
     */
    private static JsonObject loadSeed() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get("").toAbsolutePath());
        try {
            starts.add(Paths.get(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no usable code source: the working directory alone is searched
        }
        for (Path start : starts) {
            for (Path dir = start; dir != null; dir = dir.getParent()) {
                Path file = dir.resolve("stubs/hosts/backend/seed.json");
                if (Files.isRegularFile(file)) {
                    return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                }
            }
        }
        throw new IOException("seed.json not found (class path backend/seed.json or stubs/hosts/backend/seed.json)");
    }
}
