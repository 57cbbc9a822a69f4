package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/**
 * Applies a chosen language other than the screen's and recreates the screen in it. The first
 * call, made when the spinner is laid out, only puts the spinner on the current language.
 */
public final class LanguageSelectedListener implements AdapterView.OnItemSelectedListener {
    private boolean laidOut;

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        Activity activity = (Activity) parent.getContext();
        String current = LocaleUtils.getAppLocales(activity.getResources().getConfiguration()).impl.localeList.get(0).getLanguage();
        if (!laidOut) {
            laidOut = true;
            int index = AedUuids.languages.indexOf(current);
            if (index >= 0) {
                parent.setSelection(index);
            }
            return;
        }
        String chosen = AedUuids.languages.get(position);
        if (!chosen.equals(current)) {
            LocaleUtils.setDefaultLocales(AppLocaleList.fromLanguageTags(chosen));
            activity.recreate();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
