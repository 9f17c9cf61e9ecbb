// Stands in for the merchant backend that the app's RPC interfaces and image uploads call: a local HTTP server on 127.0.0.1 whose answers come from BackendState.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Takes the app's form-encoded (or multipart) POSTs, finds the handler of the path in its routing
 * table (a base URL's leading folders are skipped) and answers {errno, errmsg, data, requestId,
 * time}. Files that were uploaded are served back under /files/.
 */
public class MerchantBackend {
    public static final int ERRNO_BAD_PARAM = 10001;
    public static final int ERRNO_NO_SHOP = 20404;
    public static final int ERRNO_NO_ORDER = 30404;
    public static final int ERRNO_BAD_STATE = 30409;
    public static final int ERRNO_NOT_FOUND = 40404;
    public static final int ERRNO_NO_PATH = 404;

    /** A handler answers the data of the envelope, or throws Failure for a non-zero errno. */
    public interface Handler {
        Object handle(Request request) throws Failure;
    }

    public static class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        public final int errno;

        public Failure(int errno, String message) {
            super(message);
            this.errno = errno;
        }
    }

    /** The form fields of one request (repeated keys kept in order) and its uploaded files. */
    public static class Request {
        public final String path;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        final MerchantBackend backend;

        Request(MerchantBackend backend, String path) {
            this.backend = backend;
            this.path = path;
        }

        public String str(String key) {
            List<String> values = params.get(key);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String str(String key, String fallback) {
            String value = str(key);
            return value == null ? fallback : value;
        }

        public String need(String key) throws Failure {
            String value = str(key);
            if (value == null || value.isEmpty()) {
                throw new Failure(ERRNO_BAD_PARAM, key + " is required");
            }
            return value;
        }

        public int integer(String key, int fallback) throws Failure {
            String value = str(key);
            if (value == null || value.isEmpty()) {
                return fallback;
            }
            try {
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new Failure(ERRNO_BAD_PARAM, key + " is not a number");
            }
        }

        public long number(String key, long fallback) throws Failure {
            String value = str(key);
            if (value == null || value.isEmpty()) {
                return fallback;
            }
            try {
                return (long) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new Failure(ERRNO_BAD_PARAM, key + " is not a number");
            }
        }

        /** The values of a list field: repeated keys, a JSON array, or a comma-separated string. */
        public List<String> list(String key) {
            List<String> out = new ArrayList<>();
            List<String> values = params.get(key);
            if (values == null) {
                return out;
            }
            for (String value : values) {
                String v = value.trim();
                if (v.startsWith("[")) {
                    try {
                        for (JsonElement e : JsonParser.parseString(v).getAsJsonArray()) {
                            out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
                        }
                        continue;
                    } catch (RuntimeException ignored) {
                        v = v.substring(1, v.endsWith("]") ? v.length() - 1 : v.length());
                    }
                }
                for (String part : v.split(",")) {
                    String p = part.trim().replace("\"", "");
                    if (!p.isEmpty()) {
                        out.add(p);
                    }
                }
            }
            return out;
        }

        /** A field that carries JSON, parsed; a plain string stays a string, absent is null. */
        public JsonElement json(String key) {
            String value = str(key);
            if (value == null) {
                return null;
            }
            try {
                return JsonParser.parseString(value);
            } catch (RuntimeException e) {
                return new com.google.gson.JsonPrimitive(value);
            }
        }

        public BackendState.Shop shop() throws Failure {
            String id = str("shopId");
            BackendState.Shop shop = id == null ? null : backend.state.shops.get(id);
            if (shop == null) {
                throw new Failure(ERRNO_NO_SHOP, "unknown shop " + id);
            }
            return shop;
        }

        public BackendState.Order order() throws Failure {
            String id = str("orderId");
            BackendState.Order order = id == null ? null : backend.state.orders.get(id);
            if (order == null) {
                throw new Failure(ERRNO_NO_ORDER, "unknown order " + id);
            }
            return order;
        }

        public String baseUrl() {
            return backend.baseUrl();
        }
    }

    final BackendState state;
    private final Gson gson = new com.google.gson.GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;

    public MerchantBackend(BackendState state) {
        this.state = state;
        AccountRoutes.register(routes, state);
        ShopRoutes.register(routes, state);
        OrderRoutes.register(routes, state);
        PushRoutes.register(routes, state);
        OtherRoutes.register(routes, state);
        PkgRoutes.register(routes, state);
    }

    private static MerchantBackend shared;

    /** Starts a backend with the seed state on 127.0.0.1 at this port (0 takes a free one). */
    public static MerchantBackend start(int port) throws IOException {
        MerchantBackend backend = new MerchantBackend(BackendState.seed());
        backend.listen(port);
        return backend;
    }

    /**
     * One backend for the whole process, at the port of merchant.api.host (the address the app is
     * pointed at and reads once), or a free one that the property then names; its push link at the
     * port of merchant.push.host (host:port) or a free one, in the same way.
     */
    public static synchronized MerchantBackend shared() throws IOException {
        if (shared == null) {
            String host = System.getProperty("merchant.api.host");
            shared = start(host == null ? 0 : URI.create(host).getPort());
            System.setProperty("merchant.api.host", shared.baseUrl());
            String push = System.getProperty("merchant.push.host");
            PushLink link = new PushLink(shared.state, push == null ? 0 : Integer.parseInt(push.substring(push.lastIndexOf(':') + 1)));
            System.setProperty("merchant.push.host", "127.0.0.1:" + link.port());
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        MerchantBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.baseUrl());
        System.out.println("push link 127.0.0.1:" + new PushLink(backend.state, args.length > 1 ? Integer.parseInt(args[1]) : 0).port());
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public BackendState state() {
        return state;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    static String key(String path) {
        String p = path.replaceAll("/+", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = key(exchange.getRequestURI().getPath());
        if (path.startsWith("files/") && "GET".equals(exchange.getRequestMethod())) {
            byte[] file;
            synchronized (state) {
                file = state.files.get(path.substring("files/".length()));
            }
            send(exchange, file == null ? 404 : 200, "application/octet-stream", file);
            return;
        }
        Request request = new Request(this, path);
        readQuery(exchange.getRequestURI().getRawQuery(), request);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            readMultipart(body, type, request);
        } else if (type != null && type.contains("json") && body.length > 0) {
            readJson(new String(body, StandardCharsets.UTF_8), request);
        } else {
            readQuery(new String(body, StandardCharsets.UTF_8), request);
        }
        Handler handler = routes.get(path);
        for (String rest = path; handler == null && rest.indexOf('/') > 0; ) {
            rest = rest.substring(rest.indexOf('/') + 1);
            handler = routes.get(rest);
        }
        JsonObject answer = new JsonObject();
        int status = 200;
        if (handler == null) {
            status = 404;
            answer.addProperty("errno", ERRNO_NO_PATH);
            answer.addProperty("errmsg", "no such path: /" + path);
            answer.add("data", JsonNull.INSTANCE);
        } else {
            try {
                Object data;
                synchronized (state) {
                    data = handler.handle(request);
                }
                answer.addProperty("errno", 0);
                answer.addProperty("errmsg", "");
                answer.add("data", data == null ? new JsonObject() : data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            } catch (Failure failure) {
                answer.addProperty("errno", failure.errno);
                answer.addProperty("errmsg", failure.getMessage());
                answer.add("data", JsonNull.INSTANCE);
            }
        }
        answer.addProperty("requestId", UUID.randomUUID().toString().replace("-", ""));
        answer.addProperty("time", System.currentTimeMillis() / 1000);
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void readQuery(String form, Request request) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            request.params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static void readJson(String body, Request request) {
        try {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                request.params.computeIfAbsent(e.getKey(), x -> new ArrayList<>())
                        .add(v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (RuntimeException ignored) {
            // A body that is not a JSON object carries no fields.
        }
    }

    private static void readMultipart(byte[] body, String type, Request request) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = type.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    request.files.put(name, content);
                    request.fileNames.put(name, fileName);
                } else {
                    request.params.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 3;
        int to = headers.indexOf('"', from);
        return to < 0 ? null : headers.substring(from, to);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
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

    /** Builds a JSON object from alternating keys and values; a null value leaves its key out. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < keysAndValues.length; k += 2) {
            if (keysAndValues[k + 1] == null) {
                continue;
            }
            o.add((String) keysAndValues[k], tree(keysAndValues[k + 1]));
        }
        return o;
    }

    static JsonArray arr(Iterable<?> values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            a.add(tree(v));
        }
        return a;
    }

    static JsonElement tree(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof Iterable) {
            return arr((Iterable<?>) value);
        }
        return new Gson().toJsonTree(value);
    }
}
