/* Stand-in for kotlinx.coroutines' IO dispatcher object: runs its blocks on Dispatchers.IO. */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class IoDispatcherHolder extends CoroutineDispatcher {
    public static final IoDispatcherHolder instance = new IoDispatcherHolder();

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        Dispatchers.getIO().dispatch(context, block);
    }
}
