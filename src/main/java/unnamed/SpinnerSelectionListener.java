package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener
        implements AdapterView.OnItemSelectedListener {

    public final SpinnerHost host;

    public SpinnerSelectionListener(SpinnerHost host) {
        this.host = host;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // -1 is AdapterView.INVALID_POSITION, so only a real selection unhides the list selection;
        // a null dropdown is skipped.
        if (position != -1) {
            DropdownList list = host.dropdown;
            if (list != null) {
                list.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
