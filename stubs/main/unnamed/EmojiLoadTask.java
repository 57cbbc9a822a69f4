/* Stand-in for emoji2's metadata load task; the emoji font is not loaded here. */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class EmojiLoadTask implements Runnable {
    public final WrapperHolder loader;
    public final MetadataLoaderCallback callback;
    public final ThreadPoolExecutor executor;

    public EmojiLoadTask(WrapperHolder loader, MetadataLoaderCallback callback, ThreadPoolExecutor executor) {
        this.loader = loader;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void run() {
    }
}
