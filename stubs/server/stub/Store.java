/*
 * Part of the backend stand-in (see BackendServer): its data, read from the JSON files in stubs/data
 * (one object per area, keyed by collection name), kept in memory so that writes show in later reads.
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
import java.util.List;
import java.util.function.Predicate;

public class Store {
    private final JsonObject data = new JsonObject();

    /** Loads stubs/data/NAME.json (from the class path) into the store; its keys become collections. */
    public void load(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/" + name + ".json")) {
            if (in == null) {
                throw new IllegalStateException("no stub data " + name + ".json");
            }
            JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String key : o.keySet()) {
                data.add(key, o.get(key));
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

    /** The items of a collection that match. */
    public List<JsonElement> filter(String key, Predicate<JsonObject> test) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : list(key)) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    /** The first item whose field equals the value, or null. */
    public JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }
}
