/* Stand-in for two library roles under one name: emoji2's MetadataRepoLoaderCallback and the Kotlin
 * class-name lookup. */
package unnamed;

public class MetadataLoaderCallback {

    // The Kotlin name of a Java type, or null when it has none of its own.
    public static String toKotlinName(String javaName) {
        return KClassRef.classNames.get(javaName);
    }
}
