/*
 * Drives SettleTracker against a sheet whose drag helper wraps an OverScroller moving 300 px over
 * 200 ms. Frames run by hand through SpringFramesTest's helpers, and the tests check when the
 * sheet takes the tracker's target state.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.OverScroller;

import androidx.customview.widget.f;

import com.google.android.material.sidesheet.SideSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import sidesheet.SettleTracker;

@RunWith(RobolectricTestRunner.class)
public class SideSheetSettleTest {
    final OverScroller scroller = new OverScroller(RuntimeEnvironment.getApplication());
    final SideSheetBehavior sheet = new SideSheetBehavior();
    final SettleTracker tracker = new SettleTracker(sheet);

    /** The sheet settles (state 2) while its drag helper moves for 200 ms. */
    public SideSheetSettleTest() {
        // While paused, the Choreographer runs posted callbacks only when the test advances the
        // main looper.
        ShadowChoreographer.setPaused(true);
        scroller.startScroll(0, 0, 300, 0, 200);
        sheet.i = new f(scroller);
        sheet.h = 2;
    }

    @Test
    public void settlesFrameByFrameThenTakesTheTargetState() {
        tracker.settleTo(3);
        int frames = 0;
        while (sheet.h == 2 && frames < 100) {
            SpringFramesTest.frame();
            frames++;
        }
        // The settle must span several frames and end only once the scroll has finished.
        assertTrue(frames > 5 && scroller.isFinished());
        assertEquals(3, sheet.h);
    }

    @Test
    public void settleRules() {
        // A second settleTo while posted posts nothing more, but keeps its target.
        tracker.settleTo(3);
        tracker.settleTo(5);
        // Exactly one frame callback waits, so the posted flag held back the second post.
        assertEquals(1, SpringFramesTest.postedFrames());
        // Advancing 500 ms, well past the scroll's 200 ms, ends the settle with the later target
        // 5.
        SpringFramesTest.frames(500);
        assertEquals(5, sheet.h);

        // A sheet no longer settling keeps its state.
        sheet.h = 1;
        tracker.settleTo(3);
        SpringFramesTest.frame();
        assertEquals(1, sheet.h);
    }
}
