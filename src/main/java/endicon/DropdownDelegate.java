package endicon;

import android.view.View;
import android.widget.AutoCompleteTextView;

/** The end icon of a dropdown field: checked (activated) while the dropdown's popup shows. */
public final class DropdownDelegate extends IconDelegate {
    public final AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;

    public DropdownDelegate(View endIcon, AutoCompleteTextView autoCompleteView) {
        super(endIcon);
        this.autoCompleteView = autoCompleteView;
    }

    /**
     * Activated is the icon's checked look, so it follows whether the popup shows.
     */
    public void onPopupShowingChanged(boolean showing) {
        endIcon.setActivated(showing);
    }
}
