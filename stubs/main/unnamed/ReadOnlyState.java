/* Stand-in for kotlinx.coroutines' ReadonlyStateFlow: the read-only view of a StateCell. */
package unnamed;

public final class ReadOnlyState {
    public final Object source;

    public ReadOnlyState(StateCell source) {
        this.source = source;
    }
}
