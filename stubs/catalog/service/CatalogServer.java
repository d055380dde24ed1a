package catalog.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the "cool apps" catalog server (https://catalog.service.example), which cannot be
 * reached. It answers GET /apps?domain=&lt;package&gt;&amp;language=&lt;language&gt; on the loopback
 * address with the JSON list of apps (name, description, domain, imageUrl) that the data file holds
 * for that domain and language, or an empty list. The data file (apps.json beside this file) is a
 * JSON object: domain, then language, then the list.
 * Point the app at it with the system property ixlarel.catalog=http://127.0.0.1:&lt;port&gt;.
 * Run by hand: java ... catalog.service.CatalogServer &lt;port&gt; &lt;data file&gt;.
 */
public final class CatalogServer {

    /** Starts the server on the given port (0 picks a free one); getAddress().getPort() tells which. */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/apps", exchange -> answer(exchange, dataFile));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path dataFile) throws IOException {
        int status = 200;
        String body;
        if (!"GET".equals(exchange.getRequestMethod())) {
            status = 405;
            body = "";
        } else {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            try {
                JSONObject catalog = new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
                JSONObject languages = catalog.optJSONObject(String.valueOf(query.get("domain")));
                JSONArray apps = languages == null ? null : languages.optJSONArray(String.valueOf(query.get("language")));
                body = apps == null ? "[]" : apps.toString();
            } catch (JSONException error) {
                status = 500;
                body = error.toString();
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/catalog/service/apps.json");
        HttpServer server = start(port, dataFile);
        System.out.println("catalog stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
