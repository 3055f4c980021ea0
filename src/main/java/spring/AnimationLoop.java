package spring;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.Choreographer;

import app.dispatch.RunnableDispatcher;

import collection.CompactMap;

import holder.ValueHolder;

import java.util.ArrayList;

/** The main thread's running spring animations, stepped once a frame by frameRunnable. */
public final class AnimationLoop {
    /**
     * Empty means no frame callback is pending; a resting motion leaves the list.
     */
    public final ArrayList<SpringMotion> callbacks = new ArrayList<>();
    /**
     * Keys are motions and values are uptimeMillis start times. A motion is skipped until then,
     * and its entry is then dropped.
     */
    public final CompactMap delayedStartTimes = new CompactMap();
    /**
     * A value of 0 ends every animation in one step.
     */
    public float durationScale = 1.0f;
    public boolean listDirty;
    public final ValueHolder scaleListenerHolder = new ValueHolder();
    public final ValueHolder choreographerHolder = new ValueHolder();
    /**
     * Tag 2 makes the dispatcher step this loop.
     */
    public final RunnableDispatcher frameRunnable = new RunnableDispatcher(2, this);
    public final CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this);

    /** Hands the frame to the loop that steps the animations. */
    public static final class CallbackDispatcher {
        public final AnimationLoop handler;

        CallbackDispatcher(AnimationLoop handler) {
            this.handler = handler;
        }
    }

    /** The first animation to join posts the first frame and follows the duration scale. */
    void add(SpringMotion motion) {
        // Only the first motion posts a frame; later ones join the frames already running.
        if (callbacks.isEmpty()) {
            Choreographer choreographer = Choreographer.getInstance();
            choreographerHolder.value = choreographer;
            choreographer.postFrameCallback(new FrameTick(frameRunnable, 0));
            // The change listener needs API 33. On older versions, durationScale keeps its value.
            if (Build.VERSION.SDK_INT >= 33) {
                durationScale = ValueAnimator.getDurationScale();
                ScaleChangeListener listener = new ScaleChangeListener(this);
                scaleListenerHolder.value = listener;
                ValueAnimator.registerDurationScaleChangeListener(listener);
            }
        }
        callbacks.add(motion);
    }
}
