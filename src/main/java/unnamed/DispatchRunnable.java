package unnamed;

import android.bluetooth.BluetoothGatt;

/**
 * A posted task; type 0 holds a connected BluetoothGatt and discovers its services.
 */
public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object delegate;

    public DispatchRunnable(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        if (type == 0) {
            ((BluetoothGatt) delegate).discoverServices();
        }
    }
}
