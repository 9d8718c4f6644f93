/*
 * Looks up a drawable id by name at run time, e.g. "ic_back" for R.drawable.ic_back, written
 * without a file extension.
 */
package com.lorvedex.bookscn.util.system;

import android.content.Context;

public class ResourceUtil {

    /**
     * The id of the drawable with this name in the context's package, or 0 when there is none.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
