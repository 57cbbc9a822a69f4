/* Stand-in for androidx.lifecycle's CreationExtras; the view models here take none. */
package unnamed;

public final class ExtrasProvider {
}
