// Stand-in for React Native's DevSettingsModule; a() records that it ran.
package com.facebook.react.modules.debug;

public class DevSettingsModule {
    public String ran;

    public static void a(DevSettingsModule payload) {
        payload.ran = "a";
    }
}
