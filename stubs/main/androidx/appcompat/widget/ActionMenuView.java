/* Stand-in for appcompat's ActionMenuView: the two listener fields the menu callbacks reach into. */
package androidx.appcompat.widget;

import unnamed.MenuItemClickListener;
import unnamed.ToolbarMenuCallbacks;

public class ActionMenuView {
    public MenuItemClickListener mOnMenuItemClickListener;
    public ToolbarMenuCallbacks mMenuBuilderCallback;
}
