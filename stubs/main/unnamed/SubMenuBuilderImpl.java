/* Stand-in for appcompat's SubMenuBuilder. */
package unnamed;

public final class SubMenuBuilderImpl extends MenuBuilderImpl {
    public final MenuBuilderImpl parentMenu;
    public final MenuEntry item;

    /**
     * getRootMenu is not overridden, so a submenu gives itself; appcompat's SubMenuBuilder gives
     * its parent's root.
     */
    public SubMenuBuilderImpl(MenuBuilderImpl parentMenu, MenuEntry item) {
        this.parentMenu = parentMenu;
        this.item = item;
    }
}
