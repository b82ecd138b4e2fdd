// A small stand-in for the app's API and config server: serves a data folder on 127.0.0.1.
// Run: java stubs/server/StubServer.java <port> <dataDir>   (port 0 = any free port; prints the port it got)
// Tests: StubServer.start(port, dataDir) returns the running HttpServer; stop it with server.stop(0).
//   GET /config        -> the API base URL http://127.0.0.1:PORT/api/, AES/CBC/PKCS5Padding, Base64 text
//   GET /api/<file>    -> <dataDir>/api/<file>, only with the app's auth header, else 401
//   GET /files/<path>  -> <dataDir>/files/<path> (playlists, media, update file), 404 when missing
// In .json and .m3u/.m3u8 files the token {{BASE}} is replaced by http://127.0.0.1:PORT.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
    static final String KEY = "PLACEHOLDER_DECRYPTION_KEY_00000";
    static final String IV = "PLACEHOLDER_IV_0";
    static final String AUTH_KEY = "X-livspotorbap-Auth";
    static final String AUTH_VALUE = "YOUR_AUTH_HEADER_VALUE";

    public static void main(String[] args) throws Exception {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("StubServer listening on 127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/config", ex -> send(ex, 200, "text/plain", encrypt(base + "/api/").getBytes(StandardCharsets.UTF_8)));
        server.createContext("/api/", ex -> {
            if (AUTH_VALUE.equals(ex.getRequestHeaders().getFirst(AUTH_KEY))) serveFile(ex, dataDir.resolve("api"), "/api/", base);
            else send(ex, 401, "text/plain", "unauthorized".getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/files/", ex -> serveFile(ex, dataDir.resolve("files"), "/files/", base));
        server.start();
        return server;
    }

    static void serveFile(HttpExchange ex, Path dir, String prefix, String base) throws IOException {
        Path file = dir.resolve(ex.getRequestURI().getPath().substring(prefix.length())).normalize();
        if (!file.startsWith(dir.normalize()) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getFileName().toString().toLowerCase();
        String ext = name.substring(name.lastIndexOf('.') + 1);
        byte[] body = Files.readAllBytes(file);
        if (ext.equals("json") || ext.equals("m3u") || ext.equals("m3u8")) {
            body = new String(body, StandardCharsets.UTF_8).replace("{{BASE}}", base).getBytes(StandardCharsets.UTF_8);
        }
        String type = switch (ext) {
            case "json" -> "application/json; charset=utf-8";
            case "m3u", "m3u8" -> "audio/x-mpegurl";
            case "mp4" -> "video/mp4";
            case "apk" -> "application/vnd.android.package-archive";
            default -> "application/octet-stream";
        };
        send(ex, 200, type, body);
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
