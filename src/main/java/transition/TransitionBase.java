package transition;

import event.ListenerEvent;

import java.util.ArrayList;

/** A transition with listeners; cloneParent is the transition it was cloned from, if any. */
public class TransitionBase {
    /** Told when a transition ends. */
    public interface Listener {
        void onTransitionEnd(TransitionBase transition, boolean reverse);
    }

    /**
     * A seek reset of a clone's group tells this parent the transition ended in reverse, then
     * clears the link.
     */
    public TransitionBase cloneParent;
    private final ArrayList<Listener> listeners = new ArrayList<>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void notifyListeners(TransitionBase source, ListenerEvent event, boolean reverse) {
        // Adding a listener from inside a callback would break this iteration.
        for (Listener listener : listeners) {
            event.notify(listener, source, reverse);
        }
    }
}
