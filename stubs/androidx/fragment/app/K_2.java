// Stand-in for an AndroidX Fragment host class: invalidateMenu() records that it ran.
package androidx.fragment.app;

public class K_2 {
    public String ran;

    public void invalidateMenu() {
        ran = "invalidateMenu";
    }
}
