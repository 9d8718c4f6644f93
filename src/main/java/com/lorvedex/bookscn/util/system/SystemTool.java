/*
 * Static helpers that query Android system services for device state: SIM country, network and
 * location availability, installed package versions, foreground state and time zone offset. A few
 * also act, by waking the screen, hiding the soft keyboard or registering a saved image with the
 * media store. The methods keep no state, and each fetches the service it needs from the Context
 * passed in. Version strings become integers by padding the minor and patch parts to two digits,
 * so that later versions compare larger.
 */
package com.lorvedex.bookscn.util.system;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lorvedex.bookscn.util.StringUtils;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class SystemTool {
    public static final String TAG = "SystemTool";

    public static void wakeUpAndUnlock(Context context) {
        // Disables the keyguard through a KeyguardLock tagged "unLock", then acquires and at once
        // releases a dim wake lock with ACQUIRE_CAUSES_WAKEUP, which turns the screen on as it is
        // acquired.
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        // 解锁
        kl.disableKeyguard();
        // 获取电源管理器对象
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // 获取PowerManager.WakeLock对象
        @SuppressWarnings("deprecation")
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");

        // 点亮屏幕
        wl.acquire();

        // 释放
        wl.release();
    }

    /**
     * Update the image scan gallery
     * path为文件路径
     */
    public static void scanPhotos(String path, Context context) {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        // A null or empty path is ignored. Otherwise the file goes to the media scanner broadcast
        // and is also inserted into the external images table as a JPEG row; an
        // IllegalArgumentException from these steps is swallowed.
        if (!StringUtils.isStringNull(path)) {
            try {
                Uri uri = Uri.fromFile(new File(path));
                intent.setData(uri);
                context.sendBroadcast(intent);

                ContentValues contentValues = new ContentValues();
                contentValues.put("_data", path);
                contentValues.put("description", "save image ---");
                contentValues.put("mime_type", "image/jpeg");
                ContentResolver contentResolver = context.getContentResolver();
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * 判断Sim卡是否是中国的卡
     *
     * @param context
     * @return 没有就绪的SIM卡时也返回true
     */
    public static boolean isChinaSIM(Context context) {

        boolean bool = false;
        TelephonyManager telMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Returns true when no SIM is ready, as the inline note explains. For a ready SIM it is
        // true only when the network country ISO contains "cn".
        if (telMgr.getSimState() == TelephonyManager.SIM_STATE_READY) {
            if (!StringUtils.isStringNull(telMgr.getNetworkCountryIso())
                    && telMgr.getNetworkCountryIso().contains("cn")) {
                bool = true;
            }

        } else {
            // 不一定有SIM卡 在Pad和模拟器等情况下 没有sim卡如果默认判断为非中国 的话 会造成登录和不登录 跳转不同界面 带来不一致体验
            bool = true;
        }

        return bool;
    }

    /**
     * 判断Sim卡是否是中国的卡
     *
     * @param context
     * @return
     */
    public static boolean isChinaSIMDefault(Context context) {
        // Same check and same result as isChinaSIM, including true when no SIM is ready.
        boolean bool = false;
        TelephonyManager telMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telMgr.getSimState() == TelephonyManager.SIM_STATE_READY) {
            if (!StringUtils.isStringNull(telMgr.getNetworkCountryIso())
                    && telMgr.getNetworkCountryIso().contains("cn")) {
                bool = true;
            }
        } else {
            //不一定有SIM卡 在Pad和模拟器等情况下 没有sim卡如果默认判断为非中国 的话 会造成登录和不登录 跳转不同界面 带来不一致体验
            bool = true;
        }

        return bool;
    }

    public static String getCountryCode(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the network country ISO in upper case only when the SIM is ready and the code is
        // non-empty, else an empty string.
        if (telMgr.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String result = telMgr.getNetworkCountryIso().toUpperCase(Locale.ROOT);
            if (!StringUtils.isStringNull(result)) {
                return result;
            }
        }
        return "";
    }

    /**
     * 得到软件版本号
     */
    public static String getVersion(final Context context) {
        // Returns this app's versionName, or null if the lookup throws.
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getIntVersion(Context context) {
        // Needs a versionName with at least three dot-separated parts, and the minor and patch
        // parts may have one or two digits. Those two parts are padded to two digits and appended,
        // so "1.2.13" becomes "1"+"02"+"13" = 10213. A part longer than two digits throws
        // IllegalArgumentException.
        String currentVersion = SystemTool.getVersion(context);
        String[] array = currentVersion.split("\\.");
        String big = array[0];//前缀
        String middle = array[1];//中间
        String after = array[2];//后缀
        if (middle.length() > 2 || after.length() > 2) {
            throw new IllegalArgumentException("version length greater than 2...");
        }
        if (middle.length() == 1) {
            middle = "0" + middle;
        }
        if (after.length() == 1) {
            after = "0" + after;
        }
        String intVersion = big + middle + after;
        return Integer.parseInt(intVersion);
    }

    public static int getVersions(String currentVersion) {
        // Missing parts default to "0", so "2.5" is read as 2.5.0 and gives "2"+"05"+"00" = 20500;
        // more than three parts make arraycopy throw. Unlike getIntVersion, a part of three or
        // more digits is appended as is, e.g. "1.123.4" gives 112304.
        String[] arry = {"0", "0", "0"};
        String[] strings = currentVersion.split("\\.");
        System.arraycopy(strings, 0, arry, 0, strings.length);
        String versionString = null;
        for (int i = 0; i < arry.length; i++) {
            if (i == 0) {
                versionString = arry[i];
            } else {
                String str = arry[i];
                if (str.length() == 1) {
                    str = "0" + arry[i];
                } else if (str.length() == 2) {
                    str = arry[i];
                } else {
                    str = arry[i];
                }
                versionString = versionString + str;
            }
        }
        return Integer.parseInt(versionString);
    }

    public static final boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = false;
        // A failure while checking GPS is treated as GPS off, and the network provider check then
        // decides.
        try {

            gps = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {

        }
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }

        return false;
    }

    public static boolean isNetworkOpen(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo net = conn.getActiveNetworkInfo();
        // True only when an active network exists and reports connected.
        if (net != null && net.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取时区和时间的偏移量
     *
     * @return
     */
    public static float getTimeZoneD() {
        TimeZone tz = TimeZone.getDefault();
        // Converts the zone's current offset, which includes daylight saving, from milliseconds to
        // hours: 19800000 ms gives 5.5.
        return tz.getOffset(new Date().getTime()) / 1000.0f / 60 / 60;
    }

    public static boolean getNetOpen(Context context) {
        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobNetInfo = connectMgr
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectMgr
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Returns false only when both the mobile and the Wi-Fi info exist and neither is
        // connected; a missing info for either type counts as open.
        if (mobNetInfo == null || mobNetInfo.isConnected() || wifiNetInfo == null
                || wifiNetInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 关闭键盘
     */
    public static void keyboardClose(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                activity.getApplicationContext().getSystemService(
                        activity.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // Does nothing when no view holds focus, since the window token comes from the focused
        // view.
        if (inputMethodManager != null && focus != null) {
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * 关闭键盘
     */
    public static void hideKeyboard(Activity activity) {
        View v = activity.getCurrentFocus();
        // Same as keyboardClose, but gets the service from the activity rather than the
        // application context.
        if (null != v) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 获取软件版本
     *
     * @param context
     * @return
     */
    public static String getAppVersion(String sign, Context context) {
        // Returns the versionName of the package named by sign, or an empty string if that package
        // is not installed.
        PackageManager p = context.getPackageManager();
        String version = "";
        try {
            PackageInfo packinfo = p.getPackageInfo(sign,
                    0);
            version = packinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 检查包是否存在
     *
     * @param packname
     * @param context
     * @return
     */
    public static boolean isPkgInstalled(String packname, Context context) {
        PackageInfo packageInfo = null;
        try {
            // 如果程序不存在就会抛出 PackageManager.NameNotFoundException异常，而不是返回null;
            packageInfo = context.getPackageManager().getPackageInfo(packname,
                    0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    public static String utcToGmt(String timezone) {
        //[12.5,-11]
        String symbol = null;
        // A leading "-" sets the sign and is stripped; anything else gets "+".
        if (timezone.substring(0, 1).trim().equals("-")) {
            symbol = "-";
            timezone = timezone.substring(1, timezone.length());
        } else {
            symbol = "+";
        }
        System.out.println(timezone);
        // The hours part is padded to two digits, and a fractional part must be present. A
        // fraction of "0" becomes "00", "5" becomes "30", and any other value is copied as is, so
        // "-3.5" gives "-03:30" and "8.0" gives "+08:00".
        String[] strarray = timezone.split("\\.");
        if (strarray[0].length() == 1) {//如果是小时的第一个，在前面加0
            strarray[0] = "0" + strarray[0];
        }
        if (strarray[1].equals("0")) {//如果是‘0’就在后面加‘0’
            strarray[1] = strarray[1] + "0";
        } else if (strarray[1].equals("5")) {//如果是‘5’就变成‘30’
            strarray[1] = "30";
        }
        timezone = symbol + strarray[0] + ":" + strarray[1];
        return timezone;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static String getFormatPhoneNumber(Context context, String number) {
        // The number is formatted for the country of the current configuration locale.
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = configuration.locale;
        return PhoneNumberUtils.formatNumber(number, locale.getCountry());
    }

    /**
     * 检查网络连接是否连接成功 或 网络是否可用
     *
     * @param
     * @return
     */
    public static boolean checkNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Unlike isNetworkOpen, any active network counts, whether or not it reports connected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        // 判断是否有网络
        if (null == info) {
            return false;
        } else {
            return true;
        }
    }

    // 判断是否是wifi连接状态
    public static boolean isWiFi(Context cxt) {
        ConnectivityManager cm = (ConnectivityManager) cxt.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // True only when the Wi-Fi network info exists and its state is CONNECTED.
        if (wifi != null && NetworkInfo.State.CONNECTED == wifi.getState()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * APP是否在前台
     *
     * @param context
     * @return 1：前台；0：后台；-1 错误
     */
    public static int isBackground(final Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Scans running processes for one named after this package. It returns 0 if that process's
        // importance is IMPORTANCE_BACKGROUND, 1 for any other importance, and -1 if no process
        // matches.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return 0;
                } else {
                    return 1;
                }
            }
        }
        return -1;
    }
}
