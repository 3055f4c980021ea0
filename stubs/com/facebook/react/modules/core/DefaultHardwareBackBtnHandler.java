// Stand-in for React Native's DefaultHardwareBackBtnHandler, which the host activity implements.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
