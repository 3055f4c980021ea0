// Stand-in for React Native's DevMenuModule; a() records that it ran.
package com.facebook.react.modules.debug;

public class DevMenuModule {
    public String ran;

    public static void a(DevMenuModule payload) {
        payload.ran = "a";
    }
}
