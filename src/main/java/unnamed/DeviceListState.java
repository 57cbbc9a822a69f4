package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * What the screen knows of the AEDs: whether one is connected, the connected list and whether the
 * command table has been shown.
 */
public final class DeviceListState {
    public final boolean connected;
    public final List<AedDevice> devices;
    public final boolean contentShown;

    public DeviceListState(boolean connected, List<AedDevice> devices, boolean contentShown) {
        this.connected = connected;
        this.devices = devices;
        this.contentShown = contentShown;
    }

    public static DeviceListState empty() {
        return new DeviceListState(false, Collections.emptyList(), false);
    }

    /**
     * Mask bit 1 marks the copy connected, bit 2 takes the given list, bit 4 marks the content shown;
     * the rest comes from state.
     */
    public static DeviceListState copy(DeviceListState state, List<AedDevice> devices, int mask) {
        return new DeviceListState((mask & 1) != 0 || state.connected,
                (mask & 2) != 0 ? devices : state.devices,
                (mask & 4) != 0 || state.contentShown);
    }
}
