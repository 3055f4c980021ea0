package holder;

/** Holds one value that its owner sets, reads and clears. */
public final class ValueHolder {
    /**
     * Null while empty. The loop clears its holders when it stops.
     */
    public Object value;
}
