/* Stand-in for the fragment manager's state. */
package unnamed;

public final class FragmentManagerCore {
    public Object host;
    public boolean stateSaved;
    public boolean stopped;
    public Object nonConfig;
    public final FragmentStore fragmentStore = new FragmentStore();
}
