/*
 * Adds nothing to GattUtils and only gives its static helpers a second name.
 */
package unnamed;

public final class GattCompat extends GattUtils {
}
