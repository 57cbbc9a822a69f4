package unnamed;

public final class Waiter {
    /**
     * Single shared sentinel; built by the constructor that records no thread.
     */
    public static final Waiter TERMINATED = new Waiter(0);
    public volatile Thread thread;
    public volatile Waiter next;

    public Waiter() {
        FutureCore.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }

    // Used for the sentinel; records no thread.
    public Waiter(int i) {}
}
