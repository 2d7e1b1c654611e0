/*
 * Stand-in for the account API server, which cannot be had here. JDK only. It serves on
 * 127.0.0.1 and answers the three requests the app builds (see api.impl.ApiConfig for the URL
 * scheme, base "http://127.0.0.1:<port>/api%s"):
 *   POST /api/<api key>  body {"username","password",...}  -> login
 *   POST /api/<api key>  body {"refresh_token",...}         -> token refresh
 *   GET  /api/servers    with "Authorization: Bearer <access token>" -> server list
 * Accounts and the API key come from <dataDir>/accounts.json, the server list from
 * <dataDir>/servers.json. Tokens are random, remembered and checked; errors are ResponseError
 * bodies {"code":..,"reason":..}.
 * Start: java -cp <classes> stubapi.StubApiServer [port] [dataDir]  (defaults 8089, stubs/data).
 */
package stubapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubApiServer {

    /** Seconds an access token stays valid. */
    static final long ACCESS_LIFETIME_SECONDS = 3600;

    private final HttpServer server;
    private final ExecutorService executor;
    private final String apiKey;
    private final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    private final byte[] serversJson;
    private final SecureRandom random = new SecureRandom();
    /** access token -> [username, expiry epoch seconds] */
    private final Map<String, Object[]> accessTokens = new ConcurrentHashMap<>();
    /** refresh token -> username */
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();

    private StubApiServer(int port, File dataDir) throws IOException {
        Map<String, Object> data = asObject(Json.parse(read(new File(dataDir, "accounts.json"))));
        apiKey = (String) data.get("api_key");
        for (Object o : (List<?>) data.get("accounts")) {
            Map<String, Object> account = asObject(o);
            accounts.put((String) account.get("username"), account);
        }
        String servers = read(new File(dataDir, "servers.json"));
        asObject(Json.parse(servers)); // fail at start on a broken file
        serversJson = servers.getBytes(StandardCharsets.UTF_8);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    public static StubApiServer start(int port, File dataDir) throws IOException {
        return new StubApiServer(port, dataDir);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL pattern the app's ApiConfig takes (system property api.base.url). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api%s";
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/data");
        StubApiServer stub = start(port, dataDir);
        System.out.println("Stub API server on http://127.0.0.1:" + stub.getPort() + "/api");
        System.out.println("api.base.url=" + stub.getBaseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.equals("/api/servers")) {
                if (!method.equals("GET")) {
                    error(exchange, 405, "Method not allowed");
                } else if (!isAuthorized(exchange.getRequestHeaders().getFirst("Authorization"))) {
                    error(exchange, 401, "Invalid or expired access token");
                } else {
                    send(exchange, 200, serversJson);
                }
            } else if (path.startsWith("/api/") && method.equals("POST")) {
                if (!path.substring("/api/".length()).equals(apiKey)) {
                    error(exchange, 403, "Unknown API key");
                    return;
                }
                Object body = Json.parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                Map<String, Object> request = asObject(body);
                if (request.get("refresh_token") != null) {
                    refresh(exchange, (String) request.get("refresh_token"));
                } else {
                    login(exchange, (String) request.get("username"), (String) request.get("password"));
                }
            } else {
                error(exchange, 404, "Not found");
            }
        } catch (RuntimeException e) {
            error(exchange, 400, "Bad request: " + e.getMessage());
        } finally {
            exchange.close();
        }
    }

    private void login(HttpExchange exchange, String username, String password) throws IOException {
        Map<String, Object> account = username == null ? null : accounts.get(username);
        if (account == null || password == null || !password.equals(account.get("password"))) {
            error(exchange, 401, "Invalid username or password");
            return;
        }
        issueTokens(exchange, account);
    }

    private void refresh(HttpExchange exchange, String refreshToken) throws IOException {
        String username = refreshTokens.remove(refreshToken);
        if (username == null) {
            error(exchange, 401, "Invalid refresh token");
            return;
        }
        // The old access tokens of this user end with the refresh.
        accessTokens.values().removeIf(entry -> entry[0].equals(username));
        issueTokens(exchange, accounts.get(username));
    }

    private void issueTokens(HttpExchange exchange, Map<String, Object> account) throws IOException {
        String username = (String) account.get("username");
        String accessToken = newToken();
        String refreshToken = newToken();
        long accessExpire = System.currentTimeMillis() / 1000 + ACCESS_LIFETIME_SECONDS;
        accessTokens.put(accessToken, new Object[]{username, accessExpire});
        refreshTokens.put(refreshToken, username);

        Map<String, Object> response = new LinkedHashMap<>();
        response.put("access_token", accessToken);
        response.put("refresh_token", refreshToken);
        response.put("access_expire_epoch", accessExpire);
        response.put("sub_end_epoch", account.get("sub_end_epoch"));
        response.put("email", account.get("email"));
        response.put("account_status", account.get("account_status"));
        response.put("account_type", account.get("account_type"));
        send(exchange, 200, Json.write(response).getBytes(StandardCharsets.UTF_8));
    }

    private boolean isAuthorized(String header) {
        if (header == null || !header.startsWith("Bearer ")) {
            return false;
        }
        Object[] entry = accessTokens.get(header.substring("Bearer ".length()));
        return entry != null && (Long) entry[1] > System.currentTimeMillis() / 1000;
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    private static void error(HttpExchange exchange, int status, String reason) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", status);
        body.put("reason", reason);
        send(exchange, status, Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asObject(Object value) {
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("JSON object expected");
        }
        return (Map<String, Object>) value;
    }

    private static String read(File file) throws IOException {
        return Files.readString(file.toPath());
    }

    /** A tiny JSON reader (objects, arrays, strings, numbers, booleans, null) and writer. */
    static final class Json {
        private final String text;
        private int pos;

        private Json(String text) {
            this.text = text;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.skipSpace();
            if (json.pos != text.length()) {
                throw json.fail("trailing characters");
            }
            return value;
        }

        private Object value() {
            skipSpace();
            if (pos >= text.length()) {
                throw fail("unexpected end");
            }
            char c = text.charAt(pos);
            switch (c) {
                case '{':
                    return object();
                case '[':
                    return array();
                case '"':
                    return string();
                case 't':
                    return literal("true", Boolean.TRUE);
                case 'f':
                    return literal("false", Boolean.FALSE);
                case 'n':
                    return literal("null", null);
                default:
                    return number();
            }
        }

        private Map<String, Object> object() {
            Map<String, Object> map = new LinkedHashMap<>();
            pos++;
            skipSpace();
            if (peek() == '}') {
                pos++;
                return map;
            }
            while (true) {
                skipSpace();
                if (peek() != '"') {
                    throw fail("key expected");
                }
                String key = string();
                skipSpace();
                expect(':');
                map.put(key, value());
                skipSpace();
                if (peek() == ',') {
                    pos++;
                } else {
                    expect('}');
                    return map;
                }
            }
        }

        private List<Object> array() {
            List<Object> list = new ArrayList<>();
            pos++;
            skipSpace();
            if (peek() == ']') {
                pos++;
                return list;
            }
            while (true) {
                list.add(value());
                skipSpace();
                if (peek() == ',') {
                    pos++;
                } else {
                    expect(']');
                    return list;
                }
            }
        }

        private String string() {
            StringBuilder sb = new StringBuilder();
            pos++;
            while (true) {
                if (pos >= text.length()) {
                    throw fail("unterminated string");
                }
                char c = text.charAt(pos++);
                if (c == '"') {
                    return sb.toString();
                }
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                char e = text.charAt(pos++);
                switch (e) {
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'u':
                        sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                        pos += 4;
                        break;
                    default: sb.append(e);
                }
            }
        }

        private Object number() {
            int start = pos;
            while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) {
                pos++;
            }
            String n = text.substring(start, pos);
            if (n.isEmpty()) {
                throw fail("value expected");
            }
            if (n.contains(".") || n.contains("e") || n.contains("E")) {
                return Double.parseDouble(n);
            }
            return Long.parseLong(n);
        }

        private Object literal(String word, Object value) {
            if (!text.startsWith(word, pos)) {
                throw fail("value expected");
            }
            pos += word.length();
            return value;
        }

        private void expect(char c) {
            if (peek() != c) {
                throw fail("'" + c + "' expected");
            }
            pos++;
        }

        private char peek() {
            return pos < text.length() ? text.charAt(pos) : 0;
        }

        private void skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        private IllegalArgumentException fail(String message) {
            return new IllegalArgumentException("JSON: " + message + " at " + pos);
        }

        static String write(Object value) {
            StringBuilder sb = new StringBuilder();
            write(value, sb);
            return sb.toString();
        }

        private static void write(Object value, StringBuilder sb) {
            if (value == null || value instanceof Boolean || value instanceof Number) {
                sb.append(value);
            } else if (value instanceof Map) {
                sb.append('{');
                String sep = "";
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    sb.append(sep);
                    write(String.valueOf(entry.getKey()), sb);
                    sb.append(':');
                    write(entry.getValue(), sb);
                    sep = ",";
                }
                sb.append('}');
            } else {
                sb.append('"');
                for (char c : value.toString().toCharArray()) {
                    if (c == '"' || c == '\\') {
                        sb.append('\\').append(c);
                    } else if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
                sb.append('"');
            }
        }
    }
}
