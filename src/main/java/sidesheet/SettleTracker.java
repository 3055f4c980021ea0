package sidesheet;

import android.view.Choreographer;

import app.dispatch.RunnableDispatcher;

import com.google.android.material.sidesheet.SideSheetBehavior;

import spring.FrameTick;

/** Carries a side sheet's settle on from frame to frame until it reaches targetState. */
public final class SettleTracker {
    public final SideSheetBehavior behavior;
    public boolean posted;
    public int targetState;

    public SettleTracker(SideSheetBehavior behavior) {
        this.behavior = behavior;
    }

    /**
     * Calls while posted only change targetState, so no second frame callback is posted.
     */
    public void settleTo(int state) {
        targetState = state;
        if (!posted) {
            // One callback carries the settle across frames; tag 3 selects the tracker.
            Choreographer.getInstance().postFrameCallback(new FrameTick(new RunnableDispatcher(3, this), 0));
            posted = true;
        }
    }
}
