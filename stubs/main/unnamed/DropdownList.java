/* Stand-in for appcompat's DropDownListView. */
package unnamed;

public final class DropdownList {
    public boolean listSelectionHidden;

    public final void setListSelectionHidden(boolean hidden) {
        listSelectionHidden = hidden;
    }
}
