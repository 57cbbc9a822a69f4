/* Stand-in for a training AED, the Bluetooth LE device this app drives. It drives Robolectric's
 * Bluetooth shadows: it advertises the AED service to the app's running scan, answers the connection,
 * offers the command characteristic (write) and the status characteristic (notify, with its 0x2902
 * descriptor), records each command byte the app writes, sends status bytes and drops the connection.
 * Used by the tests and the start command. */
package nl.mivotor.defibtech.aedremotecontrolbt;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;

import unnamed.AedUuids;

public final class StandInAed {
    public final BluetoothDevice device;
    public final BluetoothGattCharacteristic status;
    // Each command byte the app wrote, in order.
    public final List<Byte> received = new CopyOnWriteArrayList<>();
    // Whether a write is answered with onCharacteristicWrite, as a real AED does.
    public volatile boolean answersWrites = true;
    public BluetoothGatt gatt;
    private final BluetoothGattService service;

    public StandInAed(String address, String name) {
        this(address, name, true);
    }

    public StandInAed(String address, String name, boolean hasCommand) {
        device = adapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        service = new BluetoothGattService(AedUuids.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        if (hasCommand) {
            service.addCharacteristic(new BluetoothGattCharacteristic(AedUuids.COMMAND_UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        status = new BluetoothGattCharacteristic(AedUuids.STATUS_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        status.addDescriptor(new BluetoothGattDescriptor(AedUuids.CLIENT_CONFIG_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(status);
        shadowOf(device).setGattConnectionInterceptor(this::connected);
    }

    static BluetoothAdapter adapter() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSystemService(BluetoothManager.class).getAdapter();
    }

    // Shows this AED to every scan the app runs.
    public void advertise() {
        ByteBuffer record = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN);
        record.put((byte) 17).put((byte) 0x07)
                .putLong(AedUuids.SERVICE_UUID.getLeastSignificantBits())
                .putLong(AedUuids.SERVICE_UUID.getMostSignificantBits());
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record.array()), -50, 0);
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    private void connected(BluetoothGatt newGatt) {
        gatt = newGatt;
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(status);
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                // They reach the app later, not inside its own call, and not once it closed the client.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (!shadowOf(gatt).isClosed()) {
                        app.onConnectionStateChange(gatt, status, newState);
                    }
                });
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                app.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                if (characteristic.getUuid().equals(AedUuids.COMMAND_UUID)) {
                    received.add(characteristic.getValue()[0]);
                }
                if (answersWrites) {
                    app.onCharacteristicWrite(gatt, characteristic, status);
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
                app.onCharacteristicChanged(gatt, characteristic, value);
            }
        });
        shadowOf(gatt).notifyConnection(device.getAddress());
    }

    public boolean notificationsEnabled() {
        byte[] value = status.getDescriptor(AedUuids.CLIENT_CONFIG_UUID).getValue();
        return value != null && value[0] == BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE[0];
    }

    public void sendStatus(byte value) {
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, status, new byte[] {value});
    }

    public void drop() {
        shadowOf(gatt).notifyDisconnection(device.getAddress());
    }
}
