/*
 * Gson factory for array types. Reading turns a JSON null into a zero-length array of the
 * component type. A JSON array is read element by element with the component adapter, then copied
 * into a new array. Writing keeps null as JSON null and passes each element through
 * FakeTypeAdapterRuntimeTypeWrapper, which may pick the adapter of the element's runtime class.
 */
package cc.belrotec.gsonutil;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a JSON null of an array type as an empty array.
 */
public class NullArrayTypeAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Type t = type.getType();
        // Matches both generic arrays such as List<String>[] and plain array classes such as int[]
        // or String[]. For anything else it returns null, so Gson moves on to the next factory.
        if (t instanceof GenericArrayType || (t instanceof Class && ((Class<?>) t).isArray())) {
            Type arrayComponentType = $Gson$Types.getArrayComponentType(t);
            TypeAdapter componentAdapter = gson.getAdapter(TypeToken.get(arrayComponentType));
            // The raw component class is needed later for Array.newInstance; for List<String>[]
            // the component type List<String> reduces to List.class.
            return new NullArrayTypeAdapter(gson, componentAdapter, $Gson$Types.getRawType(arrayComponentType));
        }
        return null;
    }

    private static class NullArrayTypeAdapter<E> extends TypeAdapter<Object> {
        private final TypeAdapter<E> wrapper;
        private final Class<E> componentType;

        public NullArrayTypeAdapter(Gson gson, TypeAdapter<E> componentDeclType, Class<E> componentType) {
            // componentType is always a Class, so on write every non-null element has its runtime
            // class considered; reads go straight to the declared adapter.
            this.wrapper = new FakeTypeAdapterRuntimeTypeWrapper<>(gson, componentDeclType, componentType);
            this.componentType = componentType;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                // For example, a JSON null for an int[] field yields new int[0] rather than null,
                // so callers can loop over it without a null check.
                return Array.newInstance(componentType, 0);
            } else {
                // Elements are collected in a list first, because the array length is known only
                // once endArray is reached.
                List<E> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    E instance = this.wrapper.read(in);
                    list.add(instance);
                }
                in.endArray();

                int size = list.size();
                Object array = Array.newInstance(componentType, size);
                for (int i = 0; i < size; i++) {
                    // Array.set unboxes into primitive arrays, for example an Integer into int[];
                    // a null element there throws IllegalArgumentException.
                    Array.set(array, i, list.get(i));
                }
                return array;
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void write(JsonWriter out, Object array) throws IOException {
            if (array == null) {
                out.nullValue();
            } else {
                out.beginArray();
                for (int i = 0, length = Array.getLength(array); i < length; i++) {
                    // Array.get boxes primitive elements, so an int[] element arrives here as an
                    // Integer.
                    E value = (E) Array.get(array, i);
                    this.wrapper.write(out, value);
                }
                out.endArray();
            }
        }
    }
}
