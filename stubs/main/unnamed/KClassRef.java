/* Stand-in for kotlin.jvm.internal.ClassReference: a Java class and the Kotlin names of Java types. */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class KClassRef {
    public static final Map<String, String> classNames = new HashMap<>();
    public final Class javaClass;

    static {
        String[] primitives = {"boolean", "byte", "char", "double", "float", "int", "long", "short"};
        for (String primitive : primitives) {
            classNames.put(primitive, "kotlin." + Character.toUpperCase(primitive.charAt(0)) + primitive.substring(1));
        }
        // Only these two reference types are mapped; Kotlin's ClassReference also maps boxed
        // types, collections and more, which give null here.
        classNames.put("java.lang.Object", "kotlin.Any");
        classNames.put("java.lang.String", "kotlin.String");
    }

    public KClassRef(Class javaClass) {
        this.javaClass = javaClass;
    }
}
