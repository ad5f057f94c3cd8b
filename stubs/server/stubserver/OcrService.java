// Stand-in for the OCR vendor's web service (oauth/2.0/token and rest/2.0/ocr/v1/general_basic),
// which can't be had here: hands out access tokens and reads the posted image with Debian's
// tesseract (chi_sim+eng), answering the lines it reads in the shape OcrBean and OcrOkBean read.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OcrService implements StubServers.Service {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final long EXPIRES_IN = 2592000;

    private final SecureRandom random = new SecureRandom();
    /** Token -> expiry time in milliseconds. */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();

    @Override
    public void register(HttpServer server) {
        server.createContext("/oauth/2.0/token", this::handleToken);
        server.createContext("/rest/2.0/ocr/v1/general_basic", this::handleGeneralBasic);
    }

    /** Any client_id/client_secret gets a new token, valid for EXPIRES_IN seconds. */
    private void handleToken(HttpExchange exchange) throws IOException {
        try {
            exchange.getRequestBody().readAllBytes();
            byte[] bytes = new byte[16];
            random.nextBytes(bytes);
            long now = System.currentTimeMillis();
            String token = "24." + HexFormat.of().formatHex(bytes) + "." + EXPIRES_IN + "." + now / 1000;
            tokens.put(token, now + EXPIRES_IN * 1000);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("access_token", token);
            reply.put("expires_in", EXPIRES_IN);
            send(exchange, reply);
        } finally {
            exchange.close();
        }
    }

    /**
     * Form body image=<urlencoded Base64>, sent as application/x-www-form-urlencoded; access_token
     * in the query.
     */
    private void handleGeneralBasic(HttpExchange exchange) throws IOException {
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type == null || !type.startsWith("application/x-www-form-urlencoded")) {
                send(exchange, error(216100, "invalid param"));
                return;
            }
            Long expiry = tokens.get(params(exchange.getRequestURI().getRawQuery()).getOrDefault("access_token", ""));
            if (expiry == null || expiry < System.currentTimeMillis()) {
                send(exchange, error(110, "Access token invalid or no longer valid"));
                return;
            }
            byte[] image;
            try {
                // Only the image field is read. The vendor's service also takes language_type and
                // other options, and follows language_type; here they are ignored, and tesseract
                // always reads with chi_sim+eng. A request that sends a url instead of image gets
                // 216201 here rather than being fetched.
                image = Base64.getMimeDecoder().decode(params(body).getOrDefault("image", ""));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            List<String> lines = image.length == 0 ? null : recognise(image);
            if (lines == null) {
                send(exchange, error(216201, "image format error"));
                return;
            }
            List<Object> words = new ArrayList<>();
            for (String line : lines) {
                words.add(Map.of("words", line));
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("log_id", logId());
            reply.put("words_result_num", words.size());
            reply.put("words_result", words);
            send(exchange, reply);
        } finally {
            exchange.close();
        }
    }

    /** The non-empty lines tesseract reads from the image, or null when it can't read the image. */
    private static List<String> recognise(byte[] image) throws IOException {
        Path file = Files.createTempFile("ocr", ".img");
        try {
            Files.write(file, image);
            Process process = new ProcessBuilder("tesseract", file.toString(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                return null;
            }
            List<String> lines = new ArrayList<>();
            for (String line : text.split("\n")) {
                // tesseract puts spaces between Chinese characters; the vendor answers them joined.
                line = line.replaceAll("(?<=\\p{IsHan})\\s+(?=\\p{IsHan})", "").trim();
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
            return lines;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } finally {
            Files.deleteIfExists(file);
        }
    }

    private long logId() {
        return 1000000000000000000L + (random.nextLong() & Long.MAX_VALUE) % 8000000000000000000L;
    }

    private Map<String, Object> error(int code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("log_id", logId());
        reply.put("error_code", code);
        reply.put("error_msg", message);
        return reply;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, Map<String, Object> reply) throws IOException {
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
