// Stand-in for React Native's ReactChoreographer; b() records that it ran.
package com.facebook.react.modules.core;

public class ReactChoreographer {
    public String ran;

    public static void b(ReactChoreographer payload) {
        payload.ran = "b";
    }
}
