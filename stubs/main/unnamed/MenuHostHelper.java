/* Stand-in for androidx.core's MenuHostHelper. */
package unnamed;

public final class MenuHostHelper {
    // No menu providers are registered in this app.
    public final void notifyItemSelected() {
    }
}
