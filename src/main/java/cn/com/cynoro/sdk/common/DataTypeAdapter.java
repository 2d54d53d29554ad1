/*
 * Gson adapter that reads a JSON object into a string-to-string map in key order. It writes such a
 * map back as an object whose values are all strings.
 */
package cn.com.cynoro.sdk.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a flat JSON object into a map, keeping every value as its string form.
 */
public class DataTypeAdapter extends TypeAdapter<Map<String, String>> {
    @Override
    public void write(JsonWriter out, Map<String, String> value) throws IOException {
        out.beginObject();
        for (Map.Entry<String, String> e : value.entrySet()) {
            out.name(e.getKey()).value(e.getValue());
        }
        out.endObject();
    }

    @Override
    public Map<String, String> read(JsonReader in) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            JsonElement e = JsonParser.parseReader(in);
            // Primitives give their text and other values give their JSON text, so
            // {"a":1,"b":{"c":2},"d":null} reads as a="1", b="{"c":2}", d="null". A repeated key
            // keeps the last value.
            map.put(name, e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }
        in.endObject();
        return map;
    }
}
