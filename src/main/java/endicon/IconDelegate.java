/*
 * Holds a field's end icon view and shows it or removes it from layout.
 */
package endicon;

import android.view.View;

/** Manages a text field's end icon. */
public class IconDelegate {
    public final View endIcon;

    public IconDelegate(View endIcon) {
        this.endIcon = endIcon;
    }

    public void update(boolean show) {
        endIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
