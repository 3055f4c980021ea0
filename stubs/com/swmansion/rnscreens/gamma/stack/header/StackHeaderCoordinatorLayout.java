// Stand-in for react-native-screens' StackHeaderCoordinatorLayout; k() records that it ran.
package com.swmansion.rnscreens.gamma.stack.header;

public class StackHeaderCoordinatorLayout {
    public String ran;

    public static void k(StackHeaderCoordinatorLayout payload) {
        payload.ran = "k";
    }
}
