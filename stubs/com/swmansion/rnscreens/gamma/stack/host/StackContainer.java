// Stand-in for react-native-screens' StackContainer; a() records that it ran.
package com.swmansion.rnscreens.gamma.stack.host;

public class StackContainer {
    public String ran;

    public static void a(StackContainer payload) {
        payload.ran = "a";
    }
}
