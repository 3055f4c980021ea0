// Stand-in for AndroidX Lifecycle's registry: e() moves its state with the event.
package androidx.lifecycle;

public class v_2 {
    public String state = "RESUMED";

    public void e(m_2 event) {
        state = event.state;
    }
}
