/*
 * Keeps one app-wide preferences file, "booksPref", and its editor in static fields. load must run
 * with a Context before save, clear or any subclass accessor uses them.
 */
package com.lorvedex.bookscn.util.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class BasePreferences {
    protected static SharedPreferences sp;
    protected static SharedPreferences.Editor editor;

    public static void load(Context context) {
        sp = context.getSharedPreferences("booksPref", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public static boolean save() {
        return editor.commit();
    }

    public static void clear() {
        editor.clear().commit();
    }
}
