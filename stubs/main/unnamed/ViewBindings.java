/* Stand-in for androidx.viewbinding's ViewBindings. */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {

    // The first match under root's children, or null.
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View root, int id) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = group.getChildAt(i).findViewById(id);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }
}
