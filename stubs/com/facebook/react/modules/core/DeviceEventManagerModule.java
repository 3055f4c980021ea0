// Stand-in for React Native's DeviceEventManagerModule: a() runs the back handler's default action.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    public static void a(DefaultHardwareBackBtnHandler handler) {
        handler.invokeDefaultOnBackPressed();
    }
}
