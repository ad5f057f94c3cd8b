// Stand-in for the app's HTTP server: reads the request bodies it gets (multipart/form-data, parsed
// by hand; application/x-www-form-urlencoded; or an empty body) into text fields and file parts.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Form {

    record Part(String name, String filename, byte[] data) {
    }

    final Map<String, String> fields = new HashMap<>();
    final List<Part> files = new ArrayList<>();

    /** The field's text, or "" when it was not sent. */
    String get(String name) {
        return fields.getOrDefault(name, "");
    }

    static Form parse(HttpExchange exchange) throws IOException {
        Form form = new Form();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) {
            return form;
        }
        if (type.toLowerCase().startsWith("multipart/")) {
            form.multipart(body, boundary(type));
        } else if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return form;
    }

    private static String boundary(String contentType) {
        for (String param : contentType.split(";")) {
            param = param.trim();
            if (param.toLowerCase().startsWith("boundary=")) {
                String value = param.substring("boundary=".length());
                return value.startsWith("\"") ? value.substring(1, value.length() - 1) : value;
            }
        }
        return "";
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, headerEnd, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = param(headers, "name");
            String filename = param(headers, "filename");
            if (filename != null) {
                files.add(new Part(name, filename, data));
            } else if (name != null) {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    /** The quoted value of key="..." in the Content-Disposition header, or null. */
    private static String param(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String param : line.split(";")) {
                param = param.trim();
                if (param.startsWith(key + "=")) {
                    String value = param.substring(key.length() + 1);
                    return value.startsWith("\"") ? value.substring(1, value.length() - 1) : value;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
