// Test stand-in: the catalogue server. A small HTTP server on 127.0.0.1 that serves the app's
// outside services from the data files in stubs/host/data/, so runs and tests reach no real host:
//   /api/application/10   categories (CategoryResponse: "New_Response" frames, "test_sticker" stickers)
//   /ads/application/679  the ads library's apps list (ApplicationsResponse)
//   /ads/more_app         the more-apps list (AppListResponse)
//   /store/apps/details   a store page carrying the app's version where SettingActivity's Jsoup reads it
//   /policy               the privacy policy page
//   /images/<name>.png    every image the JSON names
// The token {{server}} in the data files becomes this server's base URL at serve time.
// Photo slots (category_parameter_details): margins and sizes in percent of the frame's width,
// rotation in degrees; frame images are 480x640 with transparent holes at their slots.
// In tests: CatalogueServer.start() (idempotent) sets the JVM property catalogue.server.
// Standalone: java stubs/host/CatalogueServer.java [port]   (run from the project root)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class CatalogueServer {
    private static final Map<String, String> ROUTES = new HashMap<>();
    static {
        ROUTES.put("/api/application/10", "categories.json");
        ROUTES.put("/ads/application/679", "applications.json");
        ROUTES.put("/ads/more_app", "more_apps.json");
        ROUTES.put("/store/apps/details", "store.html");
        ROUTES.put("/policy", "policy.html");
    }
    private static HttpServer server;
    private static String base;

    private CatalogueServer() {}

    /** Starts the server once on a free port; sets and returns catalogue.server ("http://127.0.0.1:PORT"). */
    public static synchronized String start() {
        if (server == null) {
            final HttpServer s = create(0);
            // started from a daemon thread, so the server's own threads never keep a test JVM alive
            Thread t = new Thread(s::start);
            t.setDaemon(true);
            t.start();
            try { t.join(); } catch (InterruptedException e) { throw new IllegalStateException(e); }
            server = s;
        }
        return base;
    }

    /** The data folder: property catalogue.data, else stubs/host/data under the working directory. */
    public static File dataDir() {
        return new File(System.getProperty("catalogue.data", "stubs/host/data")).getAbsoluteFile();
    }

    private static HttpServer create(int port) {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            base = "http://127.0.0.1:" + s.getAddress().getPort();
            System.setProperty("catalogue.server", base);
            s.createContext("/", CatalogueServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.startsWith("/images/") && !path.contains("..") ? path.substring(1) : ROUTES.get(path);
        File file = name == null ? null : new File(dataDir(), name);
        byte[] body;
        int code = 200;
        String type;
        if (file == null || !file.isFile()) {
            code = 404;
            type = "text/plain";
            body = ("not found: " + path).getBytes(StandardCharsets.UTF_8);
        } else if (name.endsWith(".png")) {
            type = "image/png";
            body = Files.readAllBytes(file.toPath());
        } else {
            type = (name.endsWith(".json") ? "application/json" : "text/html") + "; charset=utf-8";
            body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    .replace("{{server}}", base).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) {
        HttpServer s = create(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        s.start();
        System.out.println("catalogue.server=" + base + " (data: " + dataDir() + ")");
    }
}
