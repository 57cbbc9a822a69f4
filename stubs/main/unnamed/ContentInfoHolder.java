/* Stand-in for androidx.core's ContentInfoCompat. */
package unnamed;

public final class ContentInfoHolder {
    public final WrapperHolder compat;

    public ContentInfoHolder(WrapperHolder compat) {
        this.compat = compat;
    }
}
