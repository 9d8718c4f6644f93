package cn.sharesdk.onekeyshare;

/**
 * Stand-in for ShareSDK's share sheet themes; only the one the app picks.
 */
public enum OnekeyShareTheme {
    CLASSIC
}
