/* Stand-in for AppCompatActivity's OnContextAvailableListener, which sets up the AppCompat delegate;
 * this host has no delegate to set up. */
package unnamed;

import android.content.Context;

public final class ContextListener {
    public final BaseActivity activity;

    public ContextListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onContextAvailable(Context context) {
    }
}
