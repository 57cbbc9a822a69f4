package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The AED's GATT layout, the letters an AED can hold and the languages of the screen.
 */
public final class AedUuids {
    public static final UUID SERVICE_UUID = UUID.fromString("b2797db3-89ef-4ca3-844a-f0645c446150");
    // Written with one command byte.
    public static final UUID COMMAND_UUID = UUID.fromString("b2797db3-89ef-4ca3-844a-f0645c446151");
    // Notifies the AED's status byte.
    public static final UUID STATUS_UUID = UUID.fromString("b2797db3-89ef-4ca3-844a-f0645c446152");
    // Client characteristic configuration descriptor (0x2902).
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final String[] LETTERS = {"A", "B", "C", "D"};
    public static final String ADDRESS_REGEX = "([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}";
    public static final List<String> languages = Arrays.asList("en", "nl");
}
