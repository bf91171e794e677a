// Stand-in for the shop's server: its store. Tables of rows (field name -> value) kept in memory,
// loaded from the seed file; each row is stored with the field names of the app's beans, so that
// an endpoint can hand rows back as the app's Result classes read them.
package com.brarilin.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();

    public static Store load(Path seed) throws IOException {
        Store store = new Store();
        try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            Map<String, List<Map<String, Object>>> data = new Gson().fromJson(in,
                    new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() {}.getType());
            store.tables.putAll(data);
        }
        return store;
    }

    /** The rows of a table, made on first use; callers synchronize on the store to change it. */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<Map<String, Object>> select(String table, Predicate<Map<String, Object>> where) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (where.test(row)) out.add(row);
        }
        return out;
    }

    public synchronized Map<String, Object> first(String table, Predicate<Map<String, Object>> where) {
        for (Map<String, Object> row : table(table)) {
            if (where.test(row)) return row;
        }
        return null;
    }

    /** Adds a row, giving it a fresh "GID" when it has none. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        row.putIfAbsent("GID", UUID.randomUUID().toString());
        table(table).add(row);
        return row;
    }

    public synchronized boolean delete(String table, Predicate<Map<String, Object>> where) {
        return table(table).removeIf(where);
    }

    /** A field's text, "" when absent; numbers read from the seed file lose a trailing ".0". */
    public static String text(Map<String, Object> row, String field) {
        Object v = row == null ? null : row.get(field);
        if (v == null) return "";
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }

    /** The date part (yyyy-MM-dd) of a row's CreateTime. */
    public static String day(Map<String, Object> row) {
        String t = text(row, "CreateTime");
        return t.length() >= 10 ? t.substring(0, 10) : t;
    }

    public static double number(Map<String, Object> row, String field) {
        String t = text(row, field);
        return t.isEmpty() ? 0 : Double.parseDouble(t);
    }
}
