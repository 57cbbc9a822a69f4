/*
 * Static helpers that move locale lists between Configuration objects, the process default and
 * AppLocaleList, converting through language-tag strings.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleUtils {

    public static void applyLocaleChange(Configuration oldConfig, Configuration configuration, Configuration activeConfiguration) {
        LocaleList locales = oldConfig.getLocales();
        LocaleList newLocales = configuration.getLocales();

        // Only when the lists differ does activeConfiguration take the new list and the legacy
        // single locale field; an unchanged list leaves it untouched.
        if (!locales.equals(newLocales)) {

            activeConfiguration.setLocales(newLocales);
            activeConfiguration.locale = configuration.locale;
        }
    }

    public static AppLocaleList getAppLocales(Configuration configuration) {
        LocaleList locales = configuration.getLocales();
        AppLocaleList localeList = AppLocaleList.fromLanguageTags(locales.toLanguageTags());
        return localeList;
    }

    public static void setDefaultLocales(AppLocaleList localeListCompat) {

        // The conversion goes through a comma-separated tag string such as "en-US,nl-NL", so the
        // order of the list is kept.
        LocaleList forLanguageTags = LocaleList.forLanguageTags(localeListCompat.impl.localeList.toLanguageTags());
        LocaleList.setDefault(forLanguageTags);
    }

    public static void setConfigLocales(Configuration configuration, AppLocaleList localeListCompat) {
        configuration.setLocales(LocaleList.forLanguageTags(localeListCompat.impl.localeList.toLanguageTags()));
    }
}
