/* Stand-in for material's sheet callback. */
package unnamed;

public final class SheetCallbackImpl {
    public final int type;
    public final Object delegate;

    public SheetCallbackImpl(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }
}
