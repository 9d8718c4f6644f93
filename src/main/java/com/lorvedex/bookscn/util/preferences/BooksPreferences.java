/*
 * Persists app settings and one cached advertisement as key-value pairs, using the preferences
 * handle and editor inherited from BasePreferences, so BasePreferences.load must have run first or
 * every call here fails on a null field. Each setter writes through the single shared editor and
 * commits at once, so it also commits entries that other callers put but had not yet saved. The IP
 * and host pair is kept under separate keys for test and live modes, chosen by Url.isTest at each
 * call.
 */
package com.lorvedex.bookscn.util.preferences;

import com.lorvedex.bookscn.module.bean.AdBean;
import com.lorvedex.bookscn.network.Url;

import java.util.ArrayList;
import java.util.List;

public class BooksPreferences extends BasePreferences{

    /**
     * Commits synchronously; the flag reads false until it has been set true once.
     */
    public static void setIsUnzipedResource(boolean isUnziped){
        editor.putBoolean("isUnzipedResource",isUnziped).commit();
    }

    public static boolean getIsUnzipedResource(){
       return sp.getBoolean("isUnzipedResource",false);
    }

    /**
     * 设置Ip和域名
     * @param ip
     * @param host
     */
    public static void setIpHost(String ip,String host) {
        // The prefix picks the key set by mode: test mode uses "testIp_ip" and "testIp_host",
        // otherwise "Ip_ip" and "Ip_host", so the two modes keep separate values.
        String keyPrefix = "";
        if (Url.isTest) {
            keyPrefix += "testIp";
        }else {
            keyPrefix += "Ip";
        }
        editor.putString(keyPrefix+"_ip", ip);
        editor.putString(keyPrefix+"_host", host);
        editor.commit();
    }

    /**
     * 获取Ip和域名
     * @return [0]=ip; [1]host
     */
    public static List<String> getIpHost(){
        // Returns a two-element list, ip then host, read under the same prefix rule as setIpHost;
        // a pair never saved comes back as two empty strings. If Url.isTest changes between save
        // and read, the other mode's keys are read.
        List<String> list = new ArrayList<>();
        String keyPrefix = "";
        if (Url.isTest) {
            keyPrefix += "testIp";
        }else {
            keyPrefix += "Ip";
        }
        String ip = sp.getString(keyPrefix+"_ip","");
        String host = sp.getString(keyPrefix+"_host","");
        list.add(ip);
        list.add(host);
        return list;
    }

    public static void setMyLocation(String myLocation) {
        editor.putString("MyLocation", myLocation);
        editor.commit();
    }
    public static String getMyLocation() {
        return sp.getString("MyLocation","");
    }

    public static void setLastSyncTime(Long lastSyncTime) {
        editor.putLong("LastSyncTime", lastSyncTime);
        editor.commit();
    }
    public static Long getLastSyncTime() {
        // Returns 0 when no sync time was ever saved.
        return sp.getLong("LastSyncTime",0);
    }

    /**
     *  设置当前使用语言的标识 使用于接口中的language
     * @param languageApp
     */
    public static void setLanguageApp(String languageApp) {
        // Stored under the key "setLanguageApp"; an unset value reads as an empty string.
        editor.putString("setLanguageApp", languageApp);
        editor.commit();
    }
    public static String getLanguageApp() {
        return sp.getString("setLanguageApp","");
    }

    /**
     *缓存sp里面的广告bean
     * @param bean
     */
    public static void setAD(AdBean bean) {
        // The bean is flattened into one key per field; only the first image is kept, so the bean
        // needs at least one image.
        if (bean != null) {
            editor.putInt(AdBeanKey.AdBean_adno, bean.getAdno());
            editor.putString(AdBeanKey.AdBean_name, bean.getName());
            editor.putString(AdBeanKey.AdBean_image, bean.getImages().get(0));
            editor.putInt(AdBeanKey.AdBean_duration, bean.getDuration());
            editor.putInt(AdBeanKey.AdBean_skip, bean.getSkip());
            editor.putString(AdBeanKey.AdBean_url, bean.getUrl());
            editor.putString(AdBeanKey.AdBean_language, bean.getLanguage());
            editor.putInt(AdBeanKey.AdBean_position, bean.getPosition());
            editor.putInt(AdBeanKey.AdBean_enable, bean.getEnable());
            editor.putLong(AdBeanKey.AdBean_createtime, bean.getCreatetime());
            editor.putInt(AdBeanKey.AdBean_sort, bean.getSort());
            editor.putInt(AdBeanKey.AdBean_vipSkip, bean.getVipSkip());
            editor.putInt(AdBeanKey.AdBean_vipFree, bean.getVipFree());
        }else {
            // A null bean only overwrites the ad number with NO_AD; the other keys keep their old
            // values, but getAD ignores them because it checks the number first.
            editor.putInt(AdBeanKey.AdBean_adno, NO_AD);
        }
        editor.commit();
    }
    /**
     * Marker ad number for "no ad cached"; getAD treats both a missing key and this value as no
     * ad.
     */
    public final static int NO_AD = -1;
    public static AdBean getAD() {
            AdBean bean = null;
             // Returns null unless a stored ad number other than -1 exists, so an ad whose own
             // number is -1 also reads back as absent.
             if(sp.getInt(AdBeanKey.AdBean_adno,NO_AD) != NO_AD ) {
                 bean = new AdBean();
                 bean.setAdno(sp.getInt(AdBeanKey.AdBean_adno, 0));
                 bean.setName(sp.getString(AdBeanKey.AdBean_name, ""));
                 // The rebuilt image list holds exactly one entry, the image saved by setAD.
                 List<String> images = new ArrayList<>();
                 images.add(sp.getString(AdBeanKey.AdBean_image, ""));
                 bean.setImages(images);
                 bean.setDuration(sp.getInt(AdBeanKey.AdBean_duration, 0));
                 bean.setSkip(sp.getInt(AdBeanKey.AdBean_skip, 0));
                 bean.setUrl(sp.getString(AdBeanKey.AdBean_url, ""));
                 bean.setLanguage(sp.getString(AdBeanKey.AdBean_language, ""));
                 bean.setPosition(sp.getInt(AdBeanKey.AdBean_position, 0));
                 bean.setEnable(sp.getInt(AdBeanKey.AdBean_enable, 0));
                 bean.setCreatetime(sp.getLong(AdBeanKey.AdBean_createtime, 0));
                 bean.setSort(sp.getInt(AdBeanKey.AdBean_sort, 0));
                 bean.setVipSkip(sp.getInt(AdBeanKey.AdBean_vipSkip, 0));
                 bean.setVipFree(sp.getInt(AdBeanKey.AdBean_vipFree, 0));
             }
            return bean;
    }


    /**
     * Key names for the flattened ad fields, shared by setAD and getAD so both sides use identical
     * keys.
     */
    public static class AdBeanKey{
        public final static String AdBean_hasAD ="AdBean_hasAD";
        public final static String AdBean_adno ="AdBean_adno";
        public final static String AdBean_name ="AdBean_name";
        public final static String AdBean_image ="AdBean_image";
        public final static String AdBean_duration ="AdBean_duration";
        public final static String AdBean_skip ="AdBean_skip";
        public final static String AdBean_url ="AdBean_url";
        public final static String AdBean_language ="AdBean_language";
        public final static String AdBean_position ="AdBean_position";
        public final static String AdBean_enable ="AdBean_enable";
        public final static String AdBean_createtime ="AdBean_createtime";
        public final static String AdBean_sort ="AdBean_sort";
        public final static String AdBean_vipSkip ="AdBean_vipSkip";
        public final static String AdBean_vipFree ="AdBean_vipFree";
    }


}
