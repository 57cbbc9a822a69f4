/* Stand-in for appcompat's MenuBuilder. */
package unnamed;

public class MenuBuilderImpl {
    public boolean closed;

    public MenuBuilderImpl getRootMenu() {
        return this;
    }

    /**
     * Only sets the flag; appcompat's close also tells each presenter that the menu closed.
     */
    public final void close(boolean allMenusAreClosing) {
        closed = true;
    }
}
