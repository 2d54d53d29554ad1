/*
 * Gson factory for java.util.Date that formats dates as strings and parses them back with one
 * SimpleDateFormat pattern, by default "yyyy-MM-dd HH:mm:ss". A null Date is written as JSON null.
 * On read, JSON null yields the current time, a string is parsed, and any other token fails with
 * JsonParseException.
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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads a JSON null of {@link Date} type as the current date.
 */
public class NullDateAdapterFactory implements TypeAdapterFactory {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Passed unchecked to SimpleDateFormat; an invalid pattern throws IllegalArgumentException
     * only when create builds an adapter.
     */
    private final String pattern;

    public NullDateAdapterFactory() {
        this(DEFAULT_PATTERN);
    }

    public NullDateAdapterFactory(String pattern) {
        this.pattern = pattern;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();

        // Only Date itself is matched, since read always returns whatever
        // SimpleDateFormat.parse gives, a plain java.util.Date.
        if (rawType == Date.class) {
            // Each create call builds a new adapter with its own SimpleDateFormat, so adapters
            // from separate calls share no formatter.
            return (TypeAdapter<T>) new NullDateAdapter(pattern);
        }
        return null;
    }

    private static class NullDateAdapter extends TypeAdapter<Date> {
        private final DateFormat dateFormat;

        private NullDateAdapter(String pattern) {
            // The default locale is read once, when the adapter is built; later locale changes do
            // not affect it.
            dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        }

        @Override
        public void write(JsonWriter out, Date value) throws IOException {
            // SimpleDateFormat keeps mutable state, so writes lock on the adapter. The
            // synchronized read method takes the same lock, so format and parse never overlap on
            // one instance.
            synchronized (this) {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(dateFormat.format(value));
                }
            }
        }

        @Override
        public synchronized Date read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return new Date();  // If deserialized value of Date type is NULL, return system current date.
            } else if (token == JsonToken.STRING) {
                try {
                    // DateFormat.parse(String) need not consume the whole string, so text left
                    // after a matching prefix is ignored. A string that does not match from its
                    // start throws ParseException.
                    return dateFormat.parse(in.nextString());
                } catch (ParseException e) {
                    // Wrapped so callers see Gson's unchecked exception instead of the checked
                    // ParseException.
                    throw new JsonParseException(e);
                }
            } else {
                // Numbers, booleans, arrays and objects are all rejected; epoch-millisecond values
                // are not accepted.
                throw new JsonParseException("The date should be a string value");
            }
        }
    }
}
