/* Stand-in for kotlinx.coroutines' MutableStateFlow as the compiled code reaches it. */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateCell {
    public final MutableStateFlow flow;

    public StateCell(Object initial) {
        this.flow = StateFlowKt.MutableStateFlow(initial);
    }

    public final Object getValue() {
        return flow.getValue();
    }

    public final void setValue(Object value) {
        flow.setValue(value);
    }
}
