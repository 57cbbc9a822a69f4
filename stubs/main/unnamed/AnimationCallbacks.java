/* Stand-in for the fragment animation callbacks. */
package unnamed;

public interface AnimationCallbacks {
    void onStart();

    void onEnd();

    void onCancel();
}
