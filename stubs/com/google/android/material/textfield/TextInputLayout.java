// Stand-in for Material components' TextInputLayout: a layout whose inner view is k.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public final FrameLayout k;

    public TextInputLayout(Context context) {
        super(context);
        k = new FrameLayout(context);
        addView(k);
    }
}
