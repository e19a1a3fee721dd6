package standin.server;

import com.bralefen.lib.share.utils.ServerRedirect;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the remote servers the app talks to (card ad server, image hosts): a small HTTP
 * server on 127.0.0.1 and a free port that answers each path from the data it is given. pointAt
 * names the hosts it replaces in the "camera.hosts" setting (ServerRedirect), so the app's
 * requests for those hosts reach it; close takes them out again.
 */
public class LocalServer implements Closeable {

    /** Answers one request; params hold the query and a form body. */
    public interface Handler {
        Reply handle(String method, String path, Map<String, String> params);
    }

    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final String location;

        public Reply(int status, String contentType, byte[] body) {
            this(status, contentType, body, null);
        }

        private Reply(int status, String contentType, byte[] body, String location) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.location = location;
        }

        public static Reply json(String json) {
            return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply redirect(String location) {
            return new Reply(302, "text/plain", new byte[0], location);
        }
    }

    private final HttpServer server;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<String> hosts = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();

    public LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public void serve(String path, final int status, final String contentType, final byte[] body) {
        route(path, (method, p, params) -> new Reply(status, contentType, body));
    }

    /** The paths with their query of the requests answered so far, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized LocalServer pointAt(String... names) {
        for (String host : names) {
            hosts.add(host);
        }
        writeSetting();
        return this;
    }

    @Override
    public synchronized void close() {
        server.stop(0);
        hosts.clear();
        writeSetting();
    }

    private void writeSetting() {
        StringBuilder setting = new StringBuilder();
        String old = System.getProperty(ServerRedirect.PROPERTY, "");
        for (String pair : old.split(",")) {
            if (!pair.isEmpty() && !pair.endsWith("=" + baseUrl())) {
                setting.append(setting.length() == 0 ? "" : ",").append(pair);
            }
        }
        for (String host : hosts) {
            setting.append(setting.length() == 0 ? "" : ",").append(host).append('=').append(baseUrl());
        }
        if (setting.length() == 0) {
            System.clearProperty(ServerRedirect.PROPERTY);
        } else {
            System.setProperty(ServerRedirect.PROPERTY, setting.toString());
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = new LinkedHashMap<>();
        parse(query, params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        Handler handler;
        synchronized (this) {
            requests.add(query == null ? path : path + "?" + query);
            handler = routes.get(path);
        }
        Reply reply = handler == null
                ? new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8))
                : handler.handle(exchange.getRequestMethod(), path, params);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static void parse(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
