// Stand-in for React Native's ReactInstance; c() records that it ran.
package com.facebook.react.runtime;

public class ReactInstance {
    public String ran;

    public static void c(ReactInstance payload) {
        payload.ran = "c";
    }
}
