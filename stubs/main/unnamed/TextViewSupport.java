/* Stand-in for emoji2's TextView helper. */
package unnamed;

import android.widget.TextView;

public final class TextViewSupport {
    public final TextView textView;

    public TextViewSupport(TextView textView) {
        this.textView = textView;
    }
}
