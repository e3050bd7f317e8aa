/*
 * Drives banner and express ads through JSBridge on the xiaomi-app channel and checks the
 * container after each step. JSBridge posts its work to the main looper, so each call is followed
 * by RunningApp.idle() before asserting. Each test uses its own ids, so one ad's flags do not
 * carry into the next.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import demo.view.ViewMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Banner and express (template) ads in ViewMgr's banner container. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdsTest {
    private MainActivity activity;
    private FrameLayout container;

    @Before
    public void launch() {
        // Relaunched for each test, and the container is read again, because every onCreate makes
        // a new one.
        activity = RunningApp.launch();
        container = ViewMgr.getInst().getBannerContainer();
    }

    @Test
    public void bannerShowsInContainerAndCloseEmptiesItAndReloads() {
        String banner = "{\"id\":\"b1\",\"channel\":\"xiaomi-app\"}";
        JSBridge.jsbridge_loadBannerAd(banner);
        RunningApp.idle();
        JSBridge.jsbridge_showBannerAd(banner);
        RunningApp.idle();
        assertEquals(1, container.getChildCount());

        JSBridge.jsbridge_closeBanner(banner);
        RunningApp.idle();
        // Closing removes the banner view from the container.
        assertEquals(0, container.getChildCount());
        // the close loaded the next banner, so a show needs no load
        JSBridge.jsbridge_showBannerAd(banner);
        RunningApp.idle();
        assertEquals(1, container.getChildCount());
        // No toast appears across the whole cycle, neither the failure text nor the loading text.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void bannerShowWhileLoadingWaitsAndShowWithNothingLoadedFails() {
        // A show with nothing loaded is expected to toast a failure and add nothing.
        JSBridge.jsbridge_showBannerAd("{\"id\":\"b2\",\"channel\":\"xiaomi-app\"}");
        RunningApp.idle();
        assertTrue(ShadowToast.showedToast("广告请求失败"));
        assertEquals(0, container.getChildCount());

        // Both calls are posted before idling, so the show runs while the load is in flight. The
        // test expects the loading toast and then the banner once the load finishes.
        JSBridge.jsbridge_loadBannerAd("{\"id\":\"b3\",\"channel\":\"xiaomi-app\"}");
        JSBridge.jsbridge_showBannerAd("{\"id\":\"b3\",\"channel\":\"xiaomi-app\"}");
        RunningApp.idle();
        assertTrue(ShadowToast.showedToast("广告加载中"));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void expressShowLoadsIntoBottomOfContainerAndCloseEmptiesIt() {
        String express = "{\"id\":\"e1\",\"channel\":\"xiaomi-app\",\"designH\":1,\"designW\":750}";
        JSBridge.jsbridge_showExpressAd(express);
        // asked again before the load answers: no second load
        JSBridge.jsbridge_showExpressAd(express);
        RunningApp.idle();
        // Counts log lines containing "_load=" under the express ad's TAG to prove that two quick
        // shows cause a single load.
        assertEquals(1, ShadowLog.getLogsForTag("XMExpressAd(e1):").stream().filter(l -> l.msg.contains("_load=")).count());
        assertEquals(1, container.getChildCount());
        // The placement is checked through the container's top padding, set from designH and
        // designW against the screen height.
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels - 450, container.getPaddingTop());

        JSBridge.jsbridge_closeExpressAd(express);
        RunningApp.idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void tapDismissesBannerAndTemplate() {
        JSBridge.jsbridge_loadBannerAd("{\"id\":\"b4\",\"channel\":\"xiaomi-app\"}");
        JSBridge.jsbridge_showBannerAd("{\"id\":\"b4\",\"channel\":\"xiaomi-app\"}");
        RunningApp.idle();
        // The tap alone is expected to remove the banner, with no close call from the JS.
        container.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());

        JSBridge.jsbridge_showExpressAd("{\"id\":\"e2\",\"channel\":\"xiaomi-app\"}");
        RunningApp.idle();
        container.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());

        // Each dismissal by tap must also notify the JS through its own close callback.
        assertTrue(RunningApp.js().contains("jsbridge_BannerAd_Close()"));
        assertTrue(RunningApp.js().contains("jsbridge_ExpressAd_Close()"));
    }
}
