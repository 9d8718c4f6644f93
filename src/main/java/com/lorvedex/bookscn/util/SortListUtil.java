/*
 * Sorts beans by any property through reflection: the field name becomes a getter name, and the
 * comparator calls that getter on both beans and compares the results with their own compareTo.
 */
package com.lorvedex.bookscn.util;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortListUtil {

    /**
     * Sorts the list in place by the named property, read through its getter: "ASC" ascending,
     * "DESC" descending. Null values come first in ascending order.
     */
    public static <T> void sortList(List<T> list, final String field, final String order) {
        // "bookId" becomes "getBookId"; an empty field throws StringIndexOutOfBoundsException, and
        // boolean "is" getters are not found.
        final String getter = "get" + field.substring(0, 1).toUpperCase() + field.substring(1);
        Comparator<T> comparator = new Comparator<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(T a, T b) {
                Comparable<Object> va = (Comparable<Object>) value(a, getter);
                Comparable<Object> vb = (Comparable<Object>) value(b, getter);
                if (va == null || vb == null) {
                    // Example: sort values [3, null, 1] give [null, 1, 3] ascending; under DESC
                    // the whole order flips to [3, 1, null], with nulls last.
                    return va == vb ? 0 : (va == null ? -1 : 1);
                }
                return va.compareTo(vb);
            }
        };
        // Any order other than exactly "DESC", such as "desc" or null, sorts ascending.
        Collections.sort(list, "DESC".equals(order) ? Collections.reverseOrder(comparator) : comparator);
    }

    private static Object value(Object bean, String getter) {
        try {
            // A missing or non-public getter becomes IllegalArgumentException; a primitive result
            // arrives boxed, e.g. a long as Long, so it can be compared.
            Method method = bean.getClass().getMethod(getter);
            return method.invoke(bean);
        } catch (Exception e) {
            throw new IllegalArgumentException(getter + " on " + bean.getClass().getName(), e);
        }
    }
}
