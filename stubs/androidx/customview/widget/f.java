// Stand-in for AndroidX's view drag helper: g() steps its settle and says whether it still moves.
package androidx.customview.widget;

import android.widget.OverScroller;

public class f {
    public final OverScroller scroller;

    public f(OverScroller scroller) {
        this.scroller = scroller;
    }

    public boolean g() {
        return scroller.computeScrollOffset() && !scroller.isFinished();
    }
}
