/*
 * Gson factory that wraps whichever adapter would otherwise handle a collection type. A JSON null
 * collection then reads as an empty one instead of null, and writes pass through unchanged.
 */
package cc.belrotec.gsonutil;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;

/**
 * Reads a JSON null of a {@link Collection} type as an empty collection.
 */
public class NullCollectionTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null makes Gson try the next factory; any Collection subtype qualifies, List
        // and Set included.
        if (!Collection.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        // The delegate is the adapter Gson would choose after this factory, so the wrapper never
        // finds itself again.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    // Parsing "[]" through the delegate yields an empty instance of the same
                    // concrete collection the delegate builds.
                    return delegate.fromJson("[]");
                }
                return delegate.read(in);
            }
        };
    }
}
