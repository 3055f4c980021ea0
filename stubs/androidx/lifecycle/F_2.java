// Stand-in for AndroidX Lifecycle's process lifecycle owner: l is its registry, h and g count the
// resumed and started activities, i and j record that a pause and a stop were sent.
package androidx.lifecycle;

public class F_2 {
    public final v_2 l = new v_2();
    public int h;
    public int g;
    public boolean i;
    public boolean j;
}
