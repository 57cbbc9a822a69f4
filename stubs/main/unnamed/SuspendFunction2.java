/* Stand-in for Kotlin's suspend function type of one receiver: invoke(receiver, continuation). */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface SuspendFunction2 extends Function2<Object, Object, Object> {
}
