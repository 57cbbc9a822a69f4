/*
 * Drives MainActivity through one connection and one command with AedTestBase's start, connect and
 * waitFor, and prints the resulting screen and device state rather than asserting on them. Each
 * waitFor gates the next step, so the taps land on the visible command table and the readout sees
 * what the device received.
 */
package nl.mivotor.defibtech.aedremotecontrolbt;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The start command (see README): MainActivity under Robolectric with a stand-in AED, which
 * connects; its letter and one command button are tapped, and what the screen shows is printed.
 */
public class StartApp extends AedTestBase {

    @Test
    public void start() {
        start(true, true);
        StandInAed aed = connect("00:11:22:33:AA:01");
        waitFor(() -> activity.binding.contentView.getVisibility() == View.VISIBLE);
        activity.binding.presetA.performClick();
        activity.binding.button1.performClick();
        waitFor(() -> !aed.received.isEmpty());

        List<String> highlighted = new ArrayList<>();
        Button[] letters = {activity.binding.presetA, activity.binding.presetB, activity.binding.presetC, activity.binding.presetD};
        for (Button letter : letters) {
            // A letter counts as highlighted when its ColorDrawable colour equals the colour
            // resource for that id; a background of any other drawable type throws
            // ClassCastException.
            if (((ColorDrawable) letter.getBackground()).getColor() == activity.getColor(0x7f05001b)) {
                highlighted.add(letter.getText().toString());
            }
        }
        // Any visibility other than VISIBLE, GONE included, is reported as the progress view.
        System.out.println("Visible: " + (activity.binding.contentView.getVisibility() == View.VISIBLE ? "command table" : "progress view"));
        System.out.println("Highlighted letters: " + highlighted);
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Version: " + activity.binding.versionText.getText());
        System.out.println(aed.device.getName() + " (" + aed.device.getAddress() + ") received: " + aed.received);
    }
}
