package unnamed;

import kotlin.coroutines.Continuation;

import nl.mivotor.defibtech.aedremotecontrolbt.MainActivity;

/**
 * Sends one command byte to the current target AED.
 */
public final class DeviceWriteCoroutine extends SuspendLambdaBase implements SuspendFunction2 {

    public final MainActivity activity;
    public final byte command;
    public final int label;

    public DeviceWriteCoroutine(MainActivity activity, byte command, Continuation continuation, int label) {
        super(continuation);
        this.activity = activity;
        this.command = command;
        this.label = label;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        return ((DeviceWriteCoroutine) create((Continuation) continuationArg, scopeArg)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new DeviceWriteCoroutine(activity, command, continuation, label);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        AedBluetooth bluetooth = activity.aedBluetooth;
        if (bluetooth == null) {
            KotlinIntrinsics.throwUninitialized("aedBluetooth");
            throw null;
        }
        bluetooth.sendCommand(command, bluetooth.findTargetDevice());
        return UnitValue.INSTANCE;
    }
}
