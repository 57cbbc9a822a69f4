/*
 * Writes one command byte to an AED's command characteristic, one write at a time per device. Each
 * call first waits up to 500 ms for the device's previous write to be answered, then clears
 * device.responseReceived and starts the GATT write. After a write is started, the flag stays
 * false until it is set again elsewhere. On every path where no write is started, this code sets
 * the flag itself.
 */
package unnamed

import android.bluetooth.BluetoothGattCharacteristic
import android.os.Build
import android.util.Log

class WriteByteCoroutine(device: AedDevice, value: Byte) {
    companion object {
        suspend operator fun invoke(owner: AedBluetooth, device: AedDevice, value: Byte) {
            owner.awaitWriteResponse(device)
            try {
                // Cleared before writing so that the next call waits for this write's response; set
                // again when no write goes out.
                device.responseReceived = false
                val gatt = device.gatt
                // Null when the device's GATT has no such service or no such characteristic.
                val characteristic = gatt.getService(AedUuids.SERVICE_UUID)?.getCharacteristic(AedUuids.COMMAND_UUID)
                if (characteristic == null) {
                    Log.w("AedBT", "Remote control characteristic is null for ${device.name}. Could not communicate with AED")
                    device.responseReceived = true
                    return
                }
                val payload = byteArrayOf(value)
                // From API 33 the payload goes straight to GattCompat. Older versions store it on
                // the characteristic and use the deprecated call with WRITE_TYPE_DEFAULT, which is
                // a write with response.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    GattCompat.writeCharacteristic(gatt, characteristic, payload)
                } else {
                    @Suppress("DEPRECATION")
                    characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                    @Suppress("DEPRECATION")
                    characteristic.value = payload
                    @Suppress("DEPRECATION")
                    gatt.writeCharacteristic(characteristic)
                }
            } catch (e: SecurityException) {
                Log.e("AedBT", "BLUETOOTH_CONNECT permission missing: ${e.message}")
                // Each failure sets the flag again, so the next write does not sit out the full
                // 500 ms timeout.
                device.responseReceived = true
            } catch (e: Exception) {
                Log.e("AedBT", "Error during data transmission: ${e.message}")
                device.responseReceived = true
            }
        }
    }
}
