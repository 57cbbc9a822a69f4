/* Stand-in for the library's throw helpers. */
package unnamed;

public final class Failures {

    public static void unexpected() {
        throw new IllegalStateException("Unexpected state");
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
