/*
 * Stand-in for the app's backend (not the real service): one HTTP request as the stand-in server
 * sees it. It holds the path groups of the matched route, the request parameters (the query string
 * for GET; the JSON body, or a form body, plus the query string for POST), the signed-in user when
 * the route needs one, and the Fail exception a route throws to answer an error code.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;

final class Call {

    /** Thrown by a route to answer {"code": code, "msg": message, "success": false}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final HttpExchange exchange;
    final String method;
    final String path;
    final JsonObject params;
    private final Matcher pathMatch;
    private byte[] bodyBytes = new byte[0];
    /** The user the BIT-TOKEN header belongs to; set only on routes that need a signed-in user. */
    Accounts.User user;

    Call(HttpExchange exchange, Matcher pathMatch) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = exchange.getRequestURI().getPath();
        this.pathMatch = pathMatch;
        this.params = new JsonObject();
        addForm(params, exchange.getRequestURI().getRawQuery());
        if (!"GET".equals(method)) {
            bodyBytes = readBytes(exchange.getRequestBody());
            String body = new String(bodyBytes, StandardCharsets.UTF_8).trim();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (body.startsWith("{")) {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                for (String key : json.keySet()) {
                    params.add(key, json.get(key));
                }
            } else if (!body.isEmpty() && type.contains("x-www-form-urlencoded")) {
                addForm(params, body);
            }
        }
    }

    /** The request body as sent (empty for GET), e.g. the bytes of an uploaded object. */
    byte[] bodyBytes() {
        return bodyBytes;
    }

    /** The text of a path group of the route's pattern, e.g. the {userId} of /v1/users/{userId}/delete. */
    String pathPart(int group) {
        return pathMatch.group(group);
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A parameter as text, or null when absent or JSON null. */
    String param(String name) {
        JsonElement value = params.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** A parameter that must be present and not blank; otherwise the call fails with code 400. */
    String need(String name) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Fail(400, "缺少参数：" + name);
        }
        return value.trim();
    }

    private static void addForm(JsonObject into, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.addProperty(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        return in.readAllBytes();
    }
}
