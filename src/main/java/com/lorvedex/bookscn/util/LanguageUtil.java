/*
 * Works out which of four language codes the app should use, taking a saved preference first and
 * the device locale otherwise. It also offers country and language queries. The single instance
 * copies Global.CONTEXT when it is first created, so that must be set before the first getInstance
 * call. Later changes to Global.CONTEXT are not seen.
 */
package com.lorvedex.bookscn.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.lorvedex.bookscn.util.preferences.BooksPreferences;

import java.util.Locale;

/**
 * 语言工具
 */
public class LanguageUtil {

    static LanguageUtil instance;
    /**
     * Assigned only inside getInstance, from Global.CONTEXT at first creation.
     */
    static Context context;

    public interface Language {

        public static final String EN = "en";
        public static final String JA = "ja";
        public static final String ZH_HANS = "zh_Hans";
        public static final String ZH_HANT = "zh_Hant";

    }

    public static LanguageUtil getInstance() {
        if (instance == null) {
            context = Global.CONTEXT;
            instance = new LanguageUtil();
        }
        return instance;
    }

    /**
     * Returns the device configuration's country code, for example CN, from the same locale that
     * getConfigLanguage reads.
     */
    public String getCounty() {
        Resources resource = context.getResources();
        Configuration config = resource.getConfiguration();
        Locale locale = config.locale;
        return locale.getCountry();
    }

    /**
     * 手机语言转成方法里的参数
     */
    public String getConfigLanguage() {
        String language = BooksPreferences.getLanguageApp();
        // A saved value is kept only if it matches one of the four Language codes exactly. Null,
        // empty or any other value falls through to the device locale.
        if (StringUtils.isStringNull(language) || !(language.equals(Language.EN) || language.equals(Language.JA) || language.equals(Language.ZH_HANT) || language.equals(Language.ZH_HANS))) {
            language = Language.EN;// 默认英文
            Resources resource = context.getResources();
            Configuration config = resource.getConfiguration();
            Locale locale = config.locale;
            Log.i("getConfigLanguage", "config.locale:");
            // Chinese is split by country: zh with CN gives zh_Hans, and zh with any other
            // country, for example TW, gives zh_Hant. ja gives ja, and every other language stays
            // en.
            if (locale.getLanguage().equals("zh")) {
                if (locale.getCountry().equals("CN")) {
                    language = Language.ZH_HANS;
                } else {
                    language = Language.ZH_HANT;
                }
            } else if (locale.getLanguage().equals("ja")) {
                language = Language.JA;
            }
        }
        return language;
    }

    /**
     * Reads the JVM default locale rather than the Context configuration used above. For a bare
     * code such as "zh" or "ja", endsWith behaves like an equality test.
     */
    public boolean isChineseCalendar() {
        String language = Locale.getDefault().getLanguage();
        return language.endsWith("zh") || language.endsWith("ja");
    }

}
