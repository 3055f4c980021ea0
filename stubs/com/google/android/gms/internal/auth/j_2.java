// Stand-in for a Play services helper: H() makes a name fit a trace section (127 characters at most).
package com.google.android.gms.internal.auth;

public class j_2 {
    public static String H(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
