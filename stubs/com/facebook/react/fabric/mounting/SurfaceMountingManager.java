// Stand-in for React Native's SurfaceMountingManager; b() records that it ran.
package com.facebook.react.fabric.mounting;

public class SurfaceMountingManager {
    public String ran;

    public static void b(SurfaceMountingManager payload) {
        payload.ran = "b";
    }
}
