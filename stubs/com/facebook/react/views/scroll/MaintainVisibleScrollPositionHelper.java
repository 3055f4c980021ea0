// Stand-in for React Native's MaintainVisibleScrollPositionHelper; a() records that it ran.
package com.facebook.react.views.scroll;

public class MaintainVisibleScrollPositionHelper {
    public String ran;

    public static void a(MaintainVisibleScrollPositionHelper payload) {
        payload.ran = "a";
    }
}
