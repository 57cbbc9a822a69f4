/* Stand-in for appcompat's Toolbar menu callbacks. */
package unnamed;

public final class ToolbarMenuCallbacks implements MenuItemClickListener {
    public final ToolbarImpl toolbar;

    public ToolbarMenuCallbacks(ToolbarImpl toolbar) {
        this.toolbar = toolbar;
    }

    public final void onPrepareMenu(MenuBuilderImpl menu) {
    }
}
