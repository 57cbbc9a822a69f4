/* Stand-in for the fragment manager's fragment store. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FragmentStore {
    private final List<Object> fragments = new ArrayList<>();

    public final List<Object> getFragments() {
        return fragments;
    }
}
