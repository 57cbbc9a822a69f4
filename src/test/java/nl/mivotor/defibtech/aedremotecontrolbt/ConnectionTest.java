/*
 * Tests the activity's Bluetooth life cycle: the permission request, the scan loop and how it
 * stops and restarts, how found AEDs get letters or are refused, the loss of an AED, status
 * notifications, and the closing of every connection on destroy. The letter buttons' backgrounds
 * show which letters are held.
 */
package nl.mivotor.defibtech.aedremotecontrolbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ConnectionTest extends AedTestBase {
    /**
     * Background colours of a letter button whose letter an AED holds and of one whose letter no
     * AED holds.
     */
    private static final int HIGHLIGHT = 0xFF2E7D32;
    private static final int NORMAL = 0xFFD6D6D6;

    private static int background(Button button) {
        // Throws ClassCastException if the background is not a plain colour drawable.
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    @Test
    public void missingPermissionsAreRequestedThenScanOrToast() {
        start(false, true);
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, scans());

        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Denying only the first permission is enough to give the toast and start no scan.
        activity.onRequestPermissionsResult(101, permissions, new int[] {PackageManager.PERMISSION_DENIED, 0, 0});
        assertEquals("Bluetooth permissions are required to scan for devices.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, scans());

        // The permissions are really granted before the all-granted result is delivered, and after
        // that one scan runs.
        grantPermissions();
        activity.onRequestPermissionsResult(101, permissions, new int[] {0, 0, 0});
        assertEquals(1, scans());
    }

    @Test
    public void disabledAdapterShowsToastAndStartsNoScanLoop() throws InterruptedException {
        start(true, false);
        // The sleep and the idle give any background work time to post its toast before the
        // checks.
        Thread.sleep(100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Bluetooth is disabled. Please enable it to use this feature.", ShadowToast.getTextOfLatestToast());
        // A retry count of zero shows that the scan loop never ran.
        assertEquals(0, activity.aedBluetooth.getRetryCount());
        assertEquals(0, scans());
    }

    @Test
    public void enabledAdapterStartsScanLoop() {
        start(true, true);
        waitFor(() -> activity.aedBluetooth.getRetryCount() > 0);
        waitFor(() -> scans() == 1);
    }

    @Test
    public void stopEndsScanAndScanLoopAndStartRestartsThem() {
        start(true, true);
        waitFor(() -> scans() == 1);
        controller.pause().stop();
        // Stopping must unregister the scan callback at once.
        assertEquals(0, scans());
        controller.restart().resume();
        waitFor(() -> scans() == 1);
        // Exactly one active child job of lifecycleScope shows that the restart left no second
        // scan loop running.
        waitFor(() -> SequencesKt.count(SequencesKt.filter(
                JobKt.getJob(activity.lifecycleScope.getCoroutineContext()).getChildren(), job -> job.isActive())) == 1);
    }

    @Test
    public void firstAedConnectsAsA() {
        start(true, true);
        StandInAed aed = connect("00:11:22:33:AA:01");
        waitFor(() -> activity.binding.contentView.getVisibility() == View.VISIBLE);
        assertEquals("A", activity.getConnectedDevices().get(0).letter);
        assertEquals(HIGHLIGHT, background(activity.binding.presetA));
        assertEquals(View.GONE, activity.binding.progressView.getVisibility());
        // Notifications on the status characteristic were turned on during the connection.
        assertTrue(aed.notificationsEnabled());
        // Once A goes to the first AED, no letter is pending, and the title shows the pending "-".
        assertEquals("-", activity.aedBluetooth.nextLetter);
        assertEquals("AED Remote Control -", activity.getTitle().toString());
        // The connecting flag is cleared once the connection is made, so the next AED can be
        // connected.
        assertFalse(activity.aedBluetooth.connecting.get());
    }

    @Test
    public void freeLetterIsPendingAndGoesToNextAed() {
        start(true, true);
        connect("00:11:22:33:AA:01");
        activity.binding.presetB.performClick();
        // No AED holds B, so B becomes pending and appears in the title; the second AED then takes
        // it at list index 1.
        assertEquals("B", activity.aedBluetooth.nextLetter);
        assertEquals("AED Remote Control B", activity.getTitle().toString());
        connect("00:11:22:33:AA:02");
        assertEquals("B", activity.getConnectedDevices().get(1).letter);
        assertEquals(HIGHLIGHT, background(activity.binding.presetB));
    }

    @Test
    public void aedWithTakenOrNoLetterIsRefused() {
        start(true, true);
        connect("00:11:22:33:AA:01");
        // The pending letter A is already held, so the next AED is disconnected; the AED after
        // that is refused too, which leaves one connected.
        activity.aedBluetooth.nextLetter = "A";
        StandInAed taken = new StandInAed("00:11:22:33:AA:02", "AED 2");
        taken.advertise();
        // A non-null gatt shows that a connection was attempted before it was dropped.
        waitFor(() -> taken.gatt != null && !shadowOf(taken.gatt).isConnected());
        StandInAed none = new StandInAed("00:11:22:33:AA:03", "AED 3");
        none.advertise();
        waitFor(() -> none.gatt != null && !shadowOf(none.gatt).isConnected());
        assertEquals(1, activity.getConnectedDevices().size());
    }

    @Test
    public void droppedAedLeavesListAndLosesHighlight() {
        start(true, true);
        StandInAed aed = connect("00:11:22:33:AA:01");
        aed.drop();
        waitFor(() -> activity.getConnectedDevices().isEmpty());
        // The letter button of the dropped AED loses its highlight, and the title shows A again
        // while nothing is pending.
        assertEquals(NORMAL, background(activity.binding.presetA));
        assertEquals("-", activity.aedBluetooth.nextLetter);
        assertEquals("AED Remote Control A", activity.getTitle().toString());
    }

    @Test
    public void statusNotificationSetsDeviceState() {
        start(true, true);
        StandInAed aed = connect("00:11:22:33:AA:01");
        aed.sendStatus((byte) 1);
        // Status byte 1 is kept as the device state, while byte 7 leaves the state at 0.
        assertEquals(1, activity.aedBluetooth.deviceState);
        aed.sendStatus((byte) 7);
        assertEquals(0, activity.aedBluetooth.deviceState);
    }

    @Test
    public void destroyClosesEveryAed() {
        start(true, true);
        StandInAed first = connect("00:11:22:33:AA:01");
        // Tapping B first gives the second AED a letter; with no letter pending it would be
        // refused.
        activity.binding.presetB.performClick();
        StandInAed second = connect("00:11:22:33:AA:02");
        controller.pause().stop().destroy();
        assertTrue(shadowOf(first.gatt).isClosed());
        assertTrue(shadowOf(second.gatt).isClosed());
    }
}
