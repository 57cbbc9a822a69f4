/* Stand-in for a drawable's tint and state. */
package unnamed;

import android.content.res.ColorStateList;

public final class DrawableTintState {
    public ColorStateList tint;
    public int[] drawableState;
}
