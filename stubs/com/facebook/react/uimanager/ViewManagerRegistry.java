// Stand-in for React Native's ViewManagerRegistry; a(), f() and c() record that they ran.
package com.facebook.react.uimanager;

public class ViewManagerRegistry {
    public static void a(b_2 payload) {
        payload.ran = "a";
    }

    public static void f(b_2 payload) {
        payload.ran = "f";
    }

    public static void c(c_2 payload) {
        payload.ran = "c";
    }
}
