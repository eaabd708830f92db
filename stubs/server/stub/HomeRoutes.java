/*
 * Part of the backend stand-in (see BackendServer): the home and category tabs' paths (book feed,
 * carousel, category lists, channels, unread counts, sign-in, task dot, cities, client sync),
 * computed from stubs/data/home.json and the book area's books, dictionary and stores (book.json).
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class HomeRoutes implements BackendServer.Routes {

    @Override
    public void register(BackendServer s) {
        Store store = s.store();
        store.load("home");

        // one group per shelf, with the books of its colour
        s.route("/book/mainList/v2", req -> {
            JsonArray groups = new JsonArray();
            for (JsonElement e : store.list("mainGroups")) {
                JsonObject group = e.getAsJsonObject().deepCopy();
                int color = group.get("colorType").getAsInt();
                JsonArray books = new JsonArray();
                for (JsonElement found : store.filter("books", b -> b.get("colorType").getAsInt() == color)) {
                    books.add(book(store, found.getAsJsonObject(), req));
                }
                group.add("bookList", books);
                groups.add(group);
            }
            return Reply.ok(groups);
        });

        s.route("/operation/carousel", req -> Reply.ok(store.list("banners")));

        s.route("/book/colorBook", req -> Reply.page(books(store, req, b -> matches(req.param("colorType"), b.get("colorType"))), req));
        s.route("/book/ageBook", req -> Reply.page(books(store, req, b -> true), req));
        // picture books: those in any channel under "huiben"
        s.route("/book/picBook", req -> Reply.page(books(store, req, b -> inChannel(store, b, null)), req));
        s.route("/channel/books", req -> Reply.page(books(store, req, b -> inChannel(store, b, req.param("channelCode"))), req));

        // the channels under the named one, first by prior
        s.route("/channel/list", req -> Reply.ok(channels(store, req.param("name"))));
        s.route("/channel/newsList", req -> Reply.ok(channels(store, "news")));

        // unread counts per category (1 trade, 2 notify) and the latest message of each, from the home area's
        // messages and the member's own
        s.memberRoute("/push/summary", (req, member) -> {
            JsonArray messages = new JsonArray();
            messages.addAll(store.myList(member, "pushMessages"));
            messages.addAll(store.myList(member, "memberPushMessages"));
            JsonObject summary = new JsonObject();
            summary.addProperty("newTradeNum", unread(messages, 1));
            summary.addProperty("newNotifyNum", unread(messages, 2));
            summary.addProperty("newCommunicateNum", unread(messages, 3));
            summary.add("tradeMessage", latest(messages, 1));
            summary.add("notifyMessage", latest(messages, 2));
            return Reply.ok(summary);
        });

        // once a day; signing in finishes the sign-in task
        s.memberRoute("/member/signIn", (req, member) -> {
            String today = LocalDate.now().toString();
            JsonArray days = store.myList(member, "signInDays");
            if (!days.contains(new com.google.gson.JsonPrimitive(today))) {
                days.add(today);
                JsonObject task = Store.find(store.myList(member, "missions"), "type", "SIGN_IN");
                if (task != null && "UNFINISHED".equals(task.get("status").getAsString())) {
                    task.addProperty("status", "FINISHED");
                }
            }
            return Reply.ok(days.size());
        });

        s.memberRoute("/member/center/routine/task/hasUnfinished",
                (req, member) -> Reply.ok(!Store.filter(store.myList(member, "missions"), t -> "UNFINISHED".equals(t.get("status").getAsString())).isEmpty()));

        s.route("/system/openedCities", req -> Reply.ok(store.list("openedCities")));

        s.route("/member/synClientInfo", req -> {
            JsonObject info = store.obj("clientInfo");
            info.addProperty("clientId", req.param("clientId"));
            info.addProperty("lon", req.param("lon"));
            info.addProperty("lat", req.param("lat"));
            return Reply.ok(null);
        });

        s.route("/member/syncCity", req -> {
            if (req.param("city") == null || req.param("city").isEmpty()) {
                return Reply.fail("缺少城市");
            }
            store.obj("clientInfo").addProperty("city", req.param("city"));
            return Reply.ok(null);
        });
    }

    /** The books that pass the test and the request's ageType, each as a list row. */
    private static List<JsonObject> books(Store store, Request req, Predicate<JsonObject> test) {
        JsonObject ages = store.obj("bookAges");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.filter("books", b -> test.test(b) && matches(req.param("ageType"), ages.get(b.get("bookCode").getAsString())))) {
            out.add(book(store, e.getAsJsonObject(), req));
        }
        return out;
    }

    /** No filter value, or the same number. */
    private static boolean matches(String wanted, JsonElement value) {
        return wanted == null || wanted.isEmpty() || (value != null && wanted.trim().equals(value.getAsString()));
    }

    private static boolean inChannel(Store store, JsonObject book, String channelCode) {
        for (JsonElement e : store.list("channels")) {
            JsonObject channel = e.getAsJsonObject();
            if ((channelCode == null ? "huiben".equals(channel.get("parent").getAsString()) : channelCode.equals(channel.get("channelCode").getAsString()))
                    && channel.getAsJsonArray("bookCodes").contains(book.get("bookCode"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray channels(Store store, String parent) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.filter("channels", c -> c.get("parent").getAsString().equals(parent))) {
            JsonObject channel = e.getAsJsonObject().deepCopy();
            channel.remove("parent");
            channel.remove("bookCodes");
            found.add(channel);
        }
        found.sort(Comparator.comparingInt(c -> c.get("prior").getAsInt()));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    /** A book as a list row, with the nearest store holding it (distance from the request's lat/lng). */
    private static JsonObject book(Store store, JsonObject book, Request req) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"bookCode", "bookName", "author", "colorType", "coverImage"}) {
            out.add(key, book.get(key));
        }
        out.addProperty("fee", book.get("fee").getAsString());
        double lat = number(req.param("lat"));
        double lng = number(req.param("lng"));
        JsonObject nearest = null;
        for (JsonElement e : store.list("eduPoints")) {
            JsonObject point = e.getAsJsonObject();
            JsonElement count = point.getAsJsonObject("inventory").get(book.get("bookCode").getAsString());
            if (count != null && count.getAsInt() > 0) {
                double d = distance(lat, lng, point);
                if (nearest == null || d < nearest.get("distance").getAsDouble()) {
                    nearest = new JsonObject();
                    nearest.add("eduPointName", point.get("storeName"));
                    nearest.addProperty("distance", d);
                    nearest.add("inventoryNumber", count);
                }
            }
        }
        JsonArray numbers = new JsonArray();
        if (nearest != null) {
            numbers.add(nearest);
        }
        out.add("eduPointBookNumbers", numbers);
        return out;
    }

    private static int unread(JsonArray messages, int category) {
        return Store.filter(messages, m -> m.get("category").getAsInt() == category && m.get("status").getAsInt() == 0).size();
    }

    private static JsonElement latest(JsonArray messages, int category) {
        JsonObject latest = null;
        for (JsonElement e : Store.filter(messages, m -> m.get("category").getAsInt() == category)) {
            if (latest == null || e.getAsJsonObject().get("pushTime").getAsLong() > latest.get("pushTime").getAsLong()) {
                latest = e.getAsJsonObject();
            }
        }
        return latest == null ? com.google.gson.JsonNull.INSTANCE : latest;
    }

    private static double number(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Metres between a position and a store (haversine); 0 without a position. */
    private static double distance(double lat, double lng, JsonObject point) {
        if (lat == 0 && lng == 0) {
            return 0;
        }
        double lat2 = point.get("latitude").getAsDouble();
        double lng2 = point.get("longitude").getAsDouble();
        double dLat = Math.toRadians(lat2 - lat);
        double dLng = Math.toRadians(lng2 - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
