/*
 * Lets cleanup code close several streams in one call, e.g. from a finally block, without its own
 * null checks or try-catch.
 */
package com.lorvedex.bookscn.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {

    /**
     * Closes each stream that is not null; an IOException while closing is ignored.
     */
    public static void closeIO(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    // The trace is printed and the loop moves on, so one stream failing to close
                    // never keeps the rest from being closed.
                    e.printStackTrace();
                }
            }
        }
    }
}
