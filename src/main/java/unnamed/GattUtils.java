/*
 * Static helpers that find a characteristic across a connection's services and write descriptor or
 * characteristic values with the API 33 calls, returning the status code those calls give.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 * GATT lookups and the API 33 write calls, which take the value as an argument.
 */
public class GattUtils {

    public static BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, UUID uuid) {
        // Walks the services in list order and returns the first match. Before service discovery
        // the list is empty, so the result is null.
        for (BluetoothGattService service : gatt.getServices()) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
            if (characteristic != null) {
                return characteristic;
            }
        }
        return null;
    }

    public static int writeDescriptor(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, byte[] value) {
        return gatt.writeDescriptor(descriptor, value);
    }

    public static int writeCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        // WRITE_TYPE_DEFAULT asks for a write with response, which is what triggers
        // onCharacteristicWrite.
        return gatt.writeCharacteristic(characteristic, value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }
}
