// Stand-in for Material components' SideSheetBehavior: i is its drag helper, h its state
// (2 = settling), and f() sets the state.
package com.google.android.material.sidesheet;

public class SideSheetBehavior {
    public androidx.customview.widget.f i;
    public int h;

    public void f(int state) {
        h = state;
    }
}
