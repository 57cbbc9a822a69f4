/* Stand-in for androidx.core's ContentInfoCompat.BuilderCompat. */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface ContentInfoBuilderImpl {
    void setExtras(Bundle extras);

    ContentInfoHolder build();

    void setFlags(int flags);

    void setLinkUri(Uri uri);
}
