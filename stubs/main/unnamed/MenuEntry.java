/* Stand-in for appcompat's MenuItemImpl. */
package unnamed;

public final class MenuEntry {
}
