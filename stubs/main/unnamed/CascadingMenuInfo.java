/* Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo. */
package unnamed;

public final class CascadingMenuInfo {
    /**
     * Only the menu is kept; appcompat's also holds the popup window and position.
     */
    public final MenuBuilderImpl menu;

    public CascadingMenuInfo(MenuBuilderImpl menu) {
        this.menu = menu;
    }
}
