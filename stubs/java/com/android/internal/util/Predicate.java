package com.android.internal.util;

/**
 * Stand-in for a hidden platform interface that Fresco implements and that Android 15 (SDK 35)
 * no longer has; without it Fresco.initialize cannot load its classes.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
