/* Stand-in: the same Kotlin intrinsics under the name AedGattCallback uses. */
package unnamed;

public final class KtUtils extends KotlinIntrinsics {
}
