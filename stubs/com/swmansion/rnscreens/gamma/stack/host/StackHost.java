// Stand-in for react-native-screens' StackHost; a() records that it ran.
package com.swmansion.rnscreens.gamma.stack.host;

public class StackHost {
    public String ran;

    public static void a(StackHost payload) {
        payload.ran = "a";
    }
}
