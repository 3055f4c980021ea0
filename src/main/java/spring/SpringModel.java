package spring;

/**
 * A damped spring pulled toward finalPosition. update advances it by deltaMs in closed form, so
 * any step, however long, lands where the spring would be after that time.
 */
public final class SpringModel {
    public final double stiffness;
    public final double dampingRatio;
    public double finalPosition;
    /** Below both, the spring rests: fine enough for values from 0 to 1, such as progress. */
    public double valueThreshold = 0.001;
    public double velocityThreshold = 0.0625;

    public SpringModel(double finalPosition, double stiffness, double dampingRatio) {
        this.finalPosition = finalPosition;
        this.stiffness = stiffness;
        this.dampingRatio = dampingRatio;
    }

    public MotionState update(double value, double velocity, long deltaMs) {
        // In seconds: a 16 ms step is t = 0.016.
        double t = deltaMs / 1000.0;
        double x0 = value - finalPosition;
        // Natural frequency for unit mass: stiffness 1500 gives omega ≈ 38.73 per second.
        double omega = Math.sqrt(stiffness);
        double x;
        double v;
        // Overdamped: two real decay rates, with constants chosen so x(0) = x0 and v(0) =
        // velocity.
        if (dampingRatio > 1) {
            double root = omega * Math.sqrt(dampingRatio * dampingRatio - 1);
            double r1 = -dampingRatio * omega - root;
            double r2 = -dampingRatio * omega + root;
            double c2 = (velocity - r1 * x0) / (r2 - r1);
            double c1 = x0 - c2;
            double e1 = c1 * Math.exp(r1 * t);
            double e2 = c2 * Math.exp(r2 * t);
            x = e1 + e2;
            v = e1 * r1 + e2 * r2;
        } else if (dampingRatio == 1) {
            double b = velocity + omega * x0;
            double decay = Math.exp(-omega * t);
            x = (x0 + b * t) * decay;
            v = (b - omega * (x0 + b * t)) * decay;
        } else {
            // Underdamped: oscillates at the damped frequency. Ratio 0.5 with omega 38.73 gives
            // about 33.54.
            double damped = omega * Math.sqrt(1 - dampingRatio * dampingRatio);
            double b = (velocity + dampingRatio * omega * x0) / damped;
            double decay = Math.exp(-dampingRatio * omega * t);
            double cos = Math.cos(damped * t);
            double sin = Math.sin(damped * t);
            x = decay * (x0 * cos + b * sin);
            v = decay * ((b * damped - dampingRatio * omega * x0) * cos
                    - (x0 * damped + dampingRatio * omega * b) * sin);
        }
        // Adds finalPosition back to turn the displacement into a position.
        return new MotionState((float) (x + finalPosition), (float) v);
    }
}
