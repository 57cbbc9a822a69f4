/*
 * Reacts to each BLE scan result by connecting a device that advertises the AED service and is not
 * yet connected, starting at most one GATT connection at a time through the owner's connecting
 * flag.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.ParcelUuid;

import java.util.List;

import nl.mivotor.defibtech.aedremotecontrolbt.MainActivity;

/**
 * Connects an AED that the scan finds, one connection at a time.
 */
public final class AedScanCallback extends ScanCallback {

    public final AedBluetooth owner;

    public AedScanCallback(AedBluetooth owner) {
        this.owner = owner;
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        ScanRecord record = result.getScanRecord();
        List<ParcelUuid> uuids = record == null ? null : record.getServiceUuids();
        MainActivity activity = owner.activity;
        // Results without a scan record or without the service UUID are ignored, and so are all
        // results while the owner has no activity.
        if (uuids == null || !uuids.contains(new ParcelUuid(AedUuids.SERVICE_UUID)) || activity == null) {
            return;
        }
        BluetoothDevice device = result.getDevice();
        // Devices are compared by address, so an AED that keeps advertising after it connects is
        // not connected a second time.
        for (AedDevice connected : activity.getConnectedDevices()) {
            if (connected.address.equals(device.getAddress())) {
                return;
            }
        }
        // The flag is cleared by AedGattCallback when the connection is made or lost.
        if (owner.connecting.compareAndSet(false, true)) {
            device.connectGatt(activity, false, owner.getConnectionCallback());
        }
    }
}
