// Stand-in for React Native's ReconnectingWebSocket; a() records that it ran.
package com.facebook.react.packagerconnection;

public class ReconnectingWebSocket {
    public String ran;

    public static void a(ReconnectingWebSocket payload) {
        payload.ran = "a";
    }
}
