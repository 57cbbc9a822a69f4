/* Stand-in for the cascading popup's delayed submenu show. */
package unnamed;

public final class HoverShowRunnable implements Runnable {
    public final WrapperHolder listener;
    public final CascadingMenuInfo next;
    public final MenuEntry item;
    public final MenuBuilderImpl menu;

    public HoverShowRunnable(WrapperHolder listener, CascadingMenuInfo next, MenuEntry item, MenuBuilderImpl menu) {
        this.listener = listener;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Only closes the next menu; appcompat's also opens the hovered item's submenu when that
        // item is enabled and has one.
        if (next != null) {
            next.menu.close(false);
        }
    }
}
