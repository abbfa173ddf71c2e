// Stand-in for the resource server behind http://resource.provider.example/ (test side): serves JSON from a directory.
package resourceserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET /data/getOssUrlByDataId?dataId=ID answers code 10000 with the address of dataDir/ID.json, or
 * code 40004 with a message when it holds no such file; GET /files/NAME serves dataDir/NAME.
 * Requests come in origin form or, through the JVM's HTTP proxy setting, in absolute form.
 */
public class ResourceServer {
    private final HttpServer server;
    private final Path dataDir;
    private final String missingMessage;

    private ResourceServer(HttpServer server, Path dataDir, String missingMessage) {
        this.server = server;
        this.dataDir = dataDir;
        this.missingMessage = missingMessage;
    }

    /** Starts on 127.0.0.1 at a free port; unknown ids answer "未找到数据: ID". */
    public static ResourceServer start(Path dataDir) {
        return start(dataDir, null);
    }

    /** As start(dataDir), with a fixed message for unknown ids ("" allowed). */
    public static ResourceServer start(Path dataDir, String missingMessage) {
        try {
            HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            ResourceServer rs = new ResourceServer(httpServer, dataDir, missingMessage);
            httpServer.createContext("/", rs::handle);
            httpServer.start();
            return rs;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Routes this JVM's plain-http traffic through this server. */
    public void useAsHttpProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        if (path.equals("/data/getOssUrlByDataId")) {
            String query = uri.getQuery() == null ? "" : uri.getQuery();
            String id = query.startsWith("dataId=") ? query.substring("dataId=".length()) : "";
            Map<String, Object> result = new LinkedHashMap<>();
            if (isDataFile(id + ".json")) {
                result.put("code", 10000);
                result.put("msg", "成功");
                result.put("data", "http://resource.provider.example/files/" + id + ".json");
            } else {
                result.put("code", 40004);
                result.put("msg", missingMessage != null ? missingMessage : "未找到数据: " + id);
            }
            send(exchange, 200, new Gson().toJson(result).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/files/") && isDataFile(path.substring("/files/".length()))) {
            send(exchange, 200, Files.readAllBytes(dataDir.resolve(path.substring("/files/".length()))));
        } else {
            send(exchange, 404, "{\"code\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private boolean isDataFile(String name) {
        return name.matches("[A-Za-z0-9_.-]+") && !name.startsWith(".") && Files.isRegularFile(dataDir.resolve(name));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
