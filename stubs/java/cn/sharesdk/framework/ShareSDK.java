/*
 * initSDK has an empty body here, unlike the real ShareSDK, which initialises its SDK.
 */
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK, a share service that no registry serves. There is no service to
 * initialise: OnekeyShare hands each share to the system instead.
 */
public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
