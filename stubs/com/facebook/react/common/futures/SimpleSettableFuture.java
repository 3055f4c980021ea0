// Stand-in for React Native's SimpleSettableFuture: a future that is set once.
package com.facebook.react.common.futures;

public class SimpleSettableFuture<T> {
    public T result;
    public boolean isSet;

    /**
     * A second set overwrites the result in this stub, unlike React Native's SimpleSettableFuture,
     * which throws.
     */
    public void set(T result) {
        this.result = result;
        isSet = true;
    }
}
