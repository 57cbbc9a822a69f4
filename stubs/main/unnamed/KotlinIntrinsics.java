/* Stand-in for kotlin.jvm.internal.Intrinsics and the Kotlin helpers the compiled code calls. */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class KotlinIntrinsics {

    public static void throwUninitialized(String propertyName) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static List asList(Object[] array) {
        return Arrays.asList(array);
    }

    public static LifecycleScope getLifecycleScope(BaseActivity activity) {
        return activity.lifecycleScope;
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
