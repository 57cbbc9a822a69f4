/*
 * Wraps Bluetooth LE access for the app: it checks the adapter, runs the LE scan once the needed
 * runtime permissions are held, tracks which connected AED is the command target, and hands
 * command bytes to WriteByteCoroutine. checkAdapterStatus has to succeed before startScanning,
 * because it stores the adapter that the scan reads. The target is kept as an address string ("-"
 * for none) and is looked up again in activity.connectedDevices each time it is needed. Scan
 * results go to AedScanCallback and GATT events go to AedGattCallback. Both are built with this
 * instance and share its public fields, such as connecting and nextLetter.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import nl.mivotor.defibtech.aedremotecontrolbt.MainActivity
import nl.mivotor.defibtech.aedremotecontrolbt.R

class AedBluetooth(
    private val context: Context,
    private val coroutineContext: CoroutineContext
) {
    /**
     * Stays null until checkAdapterStatus finds an enabled adapter, and startScanning refuses to
     * scan while it is null.
     */
    private var adapter: BluetoothAdapter? = null
    /**
     * Fetched again from the adapter by each startScanning call that passes the adapter check;
     * stopScanning stops the scan through this same instance.
     */
    private var scanner: BluetoothLeScanner? = null

    /**
     * scanLoop raises this once per scan attempt, whether or not a scan started. Nothing here
     * resets it.
     */
    var retryCount = 0
    /**
     * setTargetAddress only ever sets this to "-" or to a string that matches
     * AedUuids.ADDRESS_REGEX.
     */
    var targetAddress = "-"
        private set
    var addressType = "A"
    /**
     * While this is null, most methods do nothing or give a neutral result: no target,
     * NOT_SUPPORTED, a cleared target, or no error shown.
     */
    @JvmField var activity: MainActivity? = null
    // Set while a connection is under way; AedScanCallback starts no other until it clears.
    @JvmField val connecting = AtomicBoolean(false)
    // The letter the next connected AED gets: "-" for none pending, "?" while a target is set.
    @JvmField var nextLetter = "-"
    // The AED's last status: 1, or 0 for any other status byte.
    @JvmField var deviceState = 0

    private val devices = mutableListOf<AedDevice>()
    /**
     * True from a successful startScan until stopScanning. It keeps a second scan from starting
     * with the same callback.
     */
    private val scanning = AtomicBoolean(false)
    private val running = AtomicBoolean(false)
    /**
     * Both callbacks are created once and reused, so stopScan gets the same instance that
     * startScan received.
     */
    private val scanCallback = AedScanCallback(this)
    val connectionCallback = AedGattCallback(this)

    /**
     * The device is looked up on every call, so a device that has left connectedDevices gives null
     * even though targetAddress still holds its address.
     */
    fun findTargetDevice(): AedDevice? {
        return activity?.connectedDevices?.firstOrNull { it.address == targetAddress }
    }

    /**
     * With no activity attached, this returns NOT_SUPPORTED, the same as hardware without
     * Bluetooth. Only ENABLED stores the adapter; DISABLED leaves any earlier adapter in place.
     */
    fun checkAdapterStatus(): ConnectionStatus {
        val bluetoothManager =
            activity?.let { it.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager }
        val btAdapter = bluetoothManager?.adapter

        if (btAdapter == null) {
            Log.e("AedBT", "Bluetooth is not supported on this device.")
            return ConnectionStatus.NOT_SUPPORTED
        }
        if (!btAdapter.isEnabled) {
            Log.e("AedBT", "Bluetooth is not enabled or not available.")
            return ConnectionStatus.DISABLED
        }

        adapter = btAdapter
        return ConnectionStatus.ENABLED
    }

    // Polls until the device reports the previous write as done, for at most 500 ms
    suspend fun awaitWriteResponse(device: AedDevice) {
        // The loop block yields Unit, so the elvis branch and its warning run only on timeout. The
        // caller then goes on to write anyway. Polling every 10 ms gives about 50 checks before
        // the timeout.
        withTimeoutOrNull(500) {
            while (!device.responseReceived) {
                delay(10)
            }
        } ?: Log.w("AedBT", "Timeout waiting for data written for ${device.name}")
    }

    fun sendCommand(command: Byte, destination: AedDevice?) {
        if (destination == null) {
            Log.w("AedBT", "Target AED device is null. Cannot send data.")
            return
        }

        // A fresh scope is made for each command, so this returns before the byte is written.
        // Failures are only logged, inside WriteByteCoroutine.
        CoroutineScope(coroutineContext).launch { WriteByteCoroutine(this@AedBluetooth, destination, command) }
    }

    /**
     * Makes the AED holding the letter the command target; "-" or a letter no AED holds clears it.
     */
    fun updateTarget(letter: String) {
        // With no activity attached, the lookup yields null and the target is cleared as well.
        setTargetAddress(activity?.connectedDevices?.firstOrNull { it.letter == letter }?.address ?: "-")
    }

    fun updateStatus() {
        // The first flag is whether any device is connected; the second is whether the target is
        // one of them. The call is posted to the UI thread.
        activity?.let { it.runOnUiThread { it.updateConnectionState(it.connectedDevices.isNotEmpty(), findTargetDevice() != null) } }
    }

    // Shows the pending letter in the title, "-" for none.
    fun showLetter(letter: String) {
        // For example, while a target is pending the title reads as the app name followed by " ?".
        activity?.let { it.runOnUiThread { it.title = it.getString(R.string.app_name) + " " + letter } }
    }

    fun setTargetAddress(address: String) {
        // Any other value, including an empty string, leaves the current target unchanged rather
        // than clearing it.
        if (StringUtils.matches(AedUuids.ADDRESS_REGEX, address) || address == "-") {
            targetAddress = address
        }
    }

    @SuppressLint("MissingPermission")
    fun startScanning() {
        // scanLoop calls this every 5 s, and those calls return here while a scan is running.
        if (scanning.get()) return

        val currentAdapter = adapter
        if (currentAdapter == null || !currentAdapter.isEnabled) {
            Log.e("AedBT", "BluetoothAdapter not initialized or not enabled. Cannot start scan.")
            activity?.showBluetoothError(IllegalStateException("Bluetooth not ready for scanning"))
            return
        }

        scanner = currentAdapter.bluetoothLeScanner
        if (scanner == null) {
            Log.e("AedBT", "BluetoothLeScanner not available. Cannot start scan.")
            activity?.showBluetoothError(IllegalStateException("BluetoothLeScanner not available"))
            scanning.set(false) // Ensure state is reset
            return
        }

        // Every missing permission is collected first, so a single request covers all of them.
        val missingPermissions = mutableListOf<String>()
        // From API 31, scanning and connecting need BLUETOOTH_SCAN and BLUETOOTH_CONNECT; older
        // versions need BLUETOOTH and BLUETOOTH_ADMIN instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12 (API 31) and above
            if (ResultUtils.checkPermission(
                    context,
                    Manifest.permission.BLUETOOTH_SCAN
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                missingPermissions.add(Manifest.permission.BLUETOOTH_SCAN)
            }
            if (ResultUtils.checkPermission(
                    context,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                missingPermissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
        } else { // Below Android 12
            if (ResultUtils.checkPermission(
                    context,
                    Manifest.permission.BLUETOOTH
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                missingPermissions.add(Manifest.permission.BLUETOOTH)
            }
            if (ResultUtils.checkPermission(
                    context,
                    Manifest.permission.BLUETOOTH_ADMIN
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                missingPermissions.add(Manifest.permission.BLUETOOTH_ADMIN)
            }
        }

        // Both branches require fine location, so it is checked on every API level.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) { // Android 11 (API 30) and below
            if (ResultUtils.checkPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                missingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        } else { // Android 12 (API 31) and above
            if (ResultUtils.checkPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                missingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }


        // If any permission is missing, no scan starts and the user is asked with request code
        // 101. The next scanLoop pass tries again.
        if (missingPermissions.isNotEmpty()) {
            Log.w("AedBT", "AedBluetooth:startScanning: Missing required permissions: ${missingPermissions.joinToString()}")
            activity?.let { ResultUtils.requestPermissions(it, missingPermissions.toTypedArray(), 101) }
            scanning.set(false) // Ensure state is reset
            return
        }

        // Low-latency mode, with the null filter below, passes every nearby advertiser to
        // scanCallback.
        val scanSettings =
            ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build()

        try {
            scanner?.startScan(null, scanSettings, scanCallback)
            scanning.set(true) // Update state only on successful call
        } catch (e: SecurityException) {
            Log.e("AedBT", "AedBluetooth:startScanning: SecurityException during startScan. This shouldn't happen if permissions are checked correctly.", e)
            scanning.set(false) // Ensure state is reset
            activity?.showBluetoothError(e)
        } catch (e: IllegalStateException) {
            Log.e("AedBT", "AedBluetooth:startScanning: IllegalStateException during startScan (e.g., Bluetooth is off).", e)
            scanning.set(false) // Ensure state is reset
            activity?.showBluetoothError(e)
        }
    }

    // Stops the scan startScanning started, so a later call starts it again. With the adapter off
    // the scan is already gone.
    @SuppressLint("MissingPermission")
    fun stopScanning() {
        // getAndSet clears the flag even when the adapter is off, so a later startScanning is not
        // blocked. A second call finds the flag false and does nothing.
        if (scanning.getAndSet(false) && adapter?.isEnabled == true) scanner?.stopScan(scanCallback)
    }
}
