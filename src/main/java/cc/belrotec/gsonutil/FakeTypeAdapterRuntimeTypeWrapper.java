package cc.belrotec.gsonutil;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Writes a value with the adapter of its runtime type when the declared type is {@link Object},
 * a {@link TypeVariable} or a {@link Class}, unless that adapter is reflective and the adapter
 * of the declared type is not.
 */
final class FakeTypeAdapterRuntimeTypeWrapper<T> extends TypeAdapter<T> {
    private final Gson gson;
    private final TypeAdapter<T> delegate;
    private final Type type;

    FakeTypeAdapterRuntimeTypeWrapper(Gson context, TypeAdapter<T> delegate, Type type) {
        this.gson = context;
        this.delegate = delegate;
        this.type = type;
    }

    /**
     * The declared type becomes the value's class when it is Object, a type variable or any Class.
     * A null value always keeps the declared type, so a null always goes to the declared adapter.
     */
    private Type resolveType(Type type, Object value) {
        if (value != null) {
            if (type == Object.class || type instanceof TypeVariable || type instanceof Class) {
                type = value.getClass();
            }
        }
        return type;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // Reading has no value to inspect yet, so it always uses the declared adapter.
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter chosen = delegate;
        Type runtimeType = resolveType(type, value);
        // This is an identity check. When the value's class is the declared Class itself, no
        // second adapter lookup happens.
        if (runtimeType != type) {
            TypeAdapter runtimeTypeAdapter = gson.getAdapter(TypeToken.get(runtimeType));
            if (!(runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                // A non-reflective adapter for the runtime type takes precedence.
                chosen = runtimeTypeAdapter;
            } else if (!(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                // A non-reflective adapter for the declared type wins over a reflective runtime one.
                chosen = delegate;
            } else {
                // Both are reflective: use the adapter of the runtime type.
                chosen = runtimeTypeAdapter;
            }
        }
        chosen.write(out, value);
    }
}
