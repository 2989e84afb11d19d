package e.e.d.c0.z;

import e.e.d.a0;
import e.e.d.c0.t;
import e.e.d.w;
import e.e.d.z;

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
public final class g_2 implements a0 {

    /**
     * b_3 supplies the map instance for every read; c decides on write whether keys pass through
     * the key adapter or go straight through String.valueOf.
     */
    public final e.e.d.c0.g_2 b_3;
    public final boolean c;

    public g_2(e.e.d.c0.g_2 b_3, boolean c) {
        super();
        this.b_3 = b_3;
        this.c = c;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> z<T> a(e.e.d.j_2 gson, e.e.d.d0.a<T> typeToken) {
        Type type = typeToken.b;

        // Any type not assignable to Map gets null, so only Map types get an adapter from here.
        if (!Map.class.isAssignableFrom(typeToken.a_4)) {
            return null;
        }

        Class rawType = e.e.d.c0.a.d(type);
        Type[] keyAndValueTypes;
        // Properties is declared with Object keys and values, so its arguments are fixed to String
        // instead of being resolved.
        if (type == Properties.class) {
            keyAndValueTypes = new Type[]{String.class, String.class};
        } else {
            Type mapType = e.e.d.c0.a.b(type, rawType, Map.class);
            if (mapType instanceof ParameterizedType) {
                keyAndValueTypes = ((ParameterizedType) mapType).getActualTypeArguments();
            } else {
                // A raw Map has no type arguments, so key and value both fall back to Object.
                keyAndValueTypes = new Type[]{Object.class, Object.class};
            }
        }
        Type keyType = keyAndValueTypes[0];
        // Boolean and boolean keys always take o.f instead of the adapter gson.a would return for
        // the key type.
        z keyAdapter = (keyType == boolean.class || keyType == Boolean.class)
                ? o.f
                : gson.a(new e.e.d.d0.a(keyType));
        z valueAdapter = gson.a(new e.e.d.d0.a(keyAndValueTypes[1]));
        // The map constructor is looked up once per type here, not once per read.
        t constructor = b_3.a(typeToken);

        // we don't define a type parameter for the key or value types
        z<T> result = new a(gson, keyAndValueTypes[0], keyAdapter,
                keyAndValueTypes[1], valueAdapter, constructor);
        return result;
    }

    /**
     * Reads and writes one map type. Reading accepts both the object form and the array-of-entries
     * form, whatever the flag c is.
     */
    public final class a<K, V> extends z {
        public final z<K> a;
        public final z<V> b_3;
        public final t<? extends Map<K, V>> c;

        public a(e.e.d.j_2 context, Type keyType, z<K> keyAdapter,
                 Type valueType, z<V> valueAdapter,
                 t<? extends Map<K, V>> constructor) {
            this.a = new n<>(context, keyAdapter, keyType);
            this.b_3 = new n<>(context, valueAdapter, valueType);
            this.c = constructor;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void a(e.e.d.e0.c_2 out, Object value) throws IOException {
            Map<K, V> map = (Map<K, V>) value;
            if (map == null) {
                out.u();
                return;
            }

            // With c false the key adapter is not used on write. Each key becomes its
            // String.valueOf text, so an Integer key 7 becomes "7" and a null key becomes "null".
            if (!g_2.this.c) {
                out.c();
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    out.b(String.valueOf(entry.getKey()));
                    b_3.a(out, entry.getValue());
                }
                out.s();
                return;
            }

            // Keys are converted up front and kept in parallel lists, because the output form is
            // known only after every key has been seen. Index i in both lists is the same entry.
            List<e.e.d.o> keys = new ArrayList<e.e.d.o>(map.size());
            List<V> values = new ArrayList<V>(map.size());
            int entryIndex = 0;
            boolean complexMapKeys = false;
            for (Map.Entry<K, V> entry : map.entrySet()) {
                e.e.d.o keyElement = a.a(entry.getKey());
                keys.add(keyElement);
                values.add(entry.getValue());
                // A single key that is d() or an e.e.d.r switches the whole map to nested entry
                // arrays.
                complexMapKeys |= keyElement.d() || keyElement instanceof e.e.d.r;
            }

            if (complexMapKeys) {
                out.b();
                // Each entry is written as its own array, key first, then value.
                for (entryIndex = 0; entryIndex < keys.size(); entryIndex++) {
                    out.b(); // entry array
                    e.e.d.o keyElement = keys.get(entryIndex);
                    o.X.a(out, keyElement);
                    b_3.a(out, values.get(entryIndex));
                    out.d();
                }
                out.d();
            } else {
                out.c();
                for (entryIndex = 0; entryIndex < keys.size(); entryIndex++) {
                    e.e.d.o keyElement = keys.get(entryIndex);
                    String name = null;
                    // No key set complexMapKeys, so each element here should be f() or an e.e.d.q.
                    // Anything else throws AssertionError.
                    if (keyElement.f()) {
                        e.e.d.t primitive = keyElement.c();
                        if (primitive.a instanceof Number) {
                            name = String.valueOf(primitive.h());
                        } else if (primitive.a instanceof Boolean) {
                            name = Boolean.toString(primitive.g());
                        } else if (primitive.j()) {
                            name = primitive.i();
                        } else {
                            throw new AssertionError();
                        }
                    } else if (keyElement instanceof e.e.d.q) {
                        // An e.e.d.q key is written under the literal name "null".
                        name = "null";
                    } else {
                        throw new AssertionError();
                    }

                    out.b(name);
                    b_3.a(out, values.get(entryIndex));
                }
                out.s();
            }
        }

        @Override
        public Object a(e.e.d.e0.a in) {
            e.e.d.e0.b peek = in.G();
            // The NULL token is consumed and the result is null, not an empty map.
            if (peek == e.e.d.e0.b.NULL) {
                in.D();
                return null;
            }

            // Every read gets a fresh map from c, created before the input form is known.
            Map<K, V> map = c.a();

            if (peek == e.e.d.e0.b.BEGIN_ARRAY) {
                in.a();
                while (in.v()) {
                    in.a(); // entry array
                    K key = a.a(in);
                    V value = b_3.a(in);
                    // put returns the earlier value, so a repeated key raises w. A repeat whose
                    // first value was null gets null from put and passes.
                    V replaced = map.put(key, value);
                    if (replaced != null) {
                        throw new w("duplicate key: " + key);
                    }
                    in.s();
                }
                in.s();
            } else {
                in.b();
                while (in.v()) {
                    // This runs before each key in object form. The array form has no such step.
                    e.e.d.c0.q.a_4.a(in);
                    K key = a.a(in);
                    V value = b_3.a(in);
                    V replaced = map.put(key, value);
                    if (replaced != null) {
                        throw new w("duplicate key: " + key);
                    }
                }
                in.t();
            }
            return map;
        }
    }
}
