/*
 * Runs a loopback HTTP server for tests that records each POST the SDK sends and answers any path
 * from a table the test fills. The constructor binds and starts it, so url() works at once; a test
 * fills answers, lets the SDK call, reads requests or requestsTo(), then calls stop(). Handlers
 * run on the server's thread, hence the thread-safe collections. POST bodies carry one form field
 * "data", which is URL-decoded and, except for /setErrorLog, AES-decrypted into parameters.
 */
package com.pelnovik.hezisdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The campaign server as the SDK speaks to it, on this machine; it keeps what it was sent. */
class TestServer {
    /** Each request: "path", then the decrypted parameters, or "body" for /setErrorLog. */
    final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** What each path answers: a POST's text or a GET's bytes; 404 where there is none. */
    final Map<String, byte[]> answers = new ConcurrentHashMap<String, byte[]>();
    private final HttpServer server;

    TestServer() throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back; a backlog of 0 takes
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    void answer(String path, String text) {
        answers.put(path, text.getBytes());
    }

    void stop() {
        server.stop(0);
    }

    /**
     * Copies under the list's own lock, since iterating a synchronized list is not otherwise
     * guarded against the server thread adding to it.
     */
    List<Map<String, String>> requestsTo(String path) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        synchronized (requests) {
            for (Map<String, String> request : requests) {
                if (path.equals(request.get("path"))) {
                    list.add(request);
                }
            }
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(exchange.getRequestMethod())) {
            // Expects the body to begin with "data=" and drops those five characters before
            // URL-decoding the rest.
            String data = URLDecoder.decode(read(exchange.getRequestBody()).substring("data=".length()), "UTF-8");
            Map<String, String> request = new HashMap<String, String>();
            request.put("path", path);
            if (path.equals("/setErrorLog")) {
                request.put("body", data);
            } else {
                for (String pair : decrypt(data).split("&")) {
                    // Limit 2 keeps any further '=' as part of the value.
                    String[] kv = pair.split("=", 2);
                    request.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
            requests.add(request);
        }
        byte[] body = answers.get(path);
        // Length -1 means no body follows, as for a 404; an empty answer gives length 0, which the
        // JDK server sends chunked.
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        if (body != null) {
            out.write(body);
        }
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bo.write(buffer, 0, n);
        }
        return bo.toString("UTF-8");
    }

    private static String decrypt(String data) {
        try {
            // The decoded bytes are a 16-byte IV followed by the ciphertext: for 48 bytes, get(iv)
            // leaves position 16 and remaining() 32, which doFinal reads from offset 16 of the
            // backing array.
            ByteBuffer sealed = ByteBuffer.wrap(Base64.getDecoder().decode(data));
            byte[] iv = new byte[16];
            sealed.get(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("hzsdk-param-key!".getBytes(), "AES"), new IvParameterSpec(iv));
            return new String(cipher.doFinal(sealed.array(), 16, sealed.remaining()), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException("data does not decrypt", e);
        }
    }
}
