/*
 * Listens for spinner selections and makes the host's dropdown list show its selection again
 * whenever a valid position is chosen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener
        implements AdapterView.OnItemSelectedListener {

    /**
     * host.dropdown is read at each selection, so a list set after construction is still seen.
     */
    public final SpinnerHost host;

    public SpinnerSelectionListener(SpinnerHost host) {
        this.host = host;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Only a real selection unhides the list selection;
        // a null dropdown is skipped.
        if (position != AdapterView.INVALID_POSITION) {
            DropdownList list = host.dropdown;
            if (list != null) {
                list.setListSelectionHidden(false);
            }
        }
    }

    /**
     * Clearing the selection leaves the dropdown unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
