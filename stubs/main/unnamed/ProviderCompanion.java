/* Stand-in for ViewModelProvider's companion object. */
package unnamed;

public final class ProviderCompanion {
}
