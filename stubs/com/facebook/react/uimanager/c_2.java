// Stand-in for a React Native ui-manager class that ViewManagerRegistry's c() takes.
package com.facebook.react.uimanager;

public class c_2 {
    public String ran;
}
