/* Stand-in for appcompat's ActionBarOverlayLayout: the animation fields its listener resets. */
package androidx.appcompat.widget;

import android.view.ViewPropertyAnimator;

public class ActionBarOverlayLayout {
    public ViewPropertyAnimator mCurrentActionBarTopAnimator;
    public boolean mAnimatingForFling;
}
