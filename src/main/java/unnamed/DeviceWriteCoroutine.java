/*
 * A suspend block that writes one command byte through aedBluetooth to the AED chosen when the
 * block was built. The public constructor looks up the current target, create copies the block
 * while keeping that same target, and invoke builds such a copy and runs its body at once with a
 * Unit value.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import nl.mivotor.defibtech.aedremotecontrolbt.MainActivity;

/**
 * Sends one command byte to the AED that was the target when the block was made, so a target
 * cleared right after the tap (labels 2 and 3 of BluetoothCommandCoroutine) still gets it.
 */
public final class DeviceWriteCoroutine extends SuspendLambdaBase implements SuspendFunction2 {

    public final MainActivity activity;
    public final byte command;
    public final int label;
    /**
     * May be null when no connected AED holds the target letter; it is passed on to sendCommand
     * unchanged.
     */
    public final AedDevice target;

    public DeviceWriteCoroutine(MainActivity activity, byte command, Continuation continuation, int label) {
        this(activity, command, continuation, label, activity.aedBluetooth.findTargetDevice());
    }

    private DeviceWriteCoroutine(MainActivity activity, byte command, Continuation continuation, int label, AedDevice target) {
        super(continuation);
        this.activity = activity;
        this.command = command;
        this.label = label;
        this.target = target;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        return ((DeviceWriteCoroutine) create((Continuation) continuationArg, scopeArg)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new DeviceWriteCoroutine(activity, command, continuation, label, target);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value handed in is a failed result, so nothing is sent after a failed
        // resumption.
        ResultUtils.throwOnFailure(obj);
        AedBluetooth bluetooth = activity.aedBluetooth;
        if (bluetooth == null) {
            KotlinIntrinsics.throwUninitialized("aedBluetooth");
            throw null;
        }
        bluetooth.sendCommand(command, target);
        return UnitValue.INSTANCE;
    }
}
