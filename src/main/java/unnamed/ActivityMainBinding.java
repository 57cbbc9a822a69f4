/*
 * Keeps one final reference to each main-screen view that MainActivity works with, all set once in
 * the constructor and never changed afterwards. The buttons are the numbered command buttons, six
 * preset buttons and the four letter buttons A to D; a spinner picks the language and a text view
 * shows the version.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of activity_main that MainActivity uses, in the order its constructor takes them.
 */
public final class ActivityMainBinding {
    public final ConstraintLayout root;
    /**
     * CommandTest expects button1, button3 and button20, tapped while an AED is the target, to
     * deliver bytes 64, 16 and 8 to it.
     */
    public final Button button0, button1, button2, button3, button4, button5;
    public final Button button16, button17, button18, button19, button20, button21, button22;
    /**
     * CommandTest expects a tap on presetButton3 to deliver byte 3 to the targeted AED.
     */
    public final Button presetButton1, presetButton2, presetButton3, presetButton4, presetButton5, presetButton6;
    /**
     * Tapping one makes the AED holding that letter the target, and the tests read their
     * backgrounds to see which letters are held.
     */
    public final Button presetA, presetB, presetC, presetD;
    public final Spinner languageSpinner;
    public final TextView versionText;
    // The command buttons, shown once an AED is connected.
    public final TableLayout contentView;
    // The image, progress bar and status text shown while no AED is connected.
    public final LinearLayout progressView;

    /**
     * Arguments are taken by position, in an order that matches neither the fields nor the button
     * numbers. Since most of them are Button, swapping two still compiles but binds the wrong
     * view, so callers must match each argument by name.
     */
    public ActivityMainBinding(ConstraintLayout root, Button button5, Button button19, Button presetA, Button presetB,
                               Button presetC, Button presetD, Button presetButton1, Button presetButton2,
                               Button presetButton3, Button presetButton4, Button presetButton5, Button presetButton6,
                               Button button17, Button button1, Button button3, Button button21, Button button0,
                               Button button22, TableLayout contentView, Button button20, Button button18,
                               Button button4, Spinner languageSpinner, LinearLayout progressView, Button button16,
                               TextView versionText, Button button2) {
        this.root = root;
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button16 = button16;
        this.button17 = button17;
        this.button18 = button18;
        this.button19 = button19;
        this.button20 = button20;
        this.button21 = button21;
        this.button22 = button22;
        this.presetButton1 = presetButton1;
        this.presetButton2 = presetButton2;
        this.presetButton3 = presetButton3;
        this.presetButton4 = presetButton4;
        this.presetButton5 = presetButton5;
        this.presetButton6 = presetButton6;
        this.presetA = presetA;
        this.presetB = presetB;
        this.presetC = presetC;
        this.presetD = presetD;
        this.languageSpinner = languageSpinner;
        this.versionText = versionText;
        this.contentView = contentView;
        this.progressView = progressView;
    }
}
