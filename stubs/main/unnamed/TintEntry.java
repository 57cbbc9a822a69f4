/* Stand-in for an entry of a TintableDrawable. */
package unnamed;

public final class TintEntry {
    public final DrawableTintState tintState = new DrawableTintState();
}
