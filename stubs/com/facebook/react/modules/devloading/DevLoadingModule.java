// Stand-in for React Native's DevLoadingModule; b() records that it ran.
package com.facebook.react.modules.devloading;

public class DevLoadingModule {
    public String ran;

    public static void b(DevLoadingModule payload) {
        payload.ran = "b";
    }
}
