/*
 * Turns language tags into a spinner adapter of language names, one name per tag in the same
 * order, so position i still stands for tags.get(i).
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows each language tag by its name in the screen's language.
 */
public final class LanguageAdapter extends ArrayAdapter<String> {

    public LanguageAdapter(Context context, List<String> tags) {
        super(context, android.R.layout.simple_spinner_item, names(context, tags));
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private static List<String> names(Context context, List<String> tags) {
        // Names are given in the context's first locale, so "nl" shows as Dutch on an English
        // screen and as Nederlands on a Dutch one, as MainScreenTest expects.
        Locale shown = context.getResources().getConfiguration().getLocales().get(0);
        List<String> names = new ArrayList<>();
        for (String tag : tags) {
            names.add(Locale.forLanguageTag(tag).getDisplayLanguage(shown));
        }
        return names;
    }
}
