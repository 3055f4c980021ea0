// Stand-in for AndroidX Lifecycle's events, each with the state that it moves a lifecycle to.
package androidx.lifecycle;

public enum m_2 {
    ON_PAUSE("STARTED"),
    ON_STOP("CREATED");

    public final String state;

    m_2(String state) {
        this.state = state;
    }
}
