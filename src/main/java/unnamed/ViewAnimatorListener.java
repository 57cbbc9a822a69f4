/*
 * Forwards animator events to one of three delegates chosen by type. Type 0 clears an
 * ActionBarOverlayLayout's top animator and fling flag on end or cancel. Type 1 applies tints from
 * a TintableDrawable's entries. Type 2 relays start, end and cancel to AnimationCallbacks. Start
 * and cancel events that a type does not handle fall to the adapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.ArrayList;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {

    public final int type;
    public final Object delegate;

    /**
     * The container view is not kept; only the callbacks are stored, under type 2.
     */
    public ViewAnimatorListener(
            AnimationCallbacks callbacks,
            final View container
    ) {
        this.type = 2;
        this.delegate = callbacks;
    }

    /**
     * type must match the class of delegate, since every handler casts it without a check.
     */
    public ViewAnimatorListener(final int i,
                                final Object delegate)
    {
        this.type = i;
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        switch (this.type) {
            case 0: {
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) this.delegate;
                layout.mCurrentActionBarTopAnimator = null;
                layout.mAnimatingForFling = false;
                return;
            }
            case 1: {
                TintableDrawable drawable = (TintableDrawable) this.delegate;
                // Entries are copied first, so the loop runs over a snapshot even if
                // drawable.entries changes while tints are set.
                ArrayList entries = new ArrayList(drawable.entries);

                int size = entries.size();

                // On end, each entry with a tint list hands its whole ColorStateList to the
                // drawable; entries with a null tint are skipped.
                for (int i = 0; i < size; i++) {
                    ColorStateList tint = ((TintEntry) entries.get(i)).tintState.tint;
                    if (tint != null) {
                        drawable.setTintList(tint);
                    }
                }
                return;
            }
            // Any type other than 0 and 1 lands here and casts delegate to AnimationCallbacks.
            default:
                ((AnimationCallbacks) this.delegate).onEnd();
        }
    }

    @Override
    public final void onAnimationCancel(final Animator animation) {
        switch (this.type) {
            case 0: {
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) this.delegate;
                layout.mCurrentActionBarTopAnimator = null;
                layout.mAnimatingForFling = false;
                return;
            }
            case 2:
                ((AnimationCallbacks) this.delegate).onCancel();
                return;
            default:
                super.onAnimationCancel(animation);
        }
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
        switch (this.type) {
            case 1: {
                TintableDrawable drawable = (TintableDrawable) this.delegate;
                ArrayList entries = new ArrayList(drawable.entries);
                int size = entries.size();

                for (int i = 0; i < size; i++) {
                    DrawableTintState state = ((TintEntry) entries.get(i)).tintState;
                    ColorStateList tint = state.tint;
                    if (tint != null) {
                        // On start, the tint is resolved to one color for the entry's
                        // drawableState, with the list's default color used when no state matches.
                        int color = tint.getColorForState(state.drawableState, tint.getDefaultColor());
                        drawable.setTint(color);
                    }
                }
                return;
            }
            case 2:
                ((AnimationCallbacks) this.delegate).onStart();
                return;
            default:
                super.onAnimationStart(animation);
        }
    }
}
