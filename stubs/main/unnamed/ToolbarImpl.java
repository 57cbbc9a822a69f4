/* Stand-in for appcompat's Toolbar as its menu callbacks reach it. */
package unnamed;

public final class ToolbarImpl {
    public final MenuHostHelper menuHost = new MenuHostHelper();
}
