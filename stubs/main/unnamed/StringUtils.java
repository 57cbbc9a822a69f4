/* Stand-in for kotlin.text's Regex matching. */
package unnamed;

import java.util.regex.Pattern;

public final class StringUtils {

    public static boolean matches(String regex, String input) {
        return Pattern.matches(regex, input);
    }
}
