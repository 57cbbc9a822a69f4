/* Stand-in for kotlin.ResultKt.throwOnFailure and androidx.core's ContextCompat/ActivityCompat
 * permission calls. */
package unnamed;

import android.app.Activity;
import android.content.Context;

import kotlin.ResultKt;

public final class ResultUtils {

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * No check here; ActivityCompat rejects a null or empty permission entry with
     * IllegalArgumentException.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
