package spring;

import android.animation.ValueAnimator;

/** Keeps the loop's durationScale equal to the system's animator duration scale. */
public final class ScaleChangeListener implements ValueAnimator.DurationScaleChangeListener {
    private final AnimationLoop loop;

    public ScaleChangeListener(AnimationLoop loop) {
        this.loop = loop;
    }

    @Override
    public void onChanged(float scale) {
        // Only stores the value; steps already taken keep the old scale.
        loop.durationScale = scale;
    }
}
