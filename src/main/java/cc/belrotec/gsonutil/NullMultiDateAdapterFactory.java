/*
 * Gson factory for java.util.Date only. It parses each string against the constructor's patterns
 * in order and formats with the first pattern, all in the default locale. A new SimpleDateFormat
 * per call means no formatter is shared between threads.
 */
package cc.belrotec.gsonutil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Like {@link NullDateAdapterFactory}, but reads a date in any of several patterns (tried in
 * order) and writes it in the first. A JSON null reads as the current date.
 */
public class NullMultiDateAdapterFactory implements TypeAdapterFactory {
    private final String[] patterns;

    /**
     * The array is kept as passed and its first entry is the write format. With no patterns, a
     * non-null write fails at patterns[0] and every non-null read ends in JsonParseException.
     */
    public NullMultiDateAdapterFactory(String... patterns) {
        this.patterns = patterns;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // This is an exact class match, so Date subclasses are left to other adapters.
        if (type.getRawType() != Date.class) {
            return null;
        }
        return (TypeAdapter<T>) new TypeAdapter<Date>() {
            @Override
            public void write(JsonWriter out, Date value) throws IOException {
                out.value(value == null ? null : new SimpleDateFormat(patterns[0], Locale.getDefault()).format(value));
            }

            @Override
            public Date read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return new Date();
                }
                String text = in.nextString();
                // The first pattern that parses wins, and it need not consume the whole text. Put
                // stricter, longer patterns first.
                for (String pattern : patterns) {
                    try {
                        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
                    } catch (ParseException ignored) {
                    }
                }
                throw new JsonParseException("Unparseable date: " + text);
            }
        };
    }
}
