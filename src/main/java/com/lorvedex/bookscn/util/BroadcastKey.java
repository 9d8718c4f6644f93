/*
 * Holds the action string used for the broadcast that asks the app to exit.
 */
package com.lorvedex.bookscn.util;

public class BroadcastKey {

    /**
     * 广播退出
     */
    public static final String EXIT_APP = "exit_app";
}
