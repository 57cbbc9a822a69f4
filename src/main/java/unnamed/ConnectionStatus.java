/*
 * Three constants, ENABLED, DISABLED and NOT_SUPPORTED, with no fields or methods.
 */
package unnamed;

public enum ConnectionStatus {
    ENABLED,
    DISABLED,
    NOT_SUPPORTED
}
