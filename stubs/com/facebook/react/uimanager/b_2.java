// Stand-in for a React Native ui-manager class that ViewManagerRegistry's a() and f() take.
package com.facebook.react.uimanager;

public class b_2 {
    public String ran;
}
