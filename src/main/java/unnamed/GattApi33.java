/*
 * Adds nothing to GattUtils; its static helpers are reached through this name in the same way.
 */
package unnamed;

public final class GattApi33 extends GattUtils {
}
