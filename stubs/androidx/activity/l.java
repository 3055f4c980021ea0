// Stand-in for AndroidX Activity's class l; a() records that it ran.
package androidx.activity;

public class l {
    public String ran;

    public static void a(l payload) {
        payload.ran = "a";
    }
}
