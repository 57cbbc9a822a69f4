/* Stand-in for androidx.savedstate's SavedStateRegistryController: holds the activity's registry. */
package unnamed;

public final class SavedStateController {
    public final StateRegistry registry = new StateRegistry();
}
