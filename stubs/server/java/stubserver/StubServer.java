// Stand-in for the app's backend server (a stub for local runs and tests, not the real service).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Serves POST /api on 127.0.0.1. The body is the text a request's toPostParams() returns: Base64 of
 * AES/CBC/NoPadding over the zero-padded "k=v&k=v" plaintext, with the key and IV taken from the
 * environment variables RENTAFEN_AES_KEY and RENTAFEN_AES_IV. Replies are JSON; the login and
 * refreshToken replies are encrypted the same way, as the app's ParseResponse expects. It also
 * serves the uploaded images (GET /upload/...) and, standing in for the push service's report
 * API, the received report (GET /v3/received).
 */
public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Backend backend;
    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    private StubServer(HttpServer http, Backend backend, byte[] key, byte[] iv) {
        this.http = http;
        this.backend = backend;
        this.key = new SecretKeySpec(key, "AES");
        this.iv = new IvParameterSpec(iv);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) with fresh state from dataFile. */
    public static StubServer start(int port, Path dataFile) throws IOException {
        byte[] key = secret("RENTAFEN_AES_KEY", false);
        byte[] iv = secret("RENTAFEN_AES_IV", true);
        Backend backend = new Backend(dataFile);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer server = new StubServer(http, backend, key, iv);
        http.createContext("/", server::exchange);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The port actually bound (useful when started with port 0). */
    public int port() {
        return http.getAddress().getPort();
    }

    /** The verification code last sent by SMS to a mobile (no SMS goes out; a test reads it here). */
    public synchronized String sentCode(String mobile) {
        return backend.sentCode(mobile);
    }

    /** The push registration id that a mobile's last log-in sent (a test reads it here). */
    public synchronized String registerId(String mobile) {
        return backend.registerId(mobile);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        StubServer server = start(port, data);
        System.out.println("Stand-in backend listening on http://127.0.0.1:" + server.port() + "/api");
    }

    private static byte[] secret(String name, boolean isIv) {
        String value = System.getenv(name);
        if (value == null || value.isEmpty()) {
            throw new IllegalStateException("Environment variable " + name + " is not set");
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        int n = bytes.length;
        if (isIv ? n != 16 : n != 16 && n != 24 && n != 32) {
            throw new IllegalStateException(name + " must be 16 bytes" + (isIv ? "" : " (or 24/32)") + ", got " + n);
        }
        return bytes;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean get = "GET".equals(ex.getRequestMethod());
            if (get && path.startsWith("/upload/")) {
                byte[] image;
                synchronized (this) {
                    image = backend.image(path);
                }
                if (image == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found");
                } else {
                    send(ex, 200, "image/jpeg", image);
                }
            } else if (get && "/v3/received".equals(path)) {
                String query = ex.getRequestURI().getQuery();
                JsonArray report = backend.received(ex.getRequestHeaders().getFirst("Authorization"),
                        query == null ? "" : query.replaceFirst("^msg_ids=", ""));
                if (report == null) {
                    send(ex, 401, "application/json; charset=utf-8",
                            "{\"error\":{\"code\":1004,\"message\":\"Authen failed\"}}");
                } else {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(report));
                }
            } else if (!"/api".equals(path)) {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
            } else if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=utf-8", "POST only");
            } else {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String[] reply = answer(body);
                send(ex, 200, reply[0], reply[1]);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // One connection per request: the client's pool can hand on a connection that a cancelled
        // request shut down as it finished, and the next request on it fails.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Returns {content type, body}. */
    private synchronized String[] answer(String body) {
        Map<String, String> params;
        try {
            params = parse(decrypt(body));
        } catch (Exception e) {
            JsonObject reply = new JsonObject();
            reply.addProperty("responseCode", "1");
            reply.addProperty("responseMessage", "请求无法解密");
            return new String[] {"application/json; charset=utf-8", GSON.toJson(reply)};
        }
        String action = params.get("action");
        String json = GSON.toJson(backend.handle(action, params));
        if ("login".equals(action) || "refreshToken".equals(action)) {
            return new String[] {"text/plain; charset=utf-8", encrypt(json)};
        }
        return new String[] {"application/json; charset=utf-8", json};
    }

    /** Splits "k=v&k=v" on & and the first =; the text "null" (a Java null in the app) counts as absent. */
    static Map<String, String> parse(String plain) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : plain.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && !"null".equals(pair.substring(eq + 1))) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    String decrypt(String base64) throws Exception {
        byte[] cipherText = Base64.getDecoder().decode(base64.replaceAll("\\s", ""));
        if (cipherText.length == 0 || cipherText.length % 16 != 0) {
            throw new IllegalArgumentException("ciphertext length " + cipherText.length);
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        byte[] plain = cipher.doFinal(cipherText);
        int end = plain.length;
        while (end > 0 && plain[end - 1] == 0) {
            end--;
        }
        return new String(plain, 0, end, StandardCharsets.UTF_8);
    }

    String encrypt(String text) {
        try {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] padded = Arrays.copyOf(bytes, (bytes.length + 15) / 16 * 16);
            return Base64.getMimeEncoder(76, new byte[] {'\n'}).encodeToString(cipher.doFinal(padded));
        } catch (Exception e) {
            throw new IllegalStateException("encryption failed", e);
        }
    }
}
