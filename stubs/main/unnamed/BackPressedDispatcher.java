/* Stand-in for androidx.activity's OnBackPressedDispatcher: the last enabled callback takes back. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BackPressedDispatcher {
    private final List<BackCallback> callbacks = new ArrayList<>();

    public final void addCallback(BaseActivity owner, BackCallback callback) {
        callbacks.add(callback);
    }

    // Returns whether a callback took the back press.
    final boolean onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).enabled) {
                callbacks.get(i).handleOnBackPressed();
                return true;
            }
        }
        return false;
    }
}
