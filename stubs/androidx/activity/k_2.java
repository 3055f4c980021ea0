// Stand-in for an AndroidX Activity class that holds an action, h, to run once.
package androidx.activity;

public class k_2 {
    public Runnable h;
}
