package unnamed;

import android.view.View;

import nl.mivotor.defibtech.aedremotecontrolbt.MainActivity;

/**
 * Makes the AED holding the letter the command target; a letter no AED holds becomes the pending
 * letter, which the next AED found gets.
 */
public final class PresetClickListener implements View.OnClickListener {
    public final String letter;
    public final MainActivity activity;

    public PresetClickListener(String letter, MainActivity activity) {
        this.letter = letter;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AedBluetooth bluetooth = activity.aedBluetooth;
        bluetooth.updateTarget(letter);
        if (bluetooth.findTargetDevice() == null) {
            bluetooth.nextLetter = letter;
            bluetooth.showLetter(letter);
            bluetooth.startScanning();
        }
    }
}
