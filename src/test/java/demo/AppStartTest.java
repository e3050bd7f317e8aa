/*
 * A Robolectric test of app start. After launch it checks the SDK init log lines, that
 * MainActivity.Inst is the launched activity, and that the ad container hangs directly under the
 * content view. It then expects the splash to appear as a second child of the content and to
 * remove itself after three seconds of looper time.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import demo.view.ViewMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startInitialisesSdksShowsContainerAndSplash() {
        MainActivity activity = RunningApp.launch();

        assertTrue(RunningApp.logged("mediation config init success"));
        assertTrue(RunningApp.logged("finishInitProcess"));
        assertSame(activity, MainActivity.Inst);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The container's parent must be the content view itself, which shows that addContentView
        // placed it there.
        assertSame(content, ViewMgr.getInst().getBannerContainer().getParent());

        // the splash lies over the banner container, then dismisses itself
        assertEquals(2, content.getChildCount());
        assertTrue(RunningApp.logged("showAd-onAdShow"));
        // Advances the main looper by 3000 ms so the splash can dismiss itself.
        RunningApp.idleFor(3000);
        assertEquals(1, content.getChildCount());
        assertTrue(RunningApp.logged("showAd-onAdDismissed"));
    }
}
