// Stand-in for React Native's ReactSurfaceImpl; a() records that it ran.
package com.facebook.react.runtime;

public class ReactSurfaceImpl {
    public String ran;

    public static void a(ReactSurfaceImpl payload) {
        payload.ran = "a";
    }
}
