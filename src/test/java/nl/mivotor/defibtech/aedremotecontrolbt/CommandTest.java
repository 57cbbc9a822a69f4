/*
 * Tests that letter taps set the command target, that command buttons write their bytes to that
 * target, and how writes behave with no target, with no write response, or with no command
 * characteristic.
 */
package nl.mivotor.defibtech.aedremotecontrolbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class CommandTest extends AedTestBase {

    /**
     * Brings up the activity, connects one AED at ...AA:01, which takes letter A, and taps A so
     * that AED becomes the target.
     */
    private StandInAed connectTarget(boolean hasCommand) {
        start(true, true);
        StandInAed aed = connect(new StandInAed("00:11:22:33:AA:01", "AED 01", hasCommand));
        activity.binding.presetA.performClick();
        return aed;
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("AedBT").stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void letterTapSetsTargetOrPendingLetter() {
        connectTarget(true);
        assertEquals("00:11:22:33:AA:01", activity.aedBluetooth.getTargetAddress());
        activity.binding.presetC.performClick();
        // No AED holds C, so the target reads "-" and C becomes the pending letter.
        assertEquals("-", activity.aedBluetooth.getTargetAddress());
        assertEquals("C", activity.aedBluetooth.nextLetter);
    }

    @Test
    public void commandButtonsSendTheirBytesToTarget() {
        StandInAed aed = connectTarget(true);
        activity.binding.button1.performClick();
        waitFor(() -> aed.received.size() == 1);
        activity.binding.button3.performClick();
        waitFor(() -> aed.received.size() == 2);
        activity.binding.presetButton3.performClick();
        waitFor(() -> aed.received.size() == 3);
        activity.binding.button20.performClick();
        waitFor(() -> aed.received.size() == 4);
        // Each tap waits for its byte before the next tap, so the list shows the order in which
        // the bytes were sent.
        assertEquals(Arrays.asList((byte) 64, (byte) 16, (byte) 3, (byte) 8), aed.received);
        assertEquals("-", activity.aedBluetooth.getTargetAddress());
        // No timeout log means every write got its response in time.
        assertFalse(logged("Timeout waiting"));
    }

    @Test
    public void scanButtonTriesToScan() {
        start(true, false);
        ShadowToast.reset();
        activity.binding.button17.performClick();
        // With Bluetooth off, button17 must end in this error toast instead of a scan.
        waitFor(() -> "Bluetooth error: Bluetooth not ready for scanning".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commandWithoutTargetWritesNothing() throws InterruptedException {
        StandInAed aed = connectTarget(true);
        activity.binding.presetC.performClick();
        activity.binding.button3.performClick();
        waitFor(() -> logged("Target AED device is null"));
        // The short sleep gives a late write time to arrive before the test checks that none did.
        Thread.sleep(50);
        assertTrue(aed.received.isEmpty());
    }

    @Test
    public void writeWithoutResponseIsFollowedAfterTheWait() {
        StandInAed aed = connectTarget(true);
        aed.answersWrites = false;
        activity.binding.button3.performClick();
        waitFor(() -> aed.received.size() == 1);
        activity.binding.button2.performClick();
        waitFor(() -> aed.received.size() == 2);
        assertTrue(logged("Timeout waiting for data written for AED 01"));
        assertEquals(Arrays.asList((byte) 16, (byte) 17), aed.received);
    }

    @Test
    public void aedWithoutCommandCharacteristicGetsNoWrite() {
        StandInAed aed = connectTarget(false);
        activity.binding.button3.performClick();
        waitFor(() -> logged("Remote control characteristic is null for AED 01"));
        assertTrue(aed.received.isEmpty());
    }
}
