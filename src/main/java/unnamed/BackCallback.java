package unnamed;

/**
 * Takes the back press while enabled, so back does not close the screen.
 */
public final class BackCallback {
    public boolean enabled;

    public BackCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final void handleOnBackPressed() {
    }
}
