/*
 * Keeps the screen's device-list state in a StateCell that outlives the activity, exposes it
 * read-only, removes devices from it, and can log each change in the set of connected letters.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Holds the connected AEDs across configuration changes.
 */
public final class MainViewModel extends ViewModelBase {
    public final StateCell devicesFlow = new StateCell(DeviceListState.empty());
    public final ReadOnlyState devicesState = new ReadOnlyState(devicesFlow);
    private boolean observed;

    public final void removeDevice(AedDevice device) {
        DeviceListState state = (DeviceListState) devicesFlow.getValue();
        List<AedDevice> rest = new ArrayList<>(state.devices);
        // Removes the first equal entry. AedDevice does not override equals, so this matches only
        // the same object, and a device that is not in the list leaves it as it was.
        rest.remove(device);
        // connected is recomputed from whether any device remains, while contentShown carries over
        // unchanged.
        devicesFlow.setValue(new DeviceListState(!rest.isEmpty(), rest, state.contentShown));
    }

    /**
     * Logs each change of the connected letters, from one collector on the view model's scope;
     * later calls start no other.
     */
    public static void observe(MainViewModel viewModel) {
        if (viewModel.observed) {
            return;
        }
        viewModel.observed = true;
        // distinctUntilChangedBy compares letter lists, so a new state with the same letters, such
        // as the one a target tap produces, logs nothing. The current state is logged first, for
        // example "[]" when nothing is connected.
        BuildersKt.launch(viewModel.scope, null, (scope, continuation) ->
                FlowKt.distinctUntilChangedBy(viewModel.devicesFlow.flow, MainViewModel::letters).collect(
                        (state, emitted) -> {
                            Log.i("AedBT", "Connected AEDs: " + letters(state));
                            return Unit.INSTANCE;
                        }, (Continuation) continuation), 3);
    }

    private static List<String> letters(Object state) {
        List<String> letters = new ArrayList<>();
        for (AedDevice device : ((DeviceListState) state).devices) {
            letters.add(device.letter);
        }
        return letters;
    }
}
