/* Part of the backend stand-in (see BackendServer): an answer in the envelope the app parses. */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class Reply {
    int code = 200;
    byte[] body = new byte[0];
    String contentType = "application/json;charset=UTF-8";
    boolean range;
    final Map<String, String> headers = new LinkedHashMap<>();

    /** {"result":"success","data":data,"messages":[]} */
    public static Reply ok(Object data) {
        return envelope("success", data, null);
    }

    /** {"result":"failure","messages":[message]} */
    public static Reply fail(String message) {
        return envelope("failure", null, null, message);
    }

    /** A failure with the exceptionType the code checks (for example "ENERGYOUT"). */
    public static Reply fail(String message, String exceptionType) {
        return envelope("failure", null, exceptionType, message);
    }

    public static Reply envelope(String result, Object data, String exceptionType, String... messages) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : BackendServer.GSON.toJsonTree(data));
        o.add("messages", BackendServer.GSON.toJsonTree(Arrays.asList(messages)));
        if (exceptionType != null) {
            o.addProperty("exceptionType", exceptionType);
        }
        return json(200, o);
    }

    /** A page of items by the request's pageNo (from 1) and pageSize: {"listData","totalCount","pageNo","pageSize"}. */
    public static Reply page(List<? extends JsonElement> all, Request request) {
        return ok(pageOf(all, request.intParam("pageNo", 1), request.intParam("pageSize", 10)));
    }

    public static JsonObject pageOf(List<? extends JsonElement> all, int pageNo, int pageSize) {
        JsonArray items = new JsonArray();
        int from = Math.max(0, (pageNo - 1) * pageSize);
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
            items.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("listData", items);
        page.addProperty("totalCount", all.size());
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        return page;
    }

    /** Any status with a JSON body (for example 401, or 417 for an account without a password). */
    public static Reply status(int code, Object body) {
        return json(code, body instanceof JsonElement ? (JsonElement) body : BackendServer.GSON.toJsonTree(body));
    }

    public static Reply json(int code, JsonElement body) {
        Reply r = new Reply();
        r.code = code;
        r.body = BackendServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    /** Raw bytes (a download); honours a Range request. */
    public static Reply bytes(byte[] data, String contentType) {
        Reply r = new Reply();
        r.body = data;
        r.contentType = contentType;
        r.range = true;
        r.headers.put("Accept-Ranges", "bytes");
        return r;
    }

    /** A small placeholder picture, its colour taken from its name. */
    static Reply image(String name) throws IOException {
        BufferedImage img = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        g.fillRect(0, 0, 60, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        Reply r = bytes(out.toByteArray(), "image/png");
        r.range = false;
        return r;
    }

    Reply slice(String rangeHeader) {
        // Only the first offset of the Range header is read, so "bytes=100-199" still yields every
        // byte from 100 to the end, where HTTP range rules would stop at 199.
        long start = Long.parseLong(rangeHeader.replaceAll("bytes=(\\d+)-.*", "$1"));
        // A start of 0 or one at or past the end gives back the whole body with its own code
        // rather than a 206 part, unlike an HTTP server, which answers 206 for "bytes=0-".
        if (start <= 0 || start >= body.length) {
            return this;
        }
        Reply r = bytes(Arrays.copyOfRange(body, (int) start, body.length), contentType);
        r.code = 206;
        r.headers.put("Content-Range", "bytes " + start + "-" + (body.length - 1) + "/" + body.length);
        return r;
    }
}
