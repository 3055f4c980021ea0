package spring;

import android.view.Choreographer;

/** A frame callback that runs its runnable; kind tells the posters' callbacks apart. */
public final class FrameTick implements Choreographer.FrameCallback {
    public final Runnable runnable;
    public final int kind;

    public FrameTick(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // Frame callbacks fire once, so every further frame needs a new post. frameTimeNanos is
        // unused.
        runnable.run();
    }
}
