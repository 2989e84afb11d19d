package e.e.d.c0.z;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Adapts maps to objects.
 */
public final class g_2 implements TypeAdapterFactory {

    /**
     * b_3 supplies the map instance for every read; c decides on write whether keys pass through
     * the key adapter or go straight through String.valueOf.
     */
    public final com.google.gson.internal.ConstructorConstructor b_3;
    public final boolean c;

    public g_2(com.google.gson.internal.ConstructorConstructor b_3, boolean c) {
        super();
        this.b_3 = b_3;
        this.c = c;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> typeToken) {
        Type type = typeToken.getType();

        // Any type not assignable to Map gets null, so only Map types get an adapter from here.
        if (!Map.class.isAssignableFrom(typeToken.getRawType())) {
            return null;
        }

        Class rawType = com.google.gson.internal.$Gson$Types.getRawType(type);
        Type[] keyAndValueTypes;
        // Properties is declared with Object keys and values, so its arguments are fixed to String
        // instead of being resolved.
        if (type == Properties.class) {
            keyAndValueTypes = new Type[]{String.class, String.class};
        } else {
            Type mapType = com.google.gson.internal.$Gson$Types.newParameterizedTypeWithOwner(null, Map.class, com.google.gson.internal.$Gson$Types.getMapKeyAndValueTypes(type, rawType));
            if (mapType instanceof ParameterizedType) {
                keyAndValueTypes = ((ParameterizedType) mapType).getActualTypeArguments();
            } else {
                // A raw Map has no type arguments, so key and value both fall back to Object.
                keyAndValueTypes = new Type[]{Object.class, Object.class};
            }
        }
        Type keyType = keyAndValueTypes[0];
        // Boolean and boolean keys always take TypeAdapters.BOOLEAN_AS_STRING instead of the adapter gson.getAdapter would return for
        // the key type.
        TypeAdapter keyAdapter = (keyType == boolean.class || keyType == Boolean.class)
                ? com.google.gson.internal.bind.TypeAdapters.BOOLEAN_AS_STRING
                : gson.getAdapter(com.google.gson.reflect.TypeToken.get(keyType));
        TypeAdapter valueAdapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(keyAndValueTypes[1]));
        // The map constructor is looked up once per type here, not once per read.
        ObjectConstructor constructor = b_3.get(typeToken);

        // we don't define a type parameter for the key or value types
        TypeAdapter<T> result = new a(gson, keyAndValueTypes[0], keyAdapter,
                keyAndValueTypes[1], valueAdapter, constructor);
        return result;
    }

    /**
     * Reads and writes one map type. Reading accepts both the object form and the array-of-entries
     * form, whatever the flag c is.
     */
    public final class a<K, V> extends TypeAdapter {
        public final TypeAdapter<K> a;
        public final TypeAdapter<V> b_3;
        public final ObjectConstructor<? extends Map<K, V>> c;

        public a(com.google.gson.Gson context, Type keyType, TypeAdapter<K> keyAdapter,
                 Type valueType, TypeAdapter<V> valueAdapter,
                 ObjectConstructor<? extends Map<K, V>> constructor) {
            this.a = keyAdapter;
            this.b_3 = valueAdapter;
            this.c = constructor;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(com.google.gson.stream.JsonWriter out, Object value) throws IOException {
            Map<K, V> map = (Map<K, V>) value;
            if (map == null) {
                out.nullValue();
                return;
            }

            // With c false the key adapter is not used on write. Each key becomes its
            // String.valueOf text, so an Integer key 7 becomes "7" and a null key becomes "null".
            if (!g_2.this.c) {
                out.beginObject();
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    out.name(String.valueOf(entry.getKey()));
                    b_3.write(out, entry.getValue());
                }
                out.endObject();
                return;
            }

            // Keys are converted up front and kept in parallel lists, because the output form is
            // known only after every key has been seen. Index i in both lists is the same entry.
            List<com.google.gson.JsonElement> keys = new ArrayList<com.google.gson.JsonElement>(map.size());
            List<V> values = new ArrayList<V>(map.size());
            int entryIndex = 0;
            boolean complexMapKeys = false;
            for (Map.Entry<K, V> entry : map.entrySet()) {
                com.google.gson.JsonElement keyElement = a.toJsonTree(entry.getKey());
                keys.add(keyElement);
                values.add(entry.getValue());
                // A single key that is isJsonArray() or a JsonObject switches the whole map to nested entry
                // arrays.
                complexMapKeys |= keyElement.isJsonArray() || keyElement instanceof com.google.gson.JsonObject;
            }

            if (complexMapKeys) {
                out.beginArray();
                // Each entry is written as its own array, key first, then value.
                for (entryIndex = 0; entryIndex < keys.size(); entryIndex++) {
                    out.beginArray(); // entry array
                    com.google.gson.JsonElement keyElement = keys.get(entryIndex);
                    com.google.gson.internal.bind.TypeAdapters.JSON_ELEMENT.write(out, keyElement);
                    b_3.write(out, values.get(entryIndex));
                    out.endArray();
                }
                out.endArray();
            } else {
                out.beginObject();
                for (entryIndex = 0; entryIndex < keys.size(); entryIndex++) {
                    com.google.gson.JsonElement keyElement = keys.get(entryIndex);
                    String name = null;
                    // No key set complexMapKeys, so each element here should be isJsonPrimitive() or a JsonNull.
                    // Anything else throws AssertionError.
                    if (keyElement.isJsonPrimitive()) {
                        com.google.gson.JsonPrimitive primitive = keyElement.getAsJsonPrimitive();
                        if (primitive.isNumber()) {
                            name = String.valueOf(primitive.getAsNumber());
                        } else if (primitive.isBoolean()) {
                            name = Boolean.toString(primitive.getAsBoolean());
                        } else if (primitive.isString()) {
                            name = primitive.getAsString();
                        } else {
                            throw new AssertionError();
                        }
                    } else if (keyElement instanceof com.google.gson.JsonNull) {
                        // A JsonNull key is written under the literal name "null".
                        name = "null";
                    } else {
                        throw new AssertionError();
                    }

                    out.name(name);
                    b_3.write(out, values.get(entryIndex));
                }
                out.endObject();
            }
        }

        @Override
        public Object read(com.google.gson.stream.JsonReader in) throws IOException {
            com.google.gson.stream.JsonToken peek = in.peek();
            // The NULL token is consumed and the result is null, not an empty map.
            if (peek == com.google.gson.stream.JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            // Every read gets a fresh map from c, created before the input form is known.
            Map<K, V> map = c.construct();

            if (peek == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                    in.beginArray(); // entry array
                    K key = a.read(in);
                    V value = b_3.read(in);
                    // put returns the earlier value, so a repeated key raises w. A repeat whose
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
                    com.google.gson.internal.JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in);
                    K key = a.read(in);
                    V value = b_3.read(in);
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
