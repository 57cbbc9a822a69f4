/* Stand-in for kotlin.collections' Array.contains. */
package unnamed;

import java.util.Arrays;

public final class CollectionUtils {

    public static boolean contains(Object[] array, Object element) {
        return Arrays.asList(array).contains(element);
    }
}
