// Stand-in for React Native's ReactInstanceManager; b() records that it ran.
package com.facebook.react;

public class ReactInstanceManager {
    public String ran;

    public static void b(ReactInstanceManager payload) {
        payload.ran = "b";
    }
}
