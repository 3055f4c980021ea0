package transition;

import android.animation.ValueAnimator;

import java.util.ArrayList;

/** A transition made of child transitions, played by the animators it holds. */
public class TransitionGroup extends TransitionBase {
    public long totalDuration;
    public final ArrayList<TransitionBase> children = new ArrayList<>();
    public final ArrayList<ValueAnimator> animators = new ArrayList<>();

    public TransitionBase childAt(int index) {
        return children.get(index);
    }

    /**
     * Seeks every animator to playTime, coming from lastPlayTime; -1 is before the start. Each
     * animator begins at 0 in the group's time.
     */
    public void setPlayTime(long playTime, long lastPlayTime) {
        for (ValueAnimator animator : animators) {
            // Negative times, such as −1 before the start, clamp to 0. lastPlayTime is not
            // consulted.
            animator.setCurrentPlayTime(Math.max(playTime, 0L));
        }
    }
}
