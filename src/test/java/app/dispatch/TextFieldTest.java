/*
 * Robolectric tests that build a RunnableDispatcher from an integer tag and a target, run it once,
 * and check the effect on a view: tag 4 shows an icon, tag 5 makes an icon's activated state and
 * popupShowing follow the dropdown, tag 6 makes inner view k need layout.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

import endicon.DropdownDelegate;
import endicon.IconDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextFieldTest {
    @Test
    public void tag4ShowsTheEndIcon() {
        View icon = new View(RuntimeEnvironment.getApplication());
        // Starts hidden, so the assertion can pass only if the dispatch changed it.
        icon.setVisibility(View.GONE);
        new RunnableDispatcher(4, new IconDelegate(icon)).run();
        assertEquals(View.VISIBLE, icon.getVisibility());
    }

    @Test
    public void tag5FollowsTheDropdownsPopup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoCompleteTextView field = new AutoCompleteTextView(activity);
        field.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
        activity.setContentView(field);
        View icon = new View(activity);
        DropdownDelegate dropdown = new DropdownDelegate(icon, field);

        field.showDropDown();
        // Runs pending main-looper tasks so the dropdown is open before the dispatch checks it.
        shadowOf(Looper.getMainLooper()).idle();
        new RunnableDispatcher(5, dropdown).run();
        assertTrue(icon.isActivated());
        assertTrue(dropdown.popupShowing);

        field.dismissDropDown();
        new RunnableDispatcher(5, dropdown).run();
        assertFalse(icon.isActivated());
        assertFalse(dropdown.popupShowing);
    }

    @Test
    public void tag6LaysTheInnerViewOutAgain() {
        TextInputLayout layout = new TextInputLayout(RuntimeEnvironment.getApplication());
        // Measuring and laying out clear pending layout requests, so the later check shows a new
        // request from the dispatch.
        layout.measure(0, 0);
        layout.layout(0, 0, 100, 100);
        assertFalse(layout.k.isLayoutRequested());
        new RunnableDispatcher(6, layout).run();
        assertTrue(layout.k.isLayoutRequested());
    }
}
