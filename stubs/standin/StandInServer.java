// Stand-in for the app's two servers, the game-data server and the feedback server: one HTTP server on
// loopback. GET serves the files under its folder (stubs/server) with "{{base}}" replaced by baseUrl(); in
// data/headsup/game.json it sits inside the cipher, so the server opens it and seals it again with the
// app's FileUtil.ENCRYPTION_KEY, as the real server seals its data. POST v2/api/save_feedback_android keeps
// the form and answers {"status": 200}, or HTTP 400 {"status": 400} when a field of ApiService.sendPost is
// missing.
package standin;

import com.jaltevik.headsup.utils.FileUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {
    private static final List<String> FIELDS = List.of("app_name", "user_id", "app_version", "device_type",
            "os_version", "country", "message", "PN_Token", "info");
    private final File root;
    private final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;

    public StandInServer(File root) {
        this.root = root;
    }

    /** Starts on the given loopback port (0: any free one). */
    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    /** The feedback forms accepted so far, oldest first. */
    public List<Map<String, String>> received() {
        return received;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(root, path);
        int status = 404;
        byte[] body = new byte[0];
        if (exchange.getRequestMethod().equals("POST") && path.equals("/v2/api/save_feedback_android")) {
            Map<String, String> form = new LinkedHashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) form.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
            }
            status = form.keySet().containsAll(FIELDS) ? 200 : 400;
            if (status == 200) received.add(form);
            body = ("{\"status\": " + status + "}").getBytes(UTF_8);
        } else if (exchange.getRequestMethod().equals("GET") && file.isFile()) {
            status = 200;
            body = Files.readAllBytes(file.toPath());
            if (path.equals("/data/headsup/game.json")) body = withBaseInCipher(new String(body, UTF_8)).getBytes(UTF_8);
            else if (!path.endsWith(".png")) body = new String(body, UTF_8).replace("{{base}}", baseUrl()).getBytes(UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private String withBaseInCipher(String text) throws IOException {
        Matcher data = Pattern.compile("\"data\": \"([^\"]+)\"").matcher(text);
        data.find();
        try {
            byte[] raw = Base64.getDecoder().decode(data.group(1));
            String plain = new String(cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(raw, 16)).doFinal(raw, 16, raw.length - 16), UTF_8);
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain.replace("{{base}}", baseUrl()).getBytes(UTF_8));
            byte[] out = Arrays.copyOf(iv, 16 + sealed.length);
            System.arraycopy(sealed, 0, out, 16, sealed.length);
            return text.replace(data.group(1), Base64.getEncoder().encodeToString(out));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(FileUtil.ENCRYPTION_KEY.getBytes(UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(HexFormat.of().formatHex(digest).substring(0, 32).getBytes(UTF_8), "AES"),
                new IvParameterSpec(iv));
        return cipher;
    }
}
