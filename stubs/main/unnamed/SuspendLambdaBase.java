/* Stand-in for Kotlin's SuspendLambda: a continuation that create() copies and invokeSuspend() runs. */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class SuspendLambdaBase implements Continuation<Object> {
    public final Continuation completion;

    public SuspendLambdaBase(Continuation completion) {
        this.completion = completion;
    }

    public abstract Continuation create(Continuation continuation, Object obj);

    public abstract Object invokeSuspend(Object obj);

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        // Kotlin's does not resume completion on COROUTINE_SUSPENDED and passes a throw on as a
        // failure result.
        completion.resumeWith(invokeSuspend(result));
    }
}
