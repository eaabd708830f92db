/*
 * Part of the backend stand-in (see BackendServer): the book area's paths (book detail, stores holding
 * a book, search, dictionary, discounts, orders, recommendations), computed from stubs/data/book.json
 * (whose bookCopies ServiceRoutes' /uniform/scan also reads).
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class BookRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer s) {
        Store store = s.store();
        store.load("book");

        s.route("/book/b_{code}", req -> {
            JsonObject book = store.find("books", "bookCode", req.path("code"));
            return book == null ? Reply.fail("没有这本书") : Reply.ok(book);
        });

        s.route("/book/dict", req -> Reply.ok(store.get("bookDict")));

        // stores holding the book, with its number of copies there
        s.route("/union/listNearlyEduPointsByBookCode", req -> {
            String code = req.param("bookCode");
            JsonArray out = new JsonArray();
            for (JsonElement e : store.list("eduPoints")) {
                JsonObject inventory = e.getAsJsonObject().getAsJsonObject("inventory");
                if (code != null && inventory.has(code)) {
                    JsonObject point = store(e.getAsJsonObject());
                    point.addProperty("inventoryNum", inventory.get(code).getAsInt());
                    out.add(point);
                }
            }
            return Reply.ok(out);
        });

        // the app sends no city: every store
        s.route("/union/listEduPointsByCity", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.list("eduPoints")) {
                out.add(store(e.getAsJsonObject()));
            }
            return Reply.ok(out);
        });

        // books whose name or author holds the keyword, each with the stores holding it, nearest first
        s.route("/book/query", req -> {
            String keyword = req.param("condition") == null ? "" : req.param("condition").trim().toLowerCase(Locale.ROOT);
            double lat = number(req.param("lat"));
            double lng = number(req.param("lng"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.filter("books", b -> b.get("bookName").getAsString().toLowerCase(Locale.ROOT).contains(keyword)
                    || b.get("author").getAsString().toLowerCase(Locale.ROOT).contains(keyword))) {
                JsonObject book = info(e.getAsJsonObject());
                List<JsonObject> points = new ArrayList<>();
                for (JsonElement p : store.list("eduPoints")) {
                    JsonObject point = p.getAsJsonObject();
                    JsonElement count = point.getAsJsonObject("inventory").get(book.get("bookCode").getAsString());
                    if (count != null && count.getAsInt() > 0) {
                        JsonObject number = new JsonObject();
                        number.addProperty("eduPointName", point.get("storeName").getAsString());
                        number.addProperty("inventoryNumber", count.getAsInt());
                        number.addProperty("distance", lat > 0 && lng > 0 ? distance(lat, lng, point) : 0);
                        points.add(number);
                    }
                }
                points.sort(Comparator.comparingDouble(p -> p.get("distance").getAsDouble()));
                JsonArray numbers = new JsonArray();
                points.forEach(numbers::add);
                book.add("eduPointBookNumbers", numbers);
                found.add(book);
            }
            return Reply.page(found, req);
        });

        // what each book costs now: its fee, or its discounted fee
        s.route("/activity/getDiscountFees", req -> {
            JsonArray out = new JsonArray();
            for (String code : codes(req.param("bookCodes"))) {
                JsonObject book = store.find("books", "bookCode", code);
                if (book != null) {
                    JsonObject fee = new JsonObject();
                    fee.addProperty("bookCode", code);
                    fee.add("orgFee", book.get("fee"));
                    fee.add("fee", currentFee(store, book));
                    out.add(fee);
                }
            }
            return Reply.ok(out);
        });

        // an order of the scanned copies; the cabinet takes it after a poll or two
        s.route("/order/orderBook", req -> {
            JsonArray books = new JsonArray();
            for (String qrCode : codes(req.param("bookQrCodes"))) {
                JsonObject copy = store.find("bookCopies", "qrCode", qrCode);
                if (copy == null) {
                    return Reply.fail("无效的图书码：" + qrCode);
                }
                JsonObject book = store.find("books", "bookCode", copy.get("bookCode").getAsString()).deepCopy();
                book.addProperty("bookQrCode", qrCode);
                book.add("fee", currentFee(store, book));
                books.add(book);
            }
            if (books.size() == 0) {
                return Reply.fail("请选择要借的书");
            }
            JsonArray orders = store.list("bookOrders");
            JsonObject order = new JsonObject();
            order.addProperty("docCode", "D" + (1001 + orders.size()));
            order.addProperty("createTime", System.currentTimeMillis());
            JsonObject member = store.member(req);
            order.addProperty("mobileNo", member != null && member.has("mobileNo") ? member.get("mobileNo").getAsString() : "");
            order.add("simpleBookInfoDTOS", books);
            order.addProperty("polls", 0);
            orders.add(order);
            return Reply.ok(order);
        });

        s.route("/order/isBookDocSuccess", req -> {
            JsonObject order = store.find("bookOrders", "docCode", req.param("docCode"));
            if (order == null) {
                return Reply.fail("没有这个借书单");
            }
            int polls = order.get("polls").getAsInt() + 1;
            order.addProperty("polls", polls);
            return Reply.ok(polls >= 2);
        });

        // books other than the ones just ordered
        s.route("/book/recommends", req -> {
            List<String> ordered = codes(req.param("bookCodes"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : store.filter("books", b -> !ordered.contains(b.get("bookCode").getAsString()))) {
                out.add(info(e.getAsJsonObject()));
            }
            int size = req.intParam("size", 9);
            return Reply.ok(Reply.pageOf(out, 1, size));
        });
    }

    /** What a book costs now: its discounted fee, or its fee. */
    private static JsonElement currentFee(Store store, JsonObject book) {
        JsonObject discount = store.find("bookDiscounts", "bookCode", book.get("bookCode").getAsString());
        return discount != null ? discount.get("fee") : book.get("fee");
    }

    /** A store as the app reads it (without the data's inventory). */
    private static JsonObject store(JsonObject point) {
        JsonObject out = point.deepCopy();
        out.remove("inventory");
        return out;
    }

    /** A book as a list item: fee as text, cover as coverImage (BookInfoDTO.imgUrl). */
    private static JsonObject info(JsonObject book) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"bookCode", "bookName", "author", "colorType"}) {
            out.add(key, book.get(key));
        }
        out.addProperty("fee", book.get("fee").getAsString());
        out.add("coverImage", book.get("coverImage"));
        return out;
    }

    private static List<String> codes(String joined) {
        List<String> out = new ArrayList<>();
        if (joined != null) {
            for (String code : Arrays.asList(joined.split(","))) {
                if (!code.trim().isEmpty()) {
                    out.add(code.trim());
                }
            }
        }
        return out;
    }

    private static double number(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Metres between the point and a store (haversine). */
    private static double distance(double lat, double lng, JsonObject point) {
        double lat2 = point.get("latitude").getAsDouble();
        double lng2 = point.get("longitude").getAsDouble();
        double dLat = Math.toRadians(lat2 - lat);
        double dLng = Math.toRadians(lng2 - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
