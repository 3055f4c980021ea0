package transition;

import event.ListenerEvent;

/** The events a transition tells its listeners. */
public final class ListenerEvents {
    /** The transition ended; reverse tells whether it ran backward. */
    public static final ListenerEvent END = (listener, transition, reverse) -> listener.onTransitionEnd(transition, reverse);

    /**
     * Only holds events; never instantiated.
     */
    private ListenerEvents() {
    }
}
