/* Stand-in for appcompat's CascadingMenuPopup. */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class CascadingMenuPopupImpl {
    public final Handler subMenuHoverHandler = new Handler(Looper.getMainLooper());
    public final ArrayList showingMenus = new ArrayList();
}
