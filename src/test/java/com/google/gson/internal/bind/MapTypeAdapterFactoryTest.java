/*
 * Checks Gson's MapTypeAdapterFactory with complex key serialization on. Maps with string keys
 * round-trip as JSON objects, and maps whose keys write as arrays round-trip as an array of [key,
 * value] pairs. A key repeated on read throws JsonSyntaxException.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class MapTypeAdapterFactoryTest {

    /**
     * No instance creators or reflection filters are passed; the final true turns on complex map
     * key serialization.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new MapTypeAdapterFactory(new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()), true))
            .create();

    @Test
    public void writesAndReadsMapsWithPlainAndComplexKeys() {
        // LinkedHashMap keeps insertion order, so the expected JSON has a fixed key order.
        Map<String, Integer> runs = new LinkedHashMap<>();
        runs.put("Rohit", 45);
        runs.put("Virat", 82);
        Type plain = new TypeToken<Map<String, Integer>>() {}.getType();
        assertEquals("{\"Rohit\":45,\"Virat\":82}", gson.toJson(runs, plain));
        assertEquals(runs, gson.fromJson("{\"Rohit\":45,\"Virat\":82}", plain));

        // Keys that write as JSON arrays go out as an array of entries and come back the same.
        Map<List<Integer>, String> overs = new LinkedHashMap<>();
        overs.put(Arrays.asList(1, 2), "wicket");
        Type complex = new TypeToken<Map<List<Integer>, String>>() {}.getType();
        String json = gson.toJson(overs, complex);
        // One outer array holds one pair: the key [1,2] and the value "wicket".
        assertEquals("[[[1,2],\"wicket\"]]", json);
        assertEquals(overs, gson.fromJson(json, complex));
    }

    @Test
    public void refusesADuplicateKey() {
        Type plain = new TypeToken<Map<String, Integer>>() {}.getType();
        // The second "a" throws instead of overwriting the first value.
        assertThrows(JsonSyntaxException.class, () -> gson.fromJson("{\"a\":1,\"a\":2}", plain));
    }
}
