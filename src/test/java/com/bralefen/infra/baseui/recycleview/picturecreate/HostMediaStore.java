/*
 * Stands in for a content provider in tests, holding rows as maps from column name to value,
 * grouped into tables named by the uri's path. Tests seed rows with add or insert. Query and
 * update pick rows through matches, which honours an id appended to the uri as well as the
 * selection terms. Delete and getType do nothing.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's media store for the tests: rows of external images, videos and video thumbnails in
 * memory. Selections are "col=?" terms joined by "or"; "date_modified desc" sorts newest first.
 */
public class HostMediaStore extends ContentProvider {
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    /**
     * One counter for all tables, starting at 1, so an id is unique across the whole store, not
     * just within its table.
     */
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    private static String table(Uri uri) {
        List<String> seg = uri.getPathSegments();
        return seg.get(1) + "/" + seg.get(2);
    }

    private List<Map<String, Object>> rows(String table) {
        List<Map<String, Object>> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    /**
     * Arguments alternate column name then value, and an odd count throws on the last pair. A pair
     * naming _id overwrites the generated id, since the pairs are put after it.
     */
    public long add(Uri tableUri, Object... columnsAndValues) {
        Map<String, Object> row = new HashMap<>();
        long id = nextId++;
        row.put("_id", id);
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            row.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
        }
        rows(table(tableUri)).add(row);
        return id;
    }

    private boolean matches(Uri uri, Map<String, Object> row, String selection, String[] args) {
        List<String> seg = uri.getPathSegments();
        // An id segment keeps only that row. Both sides are compared as text because _id is stored
        // as a Long.
        if (seg.size() > 3 && !seg.get(3).equals(String.valueOf(row.get("_id")))) {
            return false;
        }
        if (selection == null) {
            return true;
        }
        // The split ignores case, and "_id=?" trims to "_id". Term i is checked against args[i],
        // so args needs an entry for each term. Values compare by String.valueOf, so a stored Long
        // 5 matches "5". A single matching term is enough.
        String[] terms = selection.split("(?i) or ");
        for (int i = 0; i < terms.length; i++) {
            String column = terms[i].replace("=", "").replace("?", "").trim();
            if (args[i].equals(String.valueOf(row.get(column)))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows(table(uri))) {
            if (matches(uri, row, selection, args)) {
                found.add(row);
            }
        }
        // Only this exact sort string sorts; any other keeps insertion order. The comparator casts
        // to Long, so each matched row must hold a Long date_modified.
        if ("date_modified desc".equals(sortOrder)) {
            Collections.sort(found, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return Long.compare((Long) b.get("date_modified"), (Long) a.get("date_modified"));
                }
            });
        }
        // Projection must not be null; a column a row lacks comes out as null.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : found) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The id is put after the copied values, so an _id in values is overwritten, unlike in
        // add.
        Map<String, Object> row = new HashMap<>();
        for (String key : values.keySet()) {
            row.put(key, values.get(key));
        }
        long id = nextId++;
        row.put("_id", id);
        rows(table(uri)).add(row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int count = 0;
        // Matching rows are changed in place, and the count returned is the number of rows
        // matched.
        for (Map<String, Object> row : rows(table(uri))) {
            if (matches(uri, row, selection, args)) {
                for (String key : values.keySet()) {
                    row.put(key, values.get(key));
                }
                count++;
            }
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
