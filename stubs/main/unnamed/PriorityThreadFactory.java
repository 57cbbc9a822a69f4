/* Stand-in for the emoji loader's thread factory. */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    private final String name;

    public PriorityThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The thread keeps the default priority; emoji2 runs its loader at background priority.
        return new Thread(runnable, name);
    }
}
