/* Stand-in for AppCompatActivity's saved-state provider ("androidx:appcompat"); the delegate state it
 * saves is not modelled here. */
package unnamed;

public final class SavedStateListener {
    public final BaseActivity activity;

    public SavedStateListener(BaseActivity activity) {
        this.activity = activity;
    }
}
