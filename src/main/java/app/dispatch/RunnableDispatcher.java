/*
 * Runs one of many small deferred tasks, chosen by an integer tag and applied to an untyped
 * payload. `run()` switches on the tag, casts the payload to the type that branch expects and then
 * acts on it. Most branches hand the payload to a static helper. A few do their work inline.
 * Branch 2 steps a list of spring animations by one frame and reposts itself through
 * `Choreographer` while any remain. Branch 14 builds emoji metadata from a fetched font and
 * reports the result to a callback under a lock, and branch 15 sends pause and stop lifecycle
 * events.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;

import androidx.activity.k_2;
import androidx.emoji2.text.r_2;
import androidx.fragment.app.K_2;
import androidx.lifecycle.F_2;
import androidx.lifecycle.v_2;

import buffers.BufferMapper;

import collection.CompactMap;

import com.facebook.react.ReactDelegate;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.queue.MessageQueueThreadImpl;
import com.facebook.react.common.futures.SimpleSettableFuture;
import com.facebook.react.fabric.mounting.SurfaceMountingManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.modules.debug.DevMenuModule;
import com.facebook.react.modules.debug.DevSettingsModule;
import com.facebook.react.modules.devloading.DevLoadingModule;
import com.facebook.react.packagerconnection.ReconnectingWebSocket;
import com.facebook.react.runtime.ReactInstance;
import com.facebook.react.runtime.ReactSurfaceImpl;
import com.facebook.react.uimanager.ViewManagerRegistry;
import com.facebook.react.views.scroll.MaintainVisibleScrollPositionHelper;
import com.google.android.gms.internal.auth.j_2;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.reactnativegooglesignin.RNGoogleSigninModule;
import com.swmansion.rnscreens.gamma.stack.header.StackHeaderCoordinatorLayout;
import com.swmansion.rnscreens.gamma.stack.host.StackContainer;
import com.swmansion.rnscreens.gamma.stack.host.StackHost;

import emojidata.EmojiMetadata;

import endicon.DropdownDelegate;
import endicon.IconDelegate;

import event.ListenerEvent;

import fontcompat.FontSupport;

import fontloading.TypefaceLoader;

import fonts.FontEntry;

import holder.ValueHolder;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;

import loading.LoadCallback;

import sidesheet.SettleTracker;

import spring.AnimationLoop;
import spring.FrameTick;
import spring.MotionState;
import spring.ScaleChangeListener;
import spring.SpringModel;
import spring.SpringMotion;

import transition.ListenerEvents;
import transition.SeekController;
import transition.SeekEndListener;
import transition.TransitionBase;
import transition.TransitionGroup;

/**
 * Instances are immutable, so one instance can be posted repeatedly. Branch 2 does this by
 * reposting the loop's stored `frameRunnable` every frame.
 */
public final class RunnableDispatcher implements Runnable {
    /**
     * Picks the branch in `run()`. Tags 0 to 28 have their own branches and every other value
     * falls to the default branch.
     */
    public final int tag;
    /**
     * Cast inside the chosen branch, so its runtime type must match what that tag expects or
     * `run()` throws `ClassCastException`.
     */
    public final Object payload;

    public RunnableDispatcher(int tag, Object payload) {
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (tag) {
            // Tags 0, 1, 7 to 10, 13, 16 to 28 and the default branch only forward the cast
            // payload to a static method and return.
            case 0:
                MessageQueueThreadImpl.Companion.a((SimpleSettableFuture) payload);
                return;
            case 1:
                DevLoadingModule.b((DevLoadingModule) payload);
                return;
            case 2:
                // The loop whose callbacks are stepped is reached through the payload's
                // `callbackDispatcher.handler`, not the payload itself.
                AnimationLoop loop = ((AnimationLoop) payload).callbackDispatcher.handler;
                // Every animation stepped in this pass gets this same value as its new
                // `lastFrameTime`, while the separately read `frameTime` below is only compared
                // with delayed start times.
                long currentTimeMillis = SystemClock.uptimeMillis();

                ArrayList callbacks = loop.callbacks;
                long frameTime = SystemClock.uptimeMillis();

                // Walked by index because an animation that comes to rest has its slot set to
                // null, not removed, during the pass. Removing entries here would shift entries
                // not yet visited.
                for (int index = 0; index < callbacks.size(); index++) {
                    SpringMotion animation = (SpringMotion) callbacks.get(index);
                    if (animation != null) {
                        CompactMap delays = loop.delayedStartTimes;
                        Long startTime = (Long) delays.get(animation);
                        // An animation with a recorded start time waits until that time is
                        // strictly earlier than `frameTime`. Its entry is then removed so later
                        // frames skip the lookup.
                        if (startTime == null || startTime < frameTime) {
                            if (startTime != null) delays.remove(animation);

                            long lastTime = animation.lastFrameTime;
                            // A lastFrameTime of 0 marks a first frame. Only the timestamp and the
                            // current value are applied, with no physics step. Resting resets it
                            // to 0, so a restarted animation begins this way again.
                            if (lastTime == 0) {
                                animation.lastFrameTime = currentTimeMillis;
                                animation.applyValue(animation.value);
                            } else {
                                animation.lastFrameTime = currentTimeMillis;
                                float scale = SpringMotion.loop().durationScale;

                                // Elapsed time is divided by the duration scale, so 16 ms at scale
                                // 0.5 gives 32 ms and at scale 2 gives 8 ms. With scale 0 the step
                                // is `Integer.MAX_VALUE` ms, a step far longer than any normal
                                // frame.
                                long deltaTime = Integer.MAX_VALUE;
                                if (scale != 0.0f) deltaTime = (long) ((currentTimeMillis - lastTime) / scale);
                                // Set to 1 once the animation has come to rest
                                int atRest = 0;
                                // A requested end skips the physics step and jumps to the final
                                // position. A pending target, if any, is applied first.
                                // `Float.MAX_VALUE` serves as the "no pending target" marker and
                                // is restored once consumed.
                                if (animation.endRequested) {
                                    float target = animation.pendingPosition;
                                    if (target != Float.MAX_VALUE) {
                                        animation.spring.finalPosition = target;
                                        animation.pendingPosition = Float.MAX_VALUE;
                                    }
                                    animation.value = (float) animation.spring.finalPosition;
                                    animation.velocity = 0.0f;
                                    animation.endRequested = false;
                                    atRest = 1;
                                } else {
                                    // When the target changes mid-flight, the spring runs half the
                                    // step toward the old final position, switches target and then
                                    // runs the other half. For `deltaTime` 33 that is two 16 ms
                                    // steps, with the odd millisecond lost to integer division.
                                    float pending = animation.pendingPosition;
                                    if (pending != Float.MAX_VALUE) {
                                        SpringModel spring = animation.spring;
                                        double value = animation.value;
                                        double velocity = animation.velocity;
                                        long halfDelta = deltaTime / 2;
                                        MotionState halfState = spring.update(value, velocity, halfDelta);
                                        spring.finalPosition = pending;
                                        animation.pendingPosition = Float.MAX_VALUE;
                                        MotionState state = spring.update(halfState.value, halfState.velocity, halfDelta);
                                        animation.value = state.value;
                                        animation.velocity = state.velocity;
                                    } else {
                                        MotionState state = animation.spring.update(animation.value, animation.velocity, deltaTime);
                                        animation.value = state.value;
                                        animation.velocity = state.velocity;
                                    }

                                    // The stepped value is clamped into `[minValue, maxValue]`
                                    // before the rest test, so that test measures distance from
                                    // the clamped value.
                                    float max = Math.max(animation.value, animation.minValue);
                                    animation.value = max;
                                    float min = Math.min(max, animation.maxValue);
                                    animation.value = min;
                                    float abs = Math.abs(animation.velocity);
                                    SpringModel settled = animation.spring;
                                    // Rest requires both speed below `velocityThreshold` and
                                    // distance to the final position below `valueThreshold`. The
                                    // value then snaps exactly to the final position with zero
                                    // velocity.
                                    if (abs < settled.velocityThreshold) {
                                        float distance = Math.abs(min - ((float) settled.finalPosition));
                                        if (distance < settled.valueThreshold) {
                                            animation.value = (float) animation.spring.finalPosition;
                                            animation.velocity = 0.0f;
                                            atRest = 1;
                                        }
                                    }
                                }

                                // Clamped again because the end-requested path set the value to
                                // the final position without any bounds check.
                                float clamped = Math.max(Math.min(animation.value, animation.maxValue), animation.minValue);
                                animation.value = clamped;
                                animation.applyValue(clamped);
                                // Coming to rest marks the animation stopped and drops its delay
                                // entry. It also nulls its slot in the callbacks of
                                // `SpringMotion.loop()` and flags that list for compaction.
                                // Clearing `lastFrameTime` and `startValueSet` makes a restart
                                // take the first-frame path again.
                                if (atRest != 0) {
                                    ArrayList listeners = animation.endListeners;
                                    animation.running = false;
                                    AnimationLoop current = SpringMotion.loop();
                                    current.delayedStartTimes.remove(animation);
                                    ArrayList active = current.callbacks;
                                    int indexOf = active.indexOf(animation);
                                    if (indexOf >= 0) {
                                        active.set(indexOf, null);
                                        current.listDirty = true;
                                    }
                                    animation.lastFrameTime = 0L;
                                    animation.startValueSet = false;

                                    // Each non-null end listener is treated as a
                                    // `SeekEndListener`, and the animation's final value serves as
                                    // seek progress for its controller's group.
                                    for (int listenerIndex = 0; listenerIndex < listeners.size(); listenerIndex++) {
                                        if (listeners.get(listenerIndex) != null) {
                                            SeekController controller = ((SeekEndListener) listeners.get(listenerIndex)).controller;
                                            float progress = animation.value;
                                            ListenerEvent endEvent = ListenerEvents.END;

                                            TransitionGroup group = controller.group;
                                            // Progress of 1 or more only notifies the group with
                                            // the end event and flag `false`. Lower progress saves
                                            // and clears the first child's `cloneParent`, sets
                                            // play time from the controller's stored time and then
                                            // to the full duration, and records that duration. It
                                            // then runs the optional reset action, clears the
                                            // group's animators and finally notifies the saved
                                            // parent with flag `true`.
                                            if (progress >= 1.0f) {
                                                group.notifyListeners(group, endEvent, false);
                                            } else {
                                                long totalDuration = group.totalDuration;
                                                TransitionBase firstChild = group.childAt(0);
                                                TransitionBase parent = firstChild.cloneParent;
                                                firstChild.cloneParent = null;
                                                group.setPlayTime(-1L, controller.playTime);
                                                group.setPlayTime(totalDuration, -1L);
                                                controller.playTime = totalDuration;

                                                Runnable resetAction = controller.resetAction;
                                                if (resetAction != null) {
                                                    resetAction.run();
                                                }
                                                group.animators.clear();
                                                if (parent != null) {
                                                    parent.notifyListeners(parent, endEvent, true);
                                                }
                                            }
                                        }
                                    }

                                    // Null listener entries are pruned back to front so each
                                    // removal leaves the indices still to be checked unchanged.
                                    for (int slot = listeners.size() - 1; slot >= 0; slot--) {
                                        if (listeners.get(slot) == null) {
                                            listeners.remove(slot);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Compaction happens once, after the pass. On API 33 and later, an emptied list
                // also unregisters the duration-scale listener and clears its holder, so a later
                // start must register one again.
                if (loop.listDirty) {
                    for (int back = callbacks.size() - 1; back >= 0; back--) {
                        if (callbacks.get(back) == null) callbacks.remove(back);
                    }

                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        ValueHolder listenerHolder = loop.scaleListenerHolder;
                        ScaleChangeListener scaleListener = (ScaleChangeListener) listenerHolder.value;
                        ValueAnimator.unregisterDurationScaleChangeListener(scaleListener);
                        listenerHolder.value = null;
                    }

                    loop.listDirty = false;
                }

                // A new frame callback is posted only while callbacks remain, so the loop stops by
                // itself once every animation has rested.
                if (callbacks.size() > 0) {
                    ValueHolder choreographerHolder = loop.choreographerHolder;
                    RunnableDispatcher runnableDispatcher = loop.frameRunnable;
                    ((Choreographer) choreographerHolder.value).postFrameCallback(new FrameTick(runnableDispatcher, 0));
                }

                return;
            case 3:
                SettleTracker tracker = (SettleTracker) payload;
                // The flag is cleared before any other work, so the tracker can be posted again
                // even if the work below posts nothing.
                tracker.posted = false;
                SideSheetBehavior sideSheetBehavior = tracker.behavior;
                androidx.customview.widget.f helper = sideSheetBehavior.i;
                // `settleTo` is used only when the helper exists and `g()` returns true. Otherwise
                // `f` is called with the target state, but only if field `h` equals 2.
                if (helper == null || !helper.g()) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.f(tracker.targetState);
                    }
                } else {
                    tracker.settleTo(tracker.targetState);
                }

                return;
            case 4:
                IconDelegate iconDelegate = (IconDelegate) payload;
                iconDelegate.update(true);
                return;
            case 5:
                DropdownDelegate dropdown = (DropdownDelegate) payload;
                // The new popup state is passed to `onPopupShowingChanged` before it is stored, so
                // that handler runs while `popupShowing` still holds the previous value.
                boolean isShowing = dropdown.autoCompleteView.isPopupShowing();
                dropdown.onPopupShowingChanged(isShowing);
                dropdown.popupShowing = isShowing;
                return;
            case 6:
                ((TextInputLayout) payload).k.requestLayout();
                return;
            case 7:
                RNGoogleSigninModule.e((RNGoogleSigninModule) payload);
                return;
            case 8:
                StackHeaderCoordinatorLayout.k((StackHeaderCoordinatorLayout) payload);
                return;
            case 9:
                StackContainer.a((StackContainer) payload);
                return;
            case 10:
                StackHost.a((StackHost) payload);
                return;
            case 11:
                ((K_2) payload).invalidateMenu();
                return;
            case 12:
                // The stored runnable runs at most once, because the field is cleared after it
                // returns. A second run finds null and does nothing.
                k_2 target = (k_2) payload;
                Runnable runnable = target.h;
                if (runnable != null) {
                    runnable.run();
                    target.h = null;
                }

                return;
            case 13:
                androidx.activity.l.a((androidx.activity.l) payload);
                return;
            case 14:
                r_2 r2 = (r_2) payload;
                // Returns early under the shared lock when no callback is registered. The callback
                // is read under the same lock again before reporting, since it can be cleared in
                // between.
                synchronized (r2.d) {
                    if (r2.h == null) {
                        return;
                    }
                }

                try {
                    FontEntry fontInfo = r2.c();
                    // Only result code 0 continues. Any other code throws with that code in the
                    // message and reaches the catch block, which reports it as a failure.
                    if (fontInfo.resultCode == 0) {
                        EmojiMetadata metadata;
                        try {
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            // `getClass()` on field `c` throws `NullPointerException` when it is
                            // null, which the catch block reports through `onFailed`.
                            r2.c.getClass();
                            Trace.beginSection(j_2.H("TypefaceCompat.createFromFontInfo"));
                            Typeface typeface;
                            try {
                                typeface = TypefaceLoader.impl.createFromFontInfo(r2.a, new FontEntry[]{fontInfo}, 0);
                            } finally {
                                Trace.endSection();
                            }
                            MappedByteBuffer buffer = BufferMapper.mapFile(r2.a, fontInfo.uri);
                            // Both the typeface and the memory-mapped font file are needed to
                            // build the metadata. If either is null, the branch throws and reports
                            // a failure.
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }

                            // Each `Trace.beginSection` is paired with an `endSection` in a
                            // `finally` block, so sections stay balanced when building throws.
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                metadata = new EmojiMetadata(typeface, FontSupport.readMetadata(buffer));
                            } finally {
                                Trace.endSection();
                            }
                        } finally {
                            Trace.endSection();
                        }

                        synchronized (r2.d) {
                            LoadCallback callback = r2.h;
                            if (callback != null) {
                                callback.onLoaded(metadata);
                            }
                        }

                        // `b()` is called after either `onLoaded` or `onFailed`, so it runs on
                        // both the success and the failure path.
                        r2.b();
                        return;
                    }

                    throw new RuntimeException("fetchFonts result is not OK. (" + fontInfo.resultCode + ")");
                } catch (Throwable error) {
                    synchronized (r2.d) {
                        LoadCallback callback = r2.h;
                        if (callback != null) {
                            callback.onFailed(error);
                        }
                    }
                    r2.b();
                    return;
                }
            case 15:
                F_2 owner = (F_2) payload;
                v_2 registry = owner.l;

                // `ON_PAUSE` is sent only when `h` is zero, and that path also sets `i`.
                if (owner.h == 0) {
                    owner.i = true;
                    registry.e(androidx.lifecycle.m_2.ON_PAUSE);
                }

                // `ON_STOP` needs `g` to be zero and `i` to be set, so it follows only a pause
                // sent now or earlier. Sending it also sets `j`.
                if (owner.g == 0 && owner.i) {
                    registry.e(androidx.lifecycle.m_2.ON_STOP);
                    owner.j = true;
                }

                return;
            case 16:
                ReactDelegate.a((ReactDelegate) payload);
                return;
            case 17:
                ReactInstanceManager.b((ReactInstanceManager) payload);
                return;
            case 18:
                SurfaceMountingManager.b((SurfaceMountingManager) payload);
                return;
            case 19:
                DeviceEventManagerModule.a((DefaultHardwareBackBtnHandler) payload);
                return;
            case 20:
                ReactChoreographer.b((ReactChoreographer) payload);
                return;
            case 21:
                DevMenuModule.a((DevMenuModule) payload);
                return;
            case 22:
                DevSettingsModule.a((DevSettingsModule) payload);
                return;
            case 23:
                ReconnectingWebSocket.a((ReconnectingWebSocket) payload);
                return;
            case 24:
                ReactInstance.c((ReactInstance) payload);
                return;
            case 25:
                ReactSurfaceImpl.a((ReactSurfaceImpl) payload);
                return;
            case 26:
                ViewManagerRegistry.a((com.facebook.react.uimanager.b_2) payload);
                return;
            case 27:
                ViewManagerRegistry.f((com.facebook.react.uimanager.b_2) payload);
                return;
            case 28:
                ViewManagerRegistry.c((com.facebook.react.uimanager.c_2) payload);
                return;
            // Any tag other than 0 through 28, including negative values, lands here and expects a
            // `MaintainVisibleScrollPositionHelper` payload.
            default:
                MaintainVisibleScrollPositionHelper.a((MaintainVisibleScrollPositionHelper) payload);
                return;
        }
    }
}
