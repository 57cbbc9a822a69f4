/* Stand-in for appcompat's spinner popup host. */
package unnamed;

public final class SpinnerHost {
    public DropdownList dropdown;
}
