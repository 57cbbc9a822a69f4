/*
 * Keeps the owner's AED device list in step with Bluetooth GATT link events. A successful
 * connection posts a DispatchRunnable to the main thread. Service discovery then turns on status
 * notifications, gives the device a letter in the view model's list, and disconnects it if no
 * letter fits. A dropped or failed link closes the GATT and takes the device's entry and button
 * highlight out of the list. Status notifications update owner.deviceState, and successful writes
 * flag the matching connected device as answered. Every path reaches shared state through owner
 * and owner.activity, and activity may be null.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import nl.mivotor.defibtech.aedremotecontrolbt.MainActivity;

public final class AedGattCallback extends BluetoothGattCallback {

    /**
     * Shared with the rest of the app: connecting, nextLetter, deviceState and activity are read
     * and written through this reference.
     */
    public final AedBluetooth owner;

    public AedGattCallback(AedBluetooth owner) {
        this.owner = owner;
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        AedBluetooth aedBluetooth = owner;
        // The connecting flag is cleared whatever the outcome, with one exception: a success
        // report that arrives with a null gatt leaves it set.
        AtomicBoolean atomicBoolean = aedBluetooth.connecting;

        if (gatt != null) {
            BluetoothDevice bluetoothDevice = gatt.getDevice();
            if (bluetoothDevice != null) {
                bluetoothDevice.getAddress();
            }
        }

        // Success
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            if (gatt != null) {
                atomicBoolean.set(false);
                // The follow-up work is posted to the main looper rather than run here, so it runs
                // on the UI thread after this callback returns.
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(0, gatt));
            }
        } else {
            // Reached on a disconnect and on any failed status, even one reported with
            // STATE_CONNECTED. The gatt is disconnected first and then closed, which releases its
            // client resources.
            atomicBoolean.set(false);
            if (gatt != null) {
                gatt.disconnect();
            }
            if (gatt != null) {
                gatt.close();
            }
            if (gatt != null) {
                gatt.getDevice().getAddress();
                MainActivity mainActivity = aedBluetooth.activity;

                if (mainActivity != null) {
                    mainActivity.getConnectedDevices();
                }

                MainActivity mainActivity2 = aedBluetooth.activity;
                if (mainActivity2 != null) {
                    gatt.getDevice().getAddress();
                    // The list is scanned only when it is non-empty. The first entry whose address
                    // equals the lost device's is removed and its letter button un-highlighted; no
                    // match leaves the list as it was.
                    DeviceListState state = (DeviceListState) ((StateCell) mainActivity2.getViewModel().devicesState.source).getValue();
                    if (!state.devices.isEmpty()) {
                        DeviceListState bleDevices = (DeviceListState) ((StateCell) mainActivity2.getViewModel().devicesState.source).getValue();
                        Iterator it = bleDevices.devices.iterator();
                        Object found = null;
                        while (it.hasNext()) {
                            Object next = it.next();
                            if (KtUtils.areEqual(((AedDevice) next).address, gatt.getDevice().getAddress())) {
                                found = next;
                                break;
                            }
                        }
                        AedDevice device = (AedDevice) found;
                        if (device != null) {
                            mainActivity2.getViewModel().removeDevice(device);
                            mainActivity2.setButtonHighlight(device.letter, false);
                        }
                    }
                }
                // The pending letter is reset to "-" and shown before the connected list is
                // checked.
                aedBluetooth.nextLetter = "-";
                aedBluetooth.updateStatus();
                aedBluetooth.showLetter("-");

                MainActivity mainActivity3 = aedBluetooth.activity;
                if (mainActivity3 != null) {
                    // If getConnectedDevices returns an empty list, "A" replaces the "-" just
                    // shown; for example, losing the only device ends with "A" on the display.
                    List<AedDevice> list = mainActivity3.getConnectedDevices();
                    if (list != null && list.isEmpty()) {
                        aedBluetooth.showLetter("A");
                    }
                }
            }
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // Any other status is logged and the device disconnected without touching the device list.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            GattUtils.findCharacteristic(gatt, AedUuids.COMMAND_UUID);

            // Notifications are enabled in two steps: first the local
            // setCharacteristicNotification switch, then a write of ENABLE_NOTIFICATION_VALUE to
            // the client configuration descriptor on the device. A missing status characteristic
            // skips both steps, and the letter assignment below still runs.
            BluetoothGattCharacteristic statusCharacteristic = GattUtils.findCharacteristic(gatt, AedUuids.STATUS_UUID);
            if (statusCharacteristic != null) {
                gatt.getDevice().getAddress();
                Objects.toString(statusCharacteristic.getUuid());
                // A status characteristic without PROPERTY_NOTIFY makes this callback
                // throw IllegalStateException.
                if ((statusCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
                    throw new IllegalStateException((statusCharacteristic.getUuid() + " does not support notifications").toString());
                }
                byte[] payload = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
                BluetoothGattDescriptor descriptor = statusCharacteristic.getDescriptor(AedUuids.CLIENT_CONFIG_UUID);
                // A missing descriptor or a refused local switch is only logged; the device can
                // still be listed.
                if (descriptor != null) {
                    if (!gatt.setCharacteristicNotification(statusCharacteristic, true)) {
                        Log.e("AedBT", "setCharacteristicNotification failed for " + statusCharacteristic.getUuid());
                    } else {
                        // From API 33 the value is passed straight to the write call through
                        // GattApi33; older versions store it on the descriptor and then write the
                        // descriptor.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            GattApi33.writeDescriptor(gatt, descriptor, payload);
                        } else {
                            descriptor.setValue(payload);
                            gatt.writeDescriptor(descriptor);
                        }
                    }
                } else {
                    Log.e("AedBT", statusCharacteristic.getUuid() + " does not contain the client descriptor");
                }
            }

            gatt.getDevice().getAddress();
            AedBluetooth owner = this.owner;
            MainActivity mainActivity = owner.activity;
            if (mainActivity != null) {
                mainActivity.getConnectedDevices();
            }

            String deviceLetter;
            MainActivity mainActivity2 = owner.activity;
            if (mainActivity2 != null) {
                // nextLetter is captured before the list changes and decides the letter below.
                String currentLetter = owner.nextLetter;
                gatt.getDevice().getAddress();
                AedDevice existing = null;

                // Any entry already listed with this address is removed first, so the same device
                // never holds two entries.
                DeviceListState bleDevices = (DeviceListState) ((StateCell) mainActivity2.getViewModel().devicesState.source).getValue();

                Iterator iterator = bleDevices.devices.iterator();
                while (iterator.hasNext()) {
                    AedDevice candidate = (AedDevice) iterator.next();
                    if (KtUtils.areEqual(candidate.address, gatt.getDevice().getAddress())) {
                        existing = candidate;
                        break;
                    }
                }
                if (existing != null) {
                    mainActivity2.getViewModel().removeDevice(existing);
                }

                // The list is read again after the removal, before the emptiness check.
                DeviceListState bleDevice = (DeviceListState) ((StateCell) mainActivity2.getViewModel().devicesState.source).getValue();
                String letter;

                // Example: an empty list with nextLetter "-" gives "A", while nextLetter "C" gives
                // "C" whether or not the list is empty.
                if (bleDevice.devices.isEmpty() && currentLetter.equals("-")) {
                    letter = "A";
                } else {
                    letter = currentLetter;
                }

                // The letter must be one of AedUuids.LETTERS and must not already be held by a
                // listed device. Either failure leaves deviceLetter empty, which leads to a
                // disconnect below.
                if (CollectionUtils.contains(AedUuids.LETTERS, letter)) {
                    bleDevice = (DeviceListState) ((StateCell) mainActivity2.getViewModel().devicesState.source).getValue();
                    Iterator letterIterator = bleDevice.devices.iterator();
                    AedDevice host = null;
                    while (letterIterator.hasNext()) {
                        AedDevice candidate = (AedDevice) letterIterator.next();
                        if (KtUtils.areEqual(candidate.letter, letter)) {
                            host = candidate;
                            break;
                        }
                    }
                    if (host == null) {
                        MainViewModel viewModel = mainActivity2.getViewModel();
                        // The new entry is appended to a fresh ArrayList built from the current
                        // devicesFlow list, and the result is published with setValue, so the old
                        // list object is not changed in place.
                        AedDevice added = new AedDevice(letter, gatt);
                        StateCell devicesFlow = viewModel.devicesFlow;
                        Collection current = ((DeviceListState) devicesFlow.getValue()).devices;
                        ArrayList list = new ArrayList<>(current.size() + 1);
                        list.addAll(current);
                        list.add(added);
                        devicesFlow.setValue(DeviceListState.copy((DeviceListState) devicesFlow.getValue(), list, 3));
                        mainActivity2.setButtonHighlight(letter, true);
                        gatt.getDevice().getAddress();
                        // A successful add stores "-" as the next letter, so the next connection
                        // falls back to "A" only if the list is empty by then.
                        deviceLetter = "-";
                    } else {
                        // The letter is already taken: the existing holder keeps it and this
                        // connection is rejected.
                        host.gatt.getDevice().getAddress();
                        gatt.getDevice().getAddress();
                        deviceLetter = "";
                    }
                } else {
                    // The logged address comes from the removed earlier entry, so it is null when
                    // there was none.
                    String existingAddress = null;
                    BluetoothGatt existingGatt;
                    BluetoothDevice device;
                    if (existing != null && (existingGatt = existing.gatt) != null && (device = existingGatt.getDevice()) != null) {
                        existingAddress = device.getAddress();
                    }
                    Log.e("AedBT", "Could not add device " + existingAddress + " to list. Invalid letter " + currentLetter);
                    deviceLetter = "";
                }
            } else {
                // With no screen to list it on, the device is rejected.
                deviceLetter = "";
            }

            // getClass() serves as a null check on deviceLetter before it is stored.
            deviceLetter.getClass();
            // nextLetter becomes "-" after a successful add and "" after a rejection; in both
            // cases the display shows "-".
            owner.nextLetter = deviceLetter;
            owner.updateStatus();
            owner.showLetter("-");
            // An empty letter means the device was not added, so its link is dropped; the platform
            // normally reports this back through onConnectionStateChange.
            if (deviceLetter.length() == 0) {
                Log.w("AedBT", "Could not add device with address " + gatt.getDevice().getAddress());
                gatt.disconnect();
            }

            gatt.getDevice().getAddress();
            MainActivity mainActivity3 = owner.activity;
            if (mainActivity3 != null) {
                List<AedDevice> connected = mainActivity3.getConnectedDevices();
                if (connected != null) {
                    Iterator iterator = connected.iterator();

                    while (iterator.hasNext()) {
                        AedDevice candidate = (AedDevice) iterator.next();
                        if (KtUtils.areEqual(candidate.address, gatt.getDevice().getAddress())) {
                            break;
                        }
                    }
                }
            }

            MainActivity mainActivity4 = owner.activity;
            if (mainActivity4 != null && ((DeviceListState) ((StateCell) mainActivity4.getViewModel().devicesState.source).getValue()).connected) {

                // The state is updated only while contentShown is false.
                if (!((DeviceListState) ((StateCell) mainActivity4.getViewModel().devicesState.source).getValue()).contentShown) {
                    StateCell devicesFlow = mainActivity4.getViewModel().devicesFlow;
                    devicesFlow.setValue(DeviceListState.copy((DeviceListState) devicesFlow.getValue(), null, 5));
                }

                ActivityMainBinding binding = mainActivity4.binding;
                if (binding == null) {
                    // A null binding is reported through throwUninitialized; if that call returns,
                    // throw null raises NullPointerException.
                    KtUtils.throwUninitialized("binding");
                    throw null;
                }

                // The task is launched on the main dispatcher only while the
                // command table is not visible.
                if (binding.contentView.getVisibility() != View.VISIBLE) {
                    LifecycleScope scope = KtUtils.getLifecycleScope(mainActivity4);
                    BluetoothCommandCoroutine task = new BluetoothCommandCoroutine(mainActivity4, null, 5);

                    BuildersKt.launch(scope, MainDispatcherHolder.main, task, 2);
                }
            }
        } else {
            Log.e("AedBT", "Service discovery failed due to status " + status);
            if (gatt != null) {
                gatt.disconnect();
            }
        }
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
        // Only the not-permitted case is logged; other failed reads and successful reads produce
        // no log or state change here.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            if (status != BluetoothGatt.GATT_READ_NOT_PERMITTED) {
                gatt.getDevice().getAddress();
            } else {
                Log.w("AedBT", "Read not permitted on device " + gatt.getDevice().getAddress());
            }
        } else {
            UUID uuid = characteristic.getUuid();
            if (KtUtils.areEqual(uuid, AedUuids.STATUS_UUID)) {
                value.toString();
            }
        }
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // GATT_WRITE_NOT_PERMITTED is logged as an error, and every other failure as a warning
        // with its status code.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            if (status != BluetoothGatt.GATT_WRITE_NOT_PERMITTED) {
                Log.w("AedBT", "Characteristic write failed for " + characteristic.getUuid() + ", error " + status);
            } else {
                Log.e("AedBT", "Write not permitted for " + characteristic.getUuid());
            }
        } else {
            // A successful write marks the first connected entry with this address as having its
            // write response, whichever characteristic was written.
            KtUtils.areEqual(characteristic.getUuid(), AedUuids.COMMAND_UUID);
            MainActivity mainActivity = this.owner.activity;
            if (mainActivity != null) {
                List<AedDevice> list = mainActivity.getConnectedDevices();
                if (list != null) {

                    Iterator iterator = list.iterator();

                    AedDevice host;
                    while (true) {
                        // host is reset to null when the iterator runs out, so a write from an
                        // address with no connected entry marks nothing.
                        if (!iterator.hasNext()) {
                            host = null;
                            break;
                        }

                        host = (AedDevice) iterator.next();

                        if (KtUtils.areEqual(host.address, gatt.getDevice().getAddress())) {
                            break;
                        }
                    }
                    if (host != null) {
                        host.responseReceived = true;
                    }
                }
            }
        }
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        // value[0] is read before the UUID check, so an empty array throws
        // ArrayIndexOutOfBoundsException for any characteristic.
        byte first = value[0];

        if (KtUtils.areEqual(characteristic.getUuid(), AedUuids.STATUS_UUID)) {
            byte statusByte = value[0];
            AedBluetooth owner = this.owner;

            // Only byte 1 maps to state 1; any other byte, for example 2 or -1, sets state 0. A
            // byte equal to the current state skips the update.
            if (statusByte != owner.deviceState) {
                if (statusByte == 1) {
                    owner.deviceState = 1;
                } else {
                    owner.deviceState = 0;
                }
            }
        }
    }
}
