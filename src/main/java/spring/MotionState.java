package spring;

/** The value and velocity that one spring step ends at. */
public final class MotionState {
    /**
     * Narrowed to float from the spring's double arithmetic.
     */
    public final float value;
    public final float velocity;

    public MotionState(float value, float velocity) {
        this.value = value;
        this.velocity = velocity;
    }
}
