/*
 * Resolves, stores and applies the app's UI language. A chosen language is stored under
 * "selected_language" in the "mjet_preferences" file, and getSystemLanguage returns it, or the
 * device locale string when nothing is stored. setLocale saves the value it is given, turns it
 * into a Locale with toLocale and applies it. From Android 7.0 it returns a new Context built with
 * createConfigurationContext; before that it rewrites the shared Resources configuration and
 * returns the same Context. Callers must use the Context returned by onAttach or setLocale for the
 * locale to take effect.
 */
package com.huawei.weLink.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.huawei.cloudlink.commonmodule.util.StringUtils;
import com.huawei.cloudlink.openapi.ApplicationManager;
import com.huawei.ecs.mtk.log.LogUI;

import java.util.Locale;

public class LanguageUtil {

    /**
     * 获取sp中持久化的语言类型
     *
     * @return 语言
     */
    public static String getLanguage() {
        // 取出保存状态
        String language = getSystemLanguage();
        // getSystemLanguage only returns empty when both the stored value and the device locale
        // string are empty, so this fallback seldom runs.
        if (TextUtils.isEmpty(language)) {
            LogUI.i("[method:getLanguage] get language from preference is null"
                    + ", so get it from system language.");
            // checkSupportLanguage turns any code outside its list into "en"; for example "de"
            // becomes "en".
            language = checkSupportLanguage(getLocale().getLanguage());
        }

        return language;
    }

    /**
     * 获取系统的语言区域
     *
     * @return
     */
    public static Locale getLocale() {
        Locale locale;
        // From Android 7.0 the first entry of the default LocaleList is used, falling back to the
        // app configuration's first locale when the list is empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (LocaleList.getDefault() != null && LocaleList.getDefault().size() > 0) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = ApplicationManager.getAppContext()
                        .getResources()
                        .getConfiguration()
                        .getLocales()
                        .get(0);
            }
        } else {
            locale = ApplicationManager.getAppContext().getResources().getConfiguration().locale;
        }
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String langCountry = language + "_" + country;
        // Only exact "zh_CN" and "zh_TW" come back as the Chinese constants. Any other locale,
        // such as en_US, returns Locale.getDefault() rather than the locale read above.
        if (Locale.SIMPLIFIED_CHINESE.toString().equals(langCountry)) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if (Locale.TRADITIONAL_CHINESE.toString().equals(langCountry)) {
            return Locale.TRADITIONAL_CHINESE;
        } else {
            return Locale.getDefault();
        }

    }

    /**
     * 获取sp中持久化的语言类型
     *
     * @return 语言 例如 zh_CN
     */
    public static String getSystemLanguage() {
        // 取出保存状态
        String selectedLanguage = PreferenceUtil.readString("mjet_preferences",
                "selected_language", "");
        LogUI.i("[method:getSystemLanguage] selectedLanguage = " + selectedLanguage);
        // With nothing stored, the device locale string is used instead, for example "zh_CN", so
        // the result is empty only in the rare case covered by getLanguage.
        if (TextUtils.isEmpty(selectedLanguage)) {
            selectedLanguage = getLocale().toString();
        }

        return selectedLanguage;
    }

    /**
     * 语言检测
     *
     * @param language
     * @return
     */
    private static String checkSupportLanguage(String language) {
        // The match ignores case, so "EN" and "Pt-Br" pass unchanged; anything else, including
        // null or empty, yields "en".
        if (!TextUtils.isEmpty(language) && (language.equalsIgnoreCase("zh")
                || language.equalsIgnoreCase("en")
                || language.equalsIgnoreCase("ru")
                || language.equalsIgnoreCase("es-es")
                || language.equalsIgnoreCase("tr-tr")
                || language.equalsIgnoreCase("th-th")
                || language.equalsIgnoreCase("it-it")
                || language.equalsIgnoreCase("zh-hk")
                || language.equalsIgnoreCase("es-us")
                || language.equalsIgnoreCase("pt-br")
                || language.equalsIgnoreCase("pt-pt")
                || language.equalsIgnoreCase("fr"))) {
            return language;
        }
        LogUI.i("[method:checkSupportLanguage] return default language. language = english");
        return Locale.ENGLISH.getLanguage();
    }

    /**
     * Splits on "-" or "_". "pt-BR" gives language pt and country BR. A value without either becomes
     * a language-only locale built from the whole string. "pt-" splits to one part and stays
     * ENGLISH, and so does an empty value.
     */
    private static Locale parseLocale(String langCountryStr) {
        Locale locale = Locale.ENGLISH;
        if (StringUtils.isNotEmpty(langCountryStr)) {
            if (langCountryStr.contains("-") || langCountryStr.contains("_")) {
                String[] tmp = langCountryStr.split("[-_]");
                if (tmp.length >= 2) {
                    locale = new Locale(tmp[0], tmp[1]);
                }
            } else {
                locale = new Locale(langCountryStr);
            }
        }
        return locale;
    }

    /**
     * localized application pre API 24.
     *
     * @param context
     * @param language
     * @return context
     */
    @SuppressWarnings("deprecation")
    private static Context applyLocaleLegacy(Context context, String language) {
        Locale locale = toLocale(language);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();

        // This mutates the Configuration owned by these Resources and pushes it back with
        // updateConfiguration, so the change reaches every user of the same Resources, and the
        // Context itself is returned unchanged.
        config.locale = locale;
        // setLayoutDirection exists only from API 17, so below that the layout direction is left
        // as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        res.updateConfiguration(config, displayMetrics);

        return context;
    }

    /**
     * Matches ignore case. "zh" or "zh_CN" gives SIMPLIFIED_CHINESE, "en" gives ENGLISH and "fr"
     * gives FRENCH. Other non-empty values go to parseLocale, so "pt_BR" becomes language pt with
     * country BR. Null or empty gives ENGLISH.
     */
    public static Locale toLocale(String language) {
        if (Locale.SIMPLIFIED_CHINESE.getLanguage().equalsIgnoreCase(language)
                || Locale.SIMPLIFIED_CHINESE.toString().equalsIgnoreCase(language)) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        if (Locale.ENGLISH.getLanguage().equalsIgnoreCase(language)
                || Locale.ENGLISH.toString().equalsIgnoreCase(language)) {
            return Locale.ENGLISH;
        }
        if (Locale.FRENCH.getLanguage().equalsIgnoreCase(language)
                || Locale.FRENCH.toString().equalsIgnoreCase(language)) {
            return Locale.FRENCH;
        }
        if (StringUtils.isNotEmpty(language)) {
            return parseLocale(language);
        }
        return Locale.ENGLISH;
    }

    /**
     * 持久化语言类型
     *
     * @param selectedLanguage 需要保存的语言，格式： zh_CN
     */
    public static void saveLanguage(String selectedLanguage) {
        // A null or empty value is ignored, so a blank never overwrites a language that is already
        // stored.
        if (TextUtils.isEmpty(selectedLanguage)) {
            LogUI.i("[method:saveSystemLanguage] saveSystemLanguage is null.");
            return;
        }

        PreferenceUtil.saveString("mjet_preferences",
                "selected_language", selectedLanguage);
        LogUI.i("[method:saveLanguage] selectedLanguage = " + selectedLanguage);
    }

    /**
     * 将LCID语言编号转换为语言标签，未知时返回EN
     */
    public static String getLanguageTagFromLcid(String languageId) {
        String languageTag;
        // A switch on a null String throws NullPointerException, so null is mapped to "" first and
        // then falls to the "EN" default. Any unlisted code, such as "9999", also gives "EN".
        switch (languageId == null ? "" : languageId) {
            case "1033": {
                languageTag = "EN";
                break;
            }
            case "2052": {
                languageTag = "ZH";
                break;
            }
            case "1036": {
                languageTag = "FR";
                break;
            }
            case "1046": {
                languageTag = "PT-BR";
                break;
            }
            case "2070": {
                languageTag = "PT-PT";
                break;
            }
            case "1049": {
                languageTag = "RU";
                break;
            }
            case "3082": {
                languageTag = "ES-ES";
                break;
            }
            case "2058": {
                languageTag = "ES-US";
                break;
            }
            case "1055": {
                languageTag = "TR-TR";
                break;
            }
            case "1040": {
                languageTag = "IT-IT";
                break;
            }
            case "1054": {
                languageTag = "TH-TH";
                break;
            }
            case "3076": {
                languageTag = "ZH-HK";
                break;
            }
            default: {
                languageTag = "EN";
                break;
            }
        }
        return languageTag;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context applyLocale(Context context, String language) {
        Locale locale = toLocale(language);
        Configuration config = context.getResources().getConfiguration();
        // The locale is set before the layout direction, so right-to-left languages also get a
        // mirrored layout in the new Context.
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        // Only the returned Context carries the locale; the Context passed in keeps its old
        // configuration.
        return context.createConfigurationContext(config);
    }

    public static Context onAttach(Context context) {
        LogUI.i("enter onAttach");
        // When neither a stored value nor a device locale is available, the Context is returned
        // untouched and nothing is saved.
        if ("".equals(getSystemLanguage())) {
            return context;
        }
        // getLanguage reads the preference again, so the value applied here is the stored choice
        // or the device locale string.
        return setLocale(context, getLanguage());
    }

    public static Context setLocale(Context context, String language) {
        LogUI.i("setLocale language: " + language);
        // The language is saved on every call. After onAttach the stored value is whatever
        // getLanguage resolved, including the device fallback.
        saveLanguage(language);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? applyLocale(context, language)
                : applyLocaleLegacy(context, language);
    }
}
