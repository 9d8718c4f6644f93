/*
 * Holds the numeric code the server returns for success, 0.
 */
package com.lorvedex.bookscn.network;

/**
 * 服务器Code
 */

public class ResponseCode {
    public static final int OK = 0;
}
