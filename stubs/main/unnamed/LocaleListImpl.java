/* Stand-in for androidx.core's LocaleListPlatformWrapper: the platform LocaleList. */
package unnamed;

import android.os.LocaleList;

public final class LocaleListImpl {
    public final LocaleList localeList;

    public LocaleListImpl(LocaleList localeList) {
        this.localeList = localeList;
    }
}
