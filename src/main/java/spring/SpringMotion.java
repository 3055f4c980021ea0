package spring;

import android.util.Property;

import java.util.ArrayList;

import transition.SeekEndListener;

/**
 * One spring animation of a property of a target. start() joins the main thread's AnimationLoop,
 * which steps it each frame (RunnableDispatcher, tag 2) until it rests.
 */
public final class SpringMotion<T> {
    /**
     * Created on first use and shared. loop() has no locking, so call it from the main thread
     * only.
     */
    private static AnimationLoop mainLoop;

    public final T target;
    public final Property<T, Float> property;
    public final SpringModel spring;
    public final ArrayList<SeekEndListener> endListeners = new ArrayList<>();
    public float value;
    public float velocity;
    /**
     * Applied values are clamped into [minValue, maxValue]. The defaults leave them unbounded.
     */
    public float minValue = -Float.MAX_VALUE;
    public float maxValue = Float.MAX_VALUE;
    /**
     * Float.MAX_VALUE means no retarget; any other value becomes the spring's final position.
     */
    public float pendingPosition = Float.MAX_VALUE;
    public long lastFrameTime;
    public boolean endRequested;
    public boolean running;
    public boolean startValueSet;

    public SpringMotion(T target, Property<T, Float> property, SpringModel spring) {
        this.target = target;
        this.property = property;
        this.spring = spring;
    }

    /** The main thread's animation loop. */
    public static AnimationLoop loop() {
        if (mainLoop == null) {
            mainLoop = new AnimationLoop();
        }
        return mainLoop;
    }

    /** Starts from the property's current value unless a start value was set. */
    public void start() {
        // A running motion is already in the loop's callbacks, and adding it again would list it
        // twice.
        if (running) {
            return;
        }
        // Keeps a value set before start, as a delayed start does.
        if (!startValueSet) {
            value = property.get(target);
        }
        running = true;
        loop().add(this);
    }

    public void applyValue(float value) {
        property.set(target, value);
    }
}
