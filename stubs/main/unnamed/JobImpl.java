/* Stand-in for kotlinx.coroutines' JobImpl: a job with no parent. */
package unnamed;

public final class JobImpl extends kotlinx.coroutines.JobImpl {

    public JobImpl() {
        super(null);
    }
}
