package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapts maps to objects. This is Gson's own map factory: the project's classes come first on the
 * class path, so this copy stands in place of the one in the Gson jar.
 */
public final class MapTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * constructorConstructor supplies the map instance for every read; complexMapKeySerialization
     * decides on write whether keys pass through the key adapter or go straight through
     * String.valueOf.
     */
    public final ConstructorConstructor constructorConstructor;
    public final boolean complexMapKeySerialization;

    public MapTypeAdapterFactory(ConstructorConstructor constructorConstructor, boolean complexMapKeySerialization) {
        this.constructorConstructor = constructorConstructor;
        this.complexMapKeySerialization = complexMapKeySerialization;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();

        // Any type not assignable to Map gets null, so only Map types get an adapter from here.
        if (!Map.class.isAssignableFrom(typeToken.getRawType())) {
            return null;
        }

        Class rawType = $Gson$Types.getRawType(type);
        // Properties gets String keys and values; a raw Map falls back to Object for both.
        Type[] keyAndValueTypes = $Gson$Types.getMapKeyAndValueTypes(type, rawType);
        Type keyType = keyAndValueTypes[0];
        // Boolean and boolean keys always take TypeAdapters.BOOLEAN_AS_STRING instead of the adapter gson.getAdapter would return for
        // the key type.
        TypeAdapter keyAdapter = (keyType == boolean.class || keyType == Boolean.class)
                ? TypeAdapters.BOOLEAN_AS_STRING
                : gson.getAdapter(TypeToken.get(keyType));
        TypeAdapter valueAdapter = gson.getAdapter(TypeToken.get(keyAndValueTypes[1]));
        // The map constructor is looked up once per type here, not once per read.
        ObjectConstructor constructor = constructorConstructor.get(typeToken);

        // we don't define a type parameter for the key or value types
        TypeAdapter<T> result = new Adapter(gson, keyAndValueTypes[0], keyAdapter,
                keyAndValueTypes[1], valueAdapter, constructor);
        return result;
    }

    /**
     * Reads and writes one map type. Reading accepts both the object form and the array-of-entries
     * form, whatever complexMapKeySerialization is.
     */
    public final class Adapter<K, V> extends TypeAdapter {
        public final TypeAdapter<K> keyTypeAdapter;
        public final TypeAdapter<V> valueTypeAdapter;
        public final ObjectConstructor<? extends Map<K, V>> constructor;

        public Adapter(Gson context, Type keyType, TypeAdapter<K> keyAdapter,
                 Type valueType, TypeAdapter<V> valueAdapter,
                 ObjectConstructor<? extends Map<K, V>> constructor) {
            this.keyTypeAdapter = new TypeAdapterRuntimeTypeWrapper<>(context, keyAdapter, keyType);
            this.valueTypeAdapter = new TypeAdapterRuntimeTypeWrapper<>(context, valueAdapter, valueType);
            this.constructor = constructor;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter out, Object value) throws IOException {
            Map<K, V> map = (Map<K, V>) value;
            if (map == null) {
                out.nullValue();
                return;
            }

            // With complexMapKeySerialization false the key adapter is not used on write. Each key
            // becomes its String.valueOf text, so an Integer key 7 becomes "7" and a null key
            // becomes "null".
            if (!complexMapKeySerialization) {
                out.beginObject();
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    out.name(String.valueOf(entry.getKey()));
                    valueTypeAdapter.write(out, entry.getValue());
                }
                out.endObject();
                return;
            }

            // Keys are converted up front and kept in parallel lists, because the output form is
            // known only after every key has been seen. Index i in both lists is the same entry.
            List<JsonElement> keys = new ArrayList<JsonElement>(map.size());
            List<V> values = new ArrayList<V>(map.size());
            int entryIndex = 0;
            boolean complexMapKeys = false;
            for (Map.Entry<K, V> entry : map.entrySet()) {
                JsonElement keyElement = keyTypeAdapter.toJsonTree(entry.getKey());
                keys.add(keyElement);
                values.add(entry.getValue());
                // A single key that is isJsonArray() or a JsonObject switches the whole map to nested entry
                // arrays.
                complexMapKeys |= keyElement.isJsonArray() || keyElement instanceof JsonObject;
            }

            if (complexMapKeys) {
                out.beginArray();
                // Each entry is written as its own array, key first, then value.
                for (entryIndex = 0; entryIndex < keys.size(); entryIndex++) {
                    out.beginArray(); // entry array
                    JsonElement keyElement = keys.get(entryIndex);
                    TypeAdapters.JSON_ELEMENT.write(out, keyElement);
                    valueTypeAdapter.write(out, values.get(entryIndex));
                    out.endArray();
                }
                out.endArray();
            } else {
                out.beginObject();
                for (entryIndex = 0; entryIndex < keys.size(); entryIndex++) {
                    JsonElement keyElement = keys.get(entryIndex);
                    String name = null;
                    // No key set complexMapKeys, so each element here should be isJsonPrimitive() or a JsonNull.
                    // Anything else throws AssertionError.
                    if (keyElement.isJsonPrimitive()) {
                        JsonPrimitive primitive = keyElement.getAsJsonPrimitive();
                        if (primitive.isNumber()) {
                            name = String.valueOf(primitive.getAsNumber());
                        } else if (primitive.isBoolean()) {
                            name = Boolean.toString(primitive.getAsBoolean());
                        } else if (primitive.isString()) {
                            name = primitive.getAsString();
                        } else {
                            throw new AssertionError();
                        }
                    } else if (keyElement instanceof JsonNull) {
                        // A JsonNull key is written under the literal name "null".
                        name = "null";
                    } else {
                        throw new AssertionError();
                    }

                    out.name(name);
                    valueTypeAdapter.write(out, values.get(entryIndex));
                }
                out.endObject();
            }
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            // The NULL token is consumed and the result is null, not an empty map.
            if (peek == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            // Every read gets a fresh map from constructor, created before the input form is known.
            Map<K, V> map = constructor.construct();

            if (peek == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                    in.beginArray(); // entry array
                    K key = keyTypeAdapter.read(in);
                    V value = valueTypeAdapter.read(in);
                    // put returns the earlier value, so a repeated key raises JsonSyntaxException. A repeat whose
                    // first value was null gets null from put and passes.
                    V replaced = map.put(key, value);
                    if (replaced != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }
                    in.endArray();
                }
                in.endArray();
            } else {
                in.beginObject();
                while (in.hasNext()) {
                    // This runs before each key in object form. The array form has no such step.
                    JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in);
                    K key = keyTypeAdapter.read(in);
                    V value = valueTypeAdapter.read(in);
                    V replaced = map.put(key, value);
                    if (replaced != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }
                }
                in.endObject();
            }
            return map;
        }
    }
}
