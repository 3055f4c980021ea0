/*
 * Drives SpringMotion, AnimationLoop and SpringModel frame by frame. The Choreographer is paused
 * before each test, and frames()/frame() advance the main looper so that posted frame callbacks
 * run. A View's translationX or alpha is the animated property and is read after frames to follow
 * the spring. The tests also check that LOOP, the static main-thread loop, empties and stops
 * cleanly. The seek tests hang a SeekEndListener on an alpha spring and record what the group and
 * its clone parents are told.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import spring.AnimationLoop;
import spring.MotionState;
import spring.SpringModel;
import spring.SpringMotion;

import transition.SeekController;
import transition.SeekEndListener;
import transition.TransitionBase;
import transition.TransitionGroup;

@RunWith(RobolectricTestRunner.class)
public class SpringFramesTest {
    static final AnimationLoop LOOP = SpringMotion.loop();
    final View view = new View(RuntimeEnvironment.getApplication());
    final ArrayList<String> told = new ArrayList<>();

    SpringMotion<View> motion(float to, double stiffness, double damping) {
        // Resetting translationX makes each spring start from 0 unless a start value is set.
        view.setTranslationX(0);
        return new SpringMotion<>(view, View.TRANSLATION_X, new SpringModel(to, stiffness, damping));
    }

    /** Runs the next frame, ms after the clock's time. */
    static void frames(int ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    static void frame() {
        frames(16);
    }

    static void rest(SpringMotion<?> motion) {
        // Capped at 200 frames, about 3.2 s of clock, so a spring that never rests cannot hang the
        // test.
        for (int i = 0; i < 200 && motion.running; i++) {
            frame();
        }
    }

    /** How many frame callbacks wait in the main thread's Choreographer. */
    static int postedFrames() {
        // Reads Choreographer's private callback queues by reflection and walks the animation
        // queue's linked list from mHead through next.
        Object[] queues = ReflectionHelpers.getField(Choreographer.getInstance(), "mCallbackQueues");
        int count = 0;
        for (Object c = ReflectionHelpers.getField(queues[Choreographer.CALLBACK_ANIMATION], "mHead"); c != null; c = ReflectionHelpers.getField(c, "next")) {
            count++;
        }
        return count;
    }

    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void springStepsEachFrameUntilItRestsThenTheLoopStops() {
        SpringMotion<View> motion = motion(100, 1500, 0.5);
        motion.start();
        ArrayList<Float> values = new ArrayList<>();
        for (int i = 0; i < 200 && motion.running; i++) {
            frame();
            values.add(view.getTranslationX());
        }
        // The third value lies strictly between 0 and 100, so the spring moved in steps instead of
        // jumping straight to its target.
        assertTrue(values.size() > 5 && values.get(2) > 0 && values.get(2) < 100);
        assertFalse(motion.running);
        assertEquals(100f, view.getTranslationX(), 0f);
        assertTrue(LOOP.callbacks.isEmpty());
        // An empty loop must also have dropped its duration-scale listener and left no frame
        // posted.
        assertNull(LOOP.scaleListenerHolder.value);
        assertEquals(0, postedFrames());
    }

    @Test
    public void springStepsCompose() {
        // Two steps of 16 ms land where one of 32 ms does, in each damping regime.
        for (double damping : new double[] {0.5, 1, 2}) {
            SpringModel spring = new SpringModel(100, 1500, damping);
            MotionState half = spring.update(0, 50, 16);
            MotionState twice = spring.update(half.value, half.velocity, 16);
            MotionState once = spring.update(0, 50, 32);
            // Closed-form steps agree up to float rounding, hence the small tolerances.
            assertEquals(once.value, twice.value, 1e-3);
            assertEquals(once.velocity, twice.velocity, 1e-2);
        }
    }

    @Test
    public void frameRules() {
        // A delayed start is skipped until its time, then its entry is dropped.
        SpringMotion<View> delayed = motion(100, 1500, 1);
        delayed.value = 30;
        delayed.startValueSet = true;
        delayed.start();
        // Scheduled 100 ms ahead of the clock: the next 16 ms frame comes too early, but a frame
        // 100 ms after that passes it.
        LOOP.delayedStartTimes.put(delayed, SystemClock.uptimeMillis() + 100);
        frame();
        assertEquals(0f, view.getTranslationX(), 0f);
        frames(100);
        assertEquals(30f, view.getTranslationX(), 0f);
        assertNull(LOOP.delayedStartTimes.get(delayed));

        // A pending position retargets the spring mid-flight.
        frame();
        delayed.pendingPosition = -50;
        rest(delayed);
        assertEquals(-50f, view.getTranslationX(), 0f);

        // A slow spring far from its final position keeps running; endRequested then ends it in
        // one frame, at the final position clamped into [minValue, maxValue].
        SpringMotion<View> slow = motion(100, 1e-4, 1);
        slow.maxValue = 80;
        slow.start();
        frame();
        frame();
        assertTrue(slow.running);
        slow.endRequested = true;
        frame();
        assertFalse(slow.running);
        assertEquals(80f, view.getTranslationX(), 0f);

        // Overshooting past maxValue applies maxValue; resting there also needs a low speed.
        SpringMotion<View> clamped = motion(100, 1500, 0.5);
        clamped.maxValue = 100;
        clamped.start();
        int clampedFrames = 0;
        for (int i = 0; i < 200 && clamped.running; i++) {
            frame();
            // Every frame's applied value stays at or below maxValue, even while the underdamped
            // spring overshoots.
            assertTrue(view.getTranslationX() <= 100);
            // Frames counted here sit at 100 but keep running, because the speed is still above
            // the threshold.
            if (clamped.running && view.getTranslationX() == 100) clampedFrames++;
        }
        assertTrue(clampedFrames > 0);

        // A zero duration scale ends an animation in one step.
        SpringMotion<View> instant = motion(100, 1500, 0.5);
        // Set before start(), so the loop sees zero when it reads the scale as its first animation
        // joins on API 33 and later.
        ValueAnimator.setDurationScale(0f);
        instant.start();
        frame();
        frame();
        assertFalse(instant.running);
        assertEquals(100f, view.getTranslationX(), 0f);
    }

    /** Runs a seek spring from 0.5 to progress until it rests; its group tells told. */
    void seekTo(float progress, SeekController controller) {
        // Each group end is recorded as "group" followed by its reverse flag.
        controller.group.addListener((transition, reverse) -> told.add("group " + reverse));
        view.setAlpha(0.5f);
        SpringMotion<View> motion = new SpringMotion<>(view, View.ALPHA, new SpringModel(progress, 1500, 2));
        motion.endListeners.add(new SeekEndListener(controller));
        motion.start();
        rest(motion);
    }

    @Test
    public void seekSpringAtOneEndsTheGroup() {
        seekTo(1, new SeekController(new TransitionGroup()));
        // Resting at 1 must end the group once, going forward.
        assertEquals(List.of("group false"), told);
    }

    @Test
    public void seekSpringBelowOneResetsTheGroup() {
        TransitionGroup group = new TransitionGroup();
        group.totalDuration = 300;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 10).setDuration(300);
        group.animators.add(animator);
        TransitionBase child = new TransitionBase();
        child.cloneParent = new TransitionBase();
        child.cloneParent.addListener((transition, reverse) -> told.add("parent " + reverse));
        group.children.add(child);
        SeekController controller = new SeekController(group);
        controller.playTime = 100;
        // Records the animator's value when the reset runs; 10.0 is the end of ofFloat(0, 10), so
        // the group was seeked to 300 of its 300 ms.
        controller.resetAction = () -> told.add("reset at " + animator.getAnimatedValue());

        seekTo(0, controller);
        // Resting at 0 must first run the reset with the group at its end, then tell the child's
        // clone parent that the transition ended in reverse.
        assertEquals(List.of("reset at 10.0", "parent true"), told);
        // Afterward the group holds no animators, playTime equals totalDuration, and the child no
        // longer points at its clone parent.
        assertTrue(group.animators.isEmpty());
        assertEquals(300, controller.playTime);
        assertNull(child.cloneParent);
    }
}
