/* Stand-in for appcompat's MenuItemHoverListener. */
package unnamed;

import android.view.MenuItem;

public interface MenuHoverListener {
    void removePendingCallbacks(MenuBuilderImpl menu, MenuItem item);

    void postDelayedShow(MenuBuilderImpl menu, MenuEntry item);
}
