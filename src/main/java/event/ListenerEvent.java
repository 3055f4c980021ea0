package event;

import transition.TransitionBase;

/** A notification that TransitionBase.notifyListeners hands to each of its listeners. */
public interface ListenerEvent {
    /**
     * transition is the source that notifyListeners was given, not necessarily the notifier.
     */
    void notify(TransitionBase.Listener listener, TransitionBase transition, boolean reverse);
}
