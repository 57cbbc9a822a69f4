/* Stand-in for androidx.core's LocaleListCompat. */
package unnamed;

import android.os.LocaleList;

public final class AppLocaleList {
    public final LocaleListImpl impl;

    private AppLocaleList(LocaleList localeList) {
        this.impl = new LocaleListImpl(localeList);
    }

    public static AppLocaleList fromLanguageTags(String tags) {
        return new AppLocaleList(LocaleList.forLanguageTags(tags));
    }
}
