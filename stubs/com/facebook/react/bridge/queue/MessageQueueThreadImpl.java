// Stand-in for React Native's MessageQueueThreadImpl: its companion sets the future it is handed.
package com.facebook.react.bridge.queue;

import com.facebook.react.common.futures.SimpleSettableFuture;

public class MessageQueueThreadImpl {
    public static final class Companion {
        public static void a(SimpleSettableFuture<Object> future) {
            future.set(null);
        }
    }
}
