/*
 * Tests the screen before any connection, the language spinner and the recreate it triggers, the
 * back press, a recreate that keeps the view model and its AED's letter, and the log of letter
 * changes.
 */
package nl.mivotor.defibtech.aedremotecontrolbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.LocaleList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import unnamed.MainViewModel;

public class MainScreenTest extends AedTestBase {

    private static long lettersLogged(String letters) {
        // Counts only exact log lines, so "[A]" does not also match longer lists.
        return ShadowLog.getLogsForTag("AedBT").stream().filter(item -> item.msg.equals("Connected AEDs: " + letters)).count();
    }

    @Test
    public void startShowsProgressVersionAndLanguages() {
        // With neither permissions nor Bluetooth, the screen stays on the progress view.
        start(false, false);
        assertEquals(View.VISIBLE, activity.binding.progressView.getVisibility());
        assertEquals(View.GONE, activity.binding.contentView.getVisibility());
        assertNotNull(((ImageView) activity.findViewById(0x7f0800c8)).getDrawable());
        assertEquals("v1.1.4NL", activity.binding.versionText.getText().toString());
        // The names are in English here; after a switch to Dutch they read in Dutch.
        assertEquals("English", activity.binding.languageSpinner.getAdapter().getItem(0));
        assertEquals("Dutch", activity.binding.languageSpinner.getAdapter().getItem(1));
    }

    @Test
    public void chosenLanguageRecreatesTheScreenInIt() {
        start(false, false);
        // Waiting for position 0 lets the first onItemSelected call, which only syncs the spinner,
        // pass before the real choice is made.
        waitFor(() -> activity.binding.languageSpinner.getSelectedItemPosition() == 0);
        activity.binding.languageSpinner.setSelection(1);
        // Choosing Dutch recreates the activity, so the controller then holds a new instance.
        waitFor(() -> controller.get() != activity);
        activity = controller.get();
        waitFor(() -> activity.binding.languageSpinner.getSelectedItemPosition() == 1);
        assertEquals("Zoeken naar AED's…", ((TextView) activity.findViewById(0x7f080099)).getText().toString());
        assertEquals("Nederlands", activity.binding.languageSpinner.getSelectedItem());
        // Resets the process-wide default locale so that later tests run in English.
        LocaleList.setDefault(LocaleList.forLanguageTags("en-US"));
    }

    @Test
    public void backPressIsTakenAndScreenStays() {
        start(false, false);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void recreateKeepsViewModelAndReconnectsItsAed() {
        start(true, true);
        StandInAed aed = connect("00:11:22:33:AA:01");
        MainViewModel viewModel = activity.getViewModel();
        controller.recreate();
        activity = controller.get();
        // The view model survives the recreate; the same AED is advertised again and gets letter A
        // again.
        assertSame(viewModel, activity.getViewModel());
        connect(aed);
        waitFor(() -> activity.binding.contentView.getVisibility() == View.VISIBLE);
        assertEquals("A", activity.getConnectedDevices().get(0).letter);
    }

    @Test
    public void observeLogsEachLetterChangeOnce() {
        start(true, true);
        MainViewModel.observe(activity.getViewModel());
        // The current empty list is logged once as soon as collection starts.
        assertEquals(1, lettersLogged("[]"));
        connect("00:11:22:33:AA:01");
        waitFor(() -> lettersLogged("[A]") == 1);
        activity.binding.presetA.performClick();
        // Tapping A changes the target but not the letters, so no second line is logged.
        assertEquals(1, lettersLogged("[A]"));
    }
}
