/* Stand-in for androidx.core's WindowInsetsCompat builder. */
package unnamed;

public class InsetsBuilderBase {
    public final WindowInsetsHolder insets;

    public InsetsBuilderBase() {
        this(new WindowInsetsHolder());
    }

    public InsetsBuilderBase(WindowInsetsHolder insets) {
        this.insets = insets;
    }
}
