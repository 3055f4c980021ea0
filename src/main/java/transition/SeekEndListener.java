package transition;

/** Sits in a seek spring's endListeners: when the spring rests, its controller ends the seek. */
public final class SeekEndListener {
    /**
     * The seek that this spring ends or resets when it rests.
     */
    public final SeekController controller;

    public SeekEndListener(SeekController controller) {
        this.controller = controller;
    }
}
