/* Stand-in for emoji2's EditText helper. */
package unnamed;

import android.widget.EditText;

public final class EditTextSupport {
    public final EditText editText;
    public final int maxEmojiCount;

    public EditTextSupport(EditText editText, int maxEmojiCount) {
        this.editText = editText;
        this.maxEmojiCount = maxEmojiCount;
    }
}
