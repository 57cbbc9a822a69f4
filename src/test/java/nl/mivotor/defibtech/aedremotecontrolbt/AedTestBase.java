/*
 * Base for the Robolectric tests. start sets the permissions and the adapter's enabled state
 * before it builds MainActivity, waitFor polls the main looper until a condition holds, and
 * connect waits for a scan, lets a StandInAed advertise and then waits until the activity lists
 * it.
 */
package nl.mivotor.defibtech.aedremotecontrolbt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity with Bluetooth on and permissions granted, and waits on its threads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AedTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    protected MainActivity start(boolean granted, boolean enabled) {
        if (granted) {
            grantPermissions();
        }
        // Set before setup, so the activity already sees this adapter state while it is being
        // created.
        shadowOf(StandInAed.adapter()).setEnabled(enabled);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    // Runs the main looper until the condition holds, for at most five seconds.
    protected static void waitFor(BooleanSupplier condition) {
        // Each round drains the work posted to the main thread, then sleeps so that Bluetooth
        // callbacks on other threads can land.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails the test if the condition never held within the rounds.
        assertTrue(condition.getAsBoolean());
    }

    protected static int scans() {
        // One registered scan callback means exactly one scan is running.
        return shadowOf(StandInAed.adapter().getBluetoothLeScanner()).getScanCallbacks().size();
    }

    protected StandInAed connect(String address) {
        // substring(15) keeps the last two characters of a 17-character address, so
        // "00:11:22:33:AA:01" gives "AED 01".
        return connect(new StandInAed(address, "AED " + address.substring(15)));
    }

    protected StandInAed connect(StandInAed aed) {
        String address = aed.device.getAddress();
        // Advertising before a scan is registered would reach no callback, so the method waits for
        // the scan first.
        waitFor(() -> scans() == 1);
        aed.advertise();
        waitFor(() -> hasDevice(address));
        return aed;
    }

    protected boolean hasDevice(String address) {
        return activity.getConnectedDevices().stream().anyMatch(device -> device.address.equals(address));
    }
}
