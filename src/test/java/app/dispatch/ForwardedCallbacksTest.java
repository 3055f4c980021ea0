/*
 * Checks RunnableDispatcher's routing. For each listed tag, the test builds the payload with its
 * no-argument constructor, runs the dispatcher, and reads the payload's public field ran, which
 * must name the member that tag reaches. Tags 0 and 19 are checked separately, through a future's
 * isSet flag and a back-press handler lambda.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.common.futures.SimpleSettableFuture;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForwardedCallbacksTest {
    @Test
    public void eachTagReachesItsOwnMember() throws ReflectiveOperationException {
        // tag, payload class (RN. = com.facebook.react.), the member that must record it
        String[] cases = {
            "1 RN.modules.devloading.DevLoadingModule b",
            "7 com.reactnativegooglesignin.RNGoogleSigninModule e",
            "8 com.swmansion.rnscreens.gamma.stack.header.StackHeaderCoordinatorLayout k",
            "9 com.swmansion.rnscreens.gamma.stack.host.StackContainer a",
            "10 com.swmansion.rnscreens.gamma.stack.host.StackHost a",
            "11 androidx.fragment.app.K_2 invalidateMenu",
            "13 androidx.activity.l a",
            "16 RN.ReactDelegate a",
            "17 RN.ReactInstanceManager b",
            "18 RN.fabric.mounting.SurfaceMountingManager b",
            "20 RN.modules.core.ReactChoreographer b",
            "21 RN.modules.debug.DevMenuModule a",
            "22 RN.modules.debug.DevSettingsModule a",
            "23 RN.packagerconnection.ReconnectingWebSocket a",
            "24 RN.runtime.ReactInstance c",
            "25 RN.runtime.ReactSurfaceImpl a",
            "26 RN.uimanager.b_2 a",
            "27 RN.uimanager.b_2 f",
            "28 RN.uimanager.c_2 c",
            "-1 RN.views.scroll.MaintainVisibleScrollPositionHelper a",
        };
        for (String c : cases) {
            // Each case splits into three space-separated fields; none of the class names contains
            // a space.
            String[] parts = c.split(" ");
            // Replacing the RN. prefix gives the full class name, for example RN.ReactDelegate
            // becomes com.facebook.react.ReactDelegate.
            Object payload = Class.forName(parts[1].replace("RN.", "com.facebook.react.")).getConstructor().newInstance();
            new RunnableDispatcher(Integer.parseInt(parts[0]), payload).run();
            // The case string is the assertion message, so a failure names both the tag and the
            // class.
            assertEquals(c, parts[2], payload.getClass().getField("ran").get(payload));
        }

        SimpleSettableFuture<Object> future = new SimpleSettableFuture<>();
        new RunnableDispatcher(0, future).run();
        // Tag 0 must set the future.
        assertTrue(future.isSet);

        List<String> pressed = new ArrayList<>();
        // A lambda can be the payload because DefaultHardwareBackBtnHandler has one abstract
        // method; tag 19 must call it exactly once.
        DefaultHardwareBackBtnHandler handler = () -> pressed.add("back");
        new RunnableDispatcher(19, handler).run();
        assertEquals(List.of("back"), pressed);
    }
}
