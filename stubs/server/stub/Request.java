/* Part of the backend stand-in (see BackendServer): one request, with its query and form or JSON body. */
package stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Request {
    public final String method;
    public final String path;
    public final String body;
    private final byte[] bytes;
    final Map<String, String> params = new HashMap<>();
    final Map<String, String> pathVars = new HashMap<>();
    private final HttpExchange exchange;

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getRawPath();
        this.bytes = exchange.getRequestBody().readAllBytes();
        this.body = new String(bytes, StandardCharsets.UTF_8);
        parse(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type == null || type.contains("x-www-form-urlencoded")) {
            parse(body);
        }
    }

    private void parse(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
    }

    /** A query or form parameter, or null. */
    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int fallback) {
        String value = params.get(name);
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A {name} part of the route's path. */
    public String path(String name) {
        return pathVars.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The uploaded file, which xUtils sends bare as the body (with the file's own type), or null. */
    public byte[] file() {
        String type = header("Content-Type");
        boolean form = type == null || type.contains("x-www-form-urlencoded") || type.contains("json") || type.contains("multipart");
        return form || bytes.length == 0 ? null : bytes;
    }

    /** The body as a JSON object (for requests posted as application/json). */
    public JsonObject json() {
        return JsonParser.parseString(body).getAsJsonObject();
    }
}
