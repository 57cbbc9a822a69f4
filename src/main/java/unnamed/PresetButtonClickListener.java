/*
 * Passes its preset number, narrowed to a byte, to MainActivity.restartWork on each tap;
 * CommandTest expects presetButton3 to deliver byte 3 to the targeted AED.
 */
package unnamed;

import android.view.View;

import nl.mivotor.defibtech.aedremotecontrolbt.MainActivity;

public final class PresetButtonClickListener implements View.OnClickListener {
    public final int preset;
    public final MainActivity activity;

    public PresetButtonClickListener(int preset, MainActivity activity) {
        this.preset = preset;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.restartWork((byte) preset);
    }
}
