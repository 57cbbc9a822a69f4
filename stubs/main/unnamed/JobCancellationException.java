/* Stand-in for kotlinx.coroutines' JobCancellationException. */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

/**
 * Unlike the kotlinx class outside debug mode, this one fills in a stack trace, and its equality
 * is by identity.
 */
public final class JobCancellationException extends CancellationException {
    public final Job job;

    public JobCancellationException(String message, Throwable cause, Job job) {
        super(message);
        initCause(cause);
        this.job = job;
    }
}
