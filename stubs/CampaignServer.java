/*
 * A stand-in for the SDK's campaign server (an ad service that is not in this repo), for trying the
 * SDK on this machine. It is not that server: it answers from campaigns.properties beside it and
 * serves the files beside it. Runs with the JDK alone, from the repository's root:
 *
 *     java stubs/CampaignServer.java PORT
 *
 * POST /app and /bannerApp take the form field "data", encrypted as the SDK's ParamEncryptor does
 * (AES/CBC, the same key, Base64 of IV and ciphertext); POST /setErrorLog takes a JSON array of logs.
 * GET serves the icons, the big picture and the campaign page.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CampaignServer {
    private static final byte[] KEY = "hzsdk-param-key!".getBytes(StandardCharsets.UTF_8);
    private static final String NO_CAMPAIGN = "{\"error\":1,\"msg\":\"no campaign for this key and event\"}";
    private static final String NO_BANNER = "{\"error\":1,\"msg\":\"no banners for this position\"}";

    private final Path dir;
    private final Properties campaigns = new Properties();

    CampaignServer(Path dir) throws IOException {
        this.dir = dir.toAbsolutePath().normalize();
        try (Reader reader = Files.newBufferedReader(dir.resolve("campaigns.properties"), StandardCharsets.UTF_8)) {
            campaigns.load(reader);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        CampaignServer stub = new CampaignServer(Paths.get(args.length > 1 ? args[1] : "stubs"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                stub.handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                stub.send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("campaign stand-in on http://127.0.0.1:" + port);
    }

    private void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (!"POST".equals(exchange.getRequestMethod())) {
            serveFile(exchange, path);
            return;
        }
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String data = URLDecoder.decode(body.startsWith("data=") ? body.substring(5) : body, "UTF-8");
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        if (path.equals("/setErrorLog")) {
            System.out.println("/setErrorLog: " + data);
            sendJson(exchange, "{\"error\":0}");
        } else if (path.equals("/app") || path.equals("/bannerApp")) {
            Map<String, String> params = parse(decrypt(data));
            System.out.println(path + ": " + params);
            String answer = path.equals("/app")
                    ? campaigns.getProperty("app." + params.get("key") + "." + params.get("event"), NO_CAMPAIGN)
                    : campaigns.getProperty("banner." + params.get("position_key"), NO_BANNER);
            sendJson(exchange, answer.replace("{base}", base));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        Path file = dir.resolve(path.substring(path.lastIndexOf('/') + 1)).normalize();
        if (!file.getParent().equals(dir) || !Files.isRegularFile(file) || file.toString().endsWith(".java")
                || file.toString().endsWith(".properties")) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "text/html; charset=utf-8";
        System.out.println("GET " + path);
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    private void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String decrypt(String data) throws Exception {
        ByteBuffer sealed = ByteBuffer.wrap(Base64.getDecoder().decode(data));
        byte[] iv = new byte[16];
        sealed.get(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
        return new String(cipher.doFinal(sealed.array(), 16, sealed.remaining()), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String params) throws IOException {
        Map<String, String> map = new TreeMap<>();
        for (String pair : params.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
