/* Stand-in for androidx.lifecycle's lifecycleScope: a supervisor scope on the main thread, cancelled
 * when the activity is destroyed. */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

public final class LifecycleScope implements CoroutineScope {
    private final CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate());

    @Override
    public final CoroutineContext getCoroutineContext() {
        return context;
    }

    public final void cancel() {
        JobKt.cancel(context, null);
    }
}
