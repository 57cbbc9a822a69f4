/* Stand-in for androidx.lifecycle's ViewModel and its viewModelScope. */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

public abstract class ViewModelBase {
    public final CoroutineScope scope = new ScopeContext(
            SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));

    // Called when the store is cleared: ends the work on scope.
    final void clear() {
        JobKt.cancel(scope.getCoroutineContext(), null);
    }
}
