/* Stand-in for androidx.savedstate's SavedStateRegistry: the providers that save state, by key. */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StateRegistry {
    public final Map<String, SavedStateListener> providers = new LinkedHashMap<>();

    public final void registerProvider(String key, SavedStateListener provider) {
        providers.put(key, provider);
    }
}
