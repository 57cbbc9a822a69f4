/*
 * Concrete InsetsBuilderBase; both constructors just forward to the superclass.
 */
package unnamed;

public final class FrameworkWrapper extends InsetsBuilderBase {

    public FrameworkWrapper() {
        super();
    }

    public FrameworkWrapper(WindowInsetsHolder future) {
        super(future);
    }
}
