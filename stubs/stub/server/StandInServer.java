// Stand-in for the YSDK config server and the XD ad server (not the real services): answers from sample files on 127.0.0.1.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes:
 * POST /ad?slot=N       XD ad request (DeviceProperty JSON): the "N" entry of the ads file, else no-fill (code 1)
 * POST /event           XD event report
 * GET|POST /track/...   tracking pings
 * GET /files/NAME       a file of the files folder ("{{server}}" in .json files becomes this server's address)
 * POST anything else    YSDK (/ys2): a config request gets the config file, a state report (non-empty adState) gets code 0
 * Every request prints one line and is kept in requests().
 */
public final class StandInServer {

    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query);
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final File configFile;
    private final File adsFile;
    private final File filesDir;
    private final List<Request> requests = new ArrayList<>();

    private StandInServer(File configFile, File adsFile, File filesDir) throws IOException {
        this.configFile = configFile;
        this.adsFile = adsFile;
        this.filesDir = filesDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    /**
     * Starts with the given files; any of them may be null.
     */
    public static StandInServer start(File configFile, File adsFile, File filesDir) {
        try {
            return new StandInServer(configFile, adsFile, filesDir);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts with the samples in stubs/server-data (or the folder in the system property
     * stub.server.data) and points ysdk.server.url and xd.server.url at itself.
     */
    public static StandInServer startForApp() {
        File dir = new File(System.getProperty("stub.server.data", "stubs/server-data"));
        StandInServer standIn = start(new File(dir, "ysdk-config.json"), new File(dir, "xd-ads.json"), new File(dir, "files"));
        System.setProperty("ysdk.server.url", standIn.url());
        System.setProperty("xd.server.url", standIn.url());
        System.out.println("[stand-in] serving " + dir.getAbsolutePath() + " at " + standIn.url());
        return standIn;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        if (url().equals(System.getProperty("ysdk.server.url"))) System.clearProperty("ysdk.server.url");
        if (url().equals(System.getProperty("xd.server.url"))) System.clearProperty("xd.server.url");
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /**
     * The requests whose path starts with the prefix.
     */
    public List<Request> requests(String pathPrefix) {
        List<Request> result = new ArrayList<>();
        for (Request request : requests()) {
            if (request.path.startsWith(pathPrefix)) result.add(request);
        }
        return result;
    }

    /**
     * Waits up to timeoutMillis for a request whose path starts with the prefix; null if none came.
     */
    public Request await(String pathPrefix, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            List<Request> found = requests(pathPrefix);
            if (!found.isEmpty()) return found.get(0);
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = readAll(exchange.getRequestBody());
        Request request = new Request(method, path, query, body);
        synchronized (requests) {
            requests.add(request);
        }
        String note;
        if (path.startsWith("/ad")) {
            note = answerAd(exchange, query, body);
        } else if (path.startsWith("/event")) {
            note = "XD event " + body;
            send(exchange, 200, "application/json", "{\"code\":0}".getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/track")) {
            note = "tracking ping" + (body.isEmpty() ? "" : " " + body);
            send(exchange, 200, "text/plain", new byte[0]);
        } else if (path.startsWith("/files/")) {
            note = answerFile(exchange, path.substring("/files/".length()));
        } else if ("POST".equals(method)) {
            if (body.matches("(?s).*\"adState\"\\s*:\\s*\\[\\s*\\{.*")) {
                note = "YSDK state report " + body;
                send(exchange, 200, "application/json", "{\"result\":{\"code\":0,\"msg\":\"ok\"}}".getBytes(StandardCharsets.UTF_8));
            } else {
                note = "YSDK config request";
                send(exchange, 200, "application/json", readText(configFile, "{}").getBytes(StandardCharsets.UTF_8));
            }
        } else {
            note = "unknown";
            send(exchange, 404, "text/plain", new byte[0]);
        }
        System.out.println("[stand-in] " + request + " -> " + note);
    }

    private String answerAd(HttpExchange exchange, String query, String body) throws IOException {
        String slot = query != null && query.startsWith("slot=") ? query.substring(5) : "";
        String answer = null;
        String sign = "";
        JsonElement ads = JsonParser.parseString(readText(adsFile, "{}"));
        if (ads.isJsonObject() && ads.getAsJsonObject().has(slot)) {
            answer = ads.getAsJsonObject().get(slot).toString();
        }
        if (answer == null) {
            answer = "{\"code\":1,\"msg\":\"no ad\",\"ads\":[]}";
            sign = " (no ad)";
        }
        try {
            JsonObject device = JsonParser.parseString(body).getAsJsonObject();
            sign += " appId=" + device.get("appId") + " slotId=" + device.get("slotId") + " sign=" + device.get("sign");
        } catch (RuntimeException ignored) {
        }
        send(exchange, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
        return "XD ad request slot " + slot + sign;
    }

    private String answerFile(HttpExchange exchange, String name) throws IOException {
        File file = filesDir == null ? null : new File(filesDir, name);
        if (file == null || name.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return "no file " + name;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : name.endsWith(".json") ? "application/json" : "application/octet-stream";
        byte[] bytes = name.endsWith(".json") ? readText(file, "").getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(file.toPath());
        send(exchange, 200, type, bytes);
        return "file " + name + " (" + bytes.length + " bytes)";
    }

    /**
     * The file's text with "{{server}}" replaced by this server's address.
     */
    private String readText(File file, String fallback) throws IOException {
        if (file == null || !file.isFile()) return fallback;
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{{server}}", url());
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream os = exchange.getResponseBody();
            os.write(bytes);
            os.close();
        }
    }
}
