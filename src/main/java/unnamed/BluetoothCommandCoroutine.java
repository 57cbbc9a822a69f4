/*
 * Runs one of six fixed actions on the main activity as a coroutine block, chosen by the label
 * field. invoke builds a fresh copy through create with the same label and runs its invokeSuspend
 * at once with the unit value. Labels 0 to 3 send one command byte through activity.sendCommand,
 * and 2 and 3 then set the Bluetooth target address to "-". Label 4 starts scanning, and any other
 * label hides the progress view and shows the content view. Every branch first passes the resume
 * value to ResultUtils.throwOnFailure.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import nl.mivotor.defibtech.aedremotecontrolbt.MainActivity;

public final class BluetoothCommandCoroutine extends SuspendLambdaBase implements SuspendFunction2 {

    /**
     * Shared by every copy that create makes, so all labels act on the same activity.
     */
    public final MainActivity activity;
    // Selects which command this block runs
    public final int label;

    public BluetoothCommandCoroutine(MainActivity activity, Continuation continuation, int label) {
        super(continuation);
        this.label = label;
        this.activity = activity;
    }

    /**
     * The scope argument is handed to create, which does not use it; the result of invokeSuspend
     * is dropped and unit is returned.
     */
    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        ((BluetoothCommandCoroutine) create(continuation, coroutineScope)).invokeSuspend(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Labels 0 to 4 are copied as they are, and any other label becomes 5; a label of 7, for
        // example, yields a copy with label 5, which takes the view branch in invokeSuspend.
        switch (this.label) {
            case 0:
                return new BluetoothCommandCoroutine(activity, continuation, 0);
            case 1:
                return new BluetoothCommandCoroutine(activity, continuation, 1);
            case 2:
                return new BluetoothCommandCoroutine(activity, continuation, 2);
            case 3:
                return new BluetoothCommandCoroutine(activity, continuation, 3);
            case 4:
                return new BluetoothCommandCoroutine(activity, continuation, 4);
        }
        return new BluetoothCommandCoroutine(activity, continuation, 5);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            case 0: {
                // A failed resume value surfaces here, before any byte is sent.
                ResultUtils.throwOnFailure(obj);
                activity.sendCommand((byte) 64);
                return UnitValue.INSTANCE;
            }
            case 1: {
                ResultUtils.throwOnFailure(obj);
                activity.sendCommand((byte) 65);
                return UnitValue.INSTANCE;
            }
            case 2: {
                ResultUtils.throwOnFailure(obj);
                activity.sendCommand((byte) 8);
                // A null field means aedBluetooth was never set, so throwUninitialized raises an
                // error; the throw null after it only ends the branch without a value.
                AedBluetooth bluetooth = activity.aedBluetooth;
                if (bluetooth != null) {
                    bluetooth.setTargetAddress("-");
                    return UnitValue.INSTANCE;
                } else {
                    KotlinIntrinsics.throwUninitialized("aedBluetooth");
                    throw null;
                }
            }
            case 3: {
                ResultUtils.throwOnFailure(obj);
                activity.sendCommand((byte) 9);
                AedBluetooth bluetooth2 = activity.aedBluetooth;
                if (bluetooth2 != null) {
                    bluetooth2.setTargetAddress("-");
                    return UnitValue.INSTANCE;
                } else {
                    KotlinIntrinsics.throwUninitialized("aedBluetooth");
                    throw null;
                }
            }
            // Unlike labels 0 to 3, this branch sends no byte and only starts scanning.
            case 4:
                ResultUtils.throwOnFailure(obj);
                AedBluetooth bluetooth3 = activity.aedBluetooth;
                if (bluetooth3 != null) {
                    bluetooth3.startScanning();
                    return UnitValue.INSTANCE;
                } else {
                    KotlinIntrinsics.throwUninitialized("aedBluetooth");
                    throw null;
                }
        }
        // Reached for label 5, which create gives to every label outside 0 to 4.
        ResultUtils.throwOnFailure(obj);
        try {
            // binding is read twice, and each read is null-checked on its own.
            ActivityMainBinding activityMainBinding = activity.binding;
            if (activityMainBinding != null) {
                // Swaps the progress view for the content.
                activityMainBinding.progressView.setVisibility(View.GONE);
                ActivityMainBinding activityMainBinding2 = activity.binding;
                if (activityMainBinding2 != null) {
                    activityMainBinding2.contentView.setVisibility(View.VISIBLE);
                    return UnitValue.INSTANCE;
                } else {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
            } else {
                KotlinIntrinsics.throwUninitialized("binding");
                throw null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.e("AedBT", "IllegalArgumentException " + UnitValue.INSTANCE);
            return UnitValue.INSTANCE;
        }
    }
}
