/* Stand-in for kotlin.jvm.internal.Reflection. */
package unnamed;

public final class Reflection {

    public static KClassRef getOrCreateKotlinClass(Class javaClass) {
        return new KClassRef(javaClass);
    }
}
