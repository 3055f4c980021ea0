package transition;

/** Seeks a transition group; playTime is where it was last seeked to. */
public final class SeekController {
    public final TransitionGroup group;
    /**
     * Milliseconds of group time. A reset leaves it at totalDuration.
     */
    public long playTime;
    public Runnable resetAction;

    public SeekController(TransitionGroup group) {
        this.group = group;
    }
}
