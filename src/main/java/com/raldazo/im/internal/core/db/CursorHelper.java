/*
 * Static helpers that read a cursor column by name and return 0 or "" when the column is absent,
 * instead of letting getColumnIndexOrThrow's IllegalArgumentException escape. There is also a
 * builder for SQL placeholder lists.
 */
package com.raldazo.im.internal.core.db;

import android.database.Cursor;

class CursorHelper {
    public CursorHelper() {}

    public static int getInt(Cursor cursor, String key) {
        try {
            return cursor.getInt(cursor.getColumnIndexOrThrow(key));
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public static long getLong(Cursor cursor, String key) {
        try {
            return cursor.getLong(cursor.getColumnIndexOrThrow(key));
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public static String getString(Cursor cursor, String key) {
        try {
            return cursor.getString(cursor.getColumnIndexOrThrow(key));
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * Builds one "?" per bind argument for an IN clause: size 3 gives "(?, ?, ?)", and size 0 or
     * less gives "()".
     */
    public static String buildPlaceholders(int size) {
        StringBuilder placeholders = new StringBuilder("(");
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                placeholders.append(", ");
            }
            placeholders.append("?");
        }
        placeholders.append(")");
        return placeholders.toString();
    }
}
