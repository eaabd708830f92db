/*
 * Part of the backend stand-in (see BackendServer): its data, read from the JSON files in stubs/data
 * (one object per area, keyed by collection name), kept in memory so that writes show in later reads.
 * Members are the records of "members"; each keeps its own copy of the collections it changes (its
 * orders, logs, results, missions), made from the data's collection when first used.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    private final JsonObject data = new JsonObject();
    /** Uploaded files by name, served under /images/{name}. */
    public final Map<String, byte[]> files = new HashMap<>();

    /** Loads stubs/data/NAME.json (from the class path) into the store; its keys become collections. */
    public void load(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/" + name + ".json")) {
            if (in == null) {
                throw new IllegalStateException("no stub data " + name + ".json");
            }
            JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String key : o.keySet()) {
                data.add(key, o.get(key));
                // members' copies start again from the new data
                for (String id : obj("memberData").keySet()) {
                    obj("memberData").getAsJsonObject(id).remove(key);
                }
            }
            if (o.has("members")) {
                data.remove("memberData");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public JsonArray list(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    public JsonObject obj(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonObject());
        }
        return data.getAsJsonObject(key);
    }

    public JsonElement get(String key) {
        return data.get(key);
    }

    public void put(String key, JsonElement value) {
        data.add(key, value);
    }

    /**
     * The member whose token the request carries (header "jwtoken"), or null. A field its record lacks
     * is filled in from "memberDefaults", so that every member starts from the same defaults.
     */
    public JsonObject member(Request request) {
        return member(request.header("jwtoken"));
    }

    public JsonObject member(String token) {
        JsonObject member = token == null ? null : find("members", "jwtoken", token);
        if (member != null) {
            for (String key : obj("memberDefaults").keySet()) {
                if (!member.has(key)) {
                    member.add(key, obj("memberDefaults").get(key).deepCopy());
                }
            }
        }
        return member;
    }

    /** The member's own copy of a collection or value, made from the data's when first used. */
    public JsonElement mine(JsonObject member, String key) {
        JsonObject own = obj("memberData").getAsJsonObject(member.get("id").getAsString());
        if (own == null) {
            own = new JsonObject();
            obj("memberData").add(member.get("id").getAsString(), own);
        }
        if (!own.has(key)) {
            JsonElement value = data.get(key);
            own.add(key, value == null ? new JsonArray() : value.deepCopy());
        }
        return own.get(key);
    }

    public JsonArray myList(JsonObject member, String key) {
        return mine(member, key).getAsJsonArray();
    }

    public void putMine(JsonObject member, String key, JsonElement value) {
        mine(member, key);
        obj("memberData").getAsJsonObject(member.get("id").getAsString()).add(key, value);
    }

    /** The items of a collection that match. */
    public List<JsonElement> filter(String key, Predicate<JsonObject> test) {
        return filter(list(key), test);
    }

    public static List<JsonElement> filter(JsonArray items, Predicate<JsonObject> test) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : items) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    /** The first item whose field equals the value, or null. */
    public JsonObject find(String key, String field, String value) {
        return find(list(key), field, value);
    }

    public static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }
}
