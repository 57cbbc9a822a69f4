package unnamed;

import android.view.View;

import nl.mivotor.defibtech.aedremotecontrolbt.MainActivity;

/**
 * Codes 0-4 run BluetoothCommandCoroutine with that label, 10-13 pick letter A-D, and the others
 * send their byte from COMMANDS.
 */
public final class ActionClickListener implements View.OnClickListener {
    // Command byte per code; only codes 5-9 and 14-16 are read.
    private static final byte[] COMMANDS = {0, 0, 0, 0, 0, 16, 17, 18, 19, 20, 0, 0, 0, 0, 21, 22, 23};

    public final int code;
    public final MainActivity activity;

    public ActionClickListener(int code, MainActivity activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (code <= 4) {
            BuildersKt.launch(KotlinIntrinsics.getLifecycleScope(activity), null, new BluetoothCommandCoroutine(activity, null, code), 3);
        } else if (code >= 10 && code <= 13) {
            new PresetClickListener(AedUuids.LETTERS[code - 10], activity).onClick(view);
        } else {
            activity.sendCommand(COMMANDS[code]);
        }
    }
}
