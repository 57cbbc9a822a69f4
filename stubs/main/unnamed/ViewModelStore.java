/* Stand-in for androidx.lifecycle's ViewModelStore. */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ViewModelStore {
    private final Map<String, ViewModelBase> viewModels = new HashMap<>();

    public final ViewModelBase get(String key) {
        return viewModels.get(key);
    }

    public final void put(String key, ViewModelBase viewModel) {
        // Replacing a key here leaves the old view model uncleared, unlike androidx, which clears
        // it.
        viewModels.put(key, viewModel);
    }

    public final void clear() {
        for (ViewModelBase viewModel : viewModels.values()) {
            viewModel.clear();
        }
        viewModels.clear();
    }
}
