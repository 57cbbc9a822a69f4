/* Stand-in for appcompat's MenuBuilder.Callback. */
package unnamed;

import android.view.MenuItem;

public interface MenuBuilderCallback {
    boolean onMenuItemSelected(MenuBuilderImpl menu, MenuItem item);

    void onPrepareMenu(MenuBuilderImpl menu);
}
