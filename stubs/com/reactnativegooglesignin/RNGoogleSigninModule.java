// Stand-in for the Google sign-in module (a plain stand-in: no sign-in is done); e() records that it ran.
package com.reactnativegooglesignin;

public class RNGoogleSigninModule {
    public String ran;

    public static void e(RNGoogleSigninModule payload) {
        payload.ran = "e";
    }
}
