/* Stand-in for a drawable whose tint follows its entries. */
package unnamed;

import android.content.res.ColorStateList;

import java.util.ArrayList;

public class TintableDrawable {
    public final ArrayList<TintEntry> entries = new ArrayList<>();
    public ColorStateList tintList;
    public int tint;

    public void setTintList(ColorStateList tintList) {
        this.tintList = tintList;
    }

    public void setTint(int tint) {
        this.tint = tint;
    }
}
