/*
 * Tests RunnableDispatcher tags 12 and 15 through the payloads' fields, which are set before each
 * run and read after it.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import androidx.activity.k_2;
import androidx.lifecycle.F_2;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    @Test
    public void tag12RunsTheStoredActionOnce() {
        ArrayList<String> ran = new ArrayList<>();
        k_2 holder = new k_2();
        holder.h = () -> ran.add("action");
        new RunnableDispatcher(12, holder).run();
        new RunnableDispatcher(12, holder).run();
        // The second run finds the field already cleared and runs nothing.
        assertEquals(1, ran.size());
        assertNull(holder.h);

        Runnable failing = () -> {
            throw new IllegalStateException();
        };
        holder.h = failing;
        assertThrows(IllegalStateException.class, () -> new RunnableDispatcher(12, holder).run());
        // An action that throws propagates, and the field keeps it.
        assertSame(failing, holder.h);
    }

    /** Runs tag 15 with these counts: whether pause and stop were sent, and the state. */
    static String process(int resumed, int started) {
        F_2 owner = new F_2();
        owner.h = resumed;
        owner.g = started;
        new RunnableDispatcher(15, owner).run();
        return owner.i + " " + owner.j + " " + owner.l.state;
    }

    @Test
    public void tag15SendsPauseThenStopAsTheCountsAllow() {
        // With both counts at 0, both events go out and the state drops to CREATED; a resumed
        // count of 1 sends neither, and a started count of 1 sends only pause, leaving STARTED.
        assertEquals("true true CREATED", process(0, 0));
        assertEquals("false false RESUMED", process(1, 0));
        assertEquals("true false STARTED", process(0, 1));
    }
}
