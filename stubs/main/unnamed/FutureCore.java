/* Stand-in for guava's AbstractFuture as Waiter reaches it. */
package unnamed;

public final class FutureCore {
    public static final FutureAtomicHelper ATOMIC_HELPER = new FutureAtomicHelper();
}
