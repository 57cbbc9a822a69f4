/* Stand-in for guava's AbstractFuture.AtomicHelper. */
package unnamed;

public final class FutureAtomicHelper {

    public final void putThread(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }
}
