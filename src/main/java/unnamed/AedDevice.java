package unnamed;

import android.bluetooth.BluetoothGatt;

/**
 * A connected AED: the letter it holds on the screen and its GATT connection.
 */
public final class AedDevice {
    public final String letter;
    public final BluetoothGatt gatt;
    public final String address;
    public final String name;
    // True until a write is under way; onCharacteristicWrite sets it again.
    public volatile boolean responseReceived = true;

    public AedDevice(String letter, BluetoothGatt gatt) {
        this.letter = letter;
        this.gatt = gatt;
        this.address = gatt.getDevice().getAddress();
        this.name = gatt.getDevice().getName();
    }
}
