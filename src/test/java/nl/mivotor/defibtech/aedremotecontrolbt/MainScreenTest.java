package nl.mivotor.defibtech.aedremotecontrolbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void startShowsProgressVersionAndLanguages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.progressView.getVisibility());
        assertEquals(View.GONE, activity.binding.contentView.getVisibility());
        assertNotNull(((android.widget.ImageView) activity.findViewById(0x7f0800c8)).getDrawable());
        assertEquals("v1.1.4NL", activity.binding.versionText.getText().toString());
        assertEquals(2, activity.binding.languageSpinner.getAdapter().getCount());
        assertEquals("Dutch", activity.binding.languageSpinner.getAdapter().getItem(1));
    }
}
