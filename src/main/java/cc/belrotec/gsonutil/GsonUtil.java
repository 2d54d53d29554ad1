/*
 * Keeps one Gson in a static field that every static helper here uses. setGson can install one.
 * Otherwise getGson builds it on first use, writing null fields and using the null-handling
 * factories. toJson2 and the three fromJson variants only delegate to it, so they all share the
 * same configuration.
 */
package cc.belrotec.gsonutil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Objects;

/**
 * 提供一个默认注册了处理 null 值的 TypeAdapterFactory 的 {@link Gson}，以及基于它的序列化与反序列化方法。
 */
public class GsonUtil {
    /**
     * Null until setGson or the first getGson call fills it; after that the same instance serves
     * every call.
     */
    private static Gson gson;

    private GsonUtil() {
        // Reflection cannot create an instance either, so the class holds only static state.
        throw new AssertionError("no instance");
    }

    /**
     * 手动指定一个 {@link Gson}，如果不指定，则 GsonUtil 会默认注册一些 null adapter 到一个新建的 gson 上面
     */
    public static void setGson(Gson gson) {
        // A null argument throws NullPointerException with the message "gson == null" and leaves
        // any earlier instance in place.
        GsonUtil.gson = Objects.requireNonNull(gson, "gson == null");
    }

    public static Gson getGson() {
        if (gson == null) {
            // Built only when nothing was set, so a Gson given to setGson beforehand is never
            // overwritten here.
            gson = new GsonBuilder()
                    // JSON 数据在序列化时是否输出值为 null 的属性，若值为 true，则输出空属性，否则忽略
                    .serializeNulls()
                    .registerTypeAdapterFactory(new NullStringAdapterFactory())
                    .registerTypeAdapterFactory(new NullMultiDateAdapterFactory("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))
                    .registerTypeAdapterFactory(new NullArrayTypeAdapterFactory())
                    .registerTypeAdapterFactory(new NullCollectionTypeAdapterFactory())
                    .create();
        }
        return gson;
    }

    public static String toJson2(Object obj) {
        return getGson().toJson(obj);
    }

    /**
     * Takes a raw Class; the Type overloads below are needed to keep generic arguments such as a
     * List element type.
     */
    public static <T> T fromJson3(String json, Class<T> classOfT) {
        return getGson().fromJson(json, classOfT);
    }

    public static <T> T fromJson2(String json, Type type) {
        return getGson().fromJson(json, type);
    }

    public static <T> T fromJson4(Reader json, Type type) {
        return getGson().fromJson(json, type);
    }
}
