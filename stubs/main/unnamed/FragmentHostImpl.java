/* Stand-in for the fragment host callbacks. */
package unnamed;

public final class FragmentHostImpl {
    public final FragmentManagerCore fragmentManager = new FragmentManagerCore();
}
