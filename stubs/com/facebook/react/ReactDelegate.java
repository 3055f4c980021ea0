// Stand-in for React Native's ReactDelegate; a() records that it ran.
package com.facebook.react;

public class ReactDelegate {
    public String ran;

    public static void a(ReactDelegate payload) {
        payload.ran = "a";
    }
}
