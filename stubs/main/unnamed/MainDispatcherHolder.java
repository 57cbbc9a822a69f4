/* Stand-in for kotlinx.coroutines' Dispatchers.Main holder. */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class MainDispatcherHolder {
    public static final CoroutineDispatcher main = Dispatchers.getMain();
}
