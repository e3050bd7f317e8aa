/*
 * Each test drives one kind of full-screen ad through the static JSBridge calls, passing JSON with
 * an id and a channel. It then runs the main looper so that the SDK answers posted there arrive,
 * and compares the scripts logged under ConchJNI with the exact sequence expected. A callback name
 * is the kind's prefix plus the id, so r1 gives jsbridge_showRewardVideoBack_r1. The lists start
 * at the first script, which means launching sends no script of its own.
 */
package demo;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rewarded video, full-screen video and interstitial ads, from JSBridge to the JS callbacks. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenAdsTest {
    @Before
    public void launch() {
        RunningApp.launch();
    }

    @Test
    public void rewardVideoLoadsShowsRewardsAndReloads() {
        // The idle lets the posted load answer arrive before the show; a reward load sends only
        // 'start', never 'success', unlike the other two kinds.
        JSBridge.jsbridge_loadRewardVideoAd("{\"id\":\"r1\",\"channel\":\"xiaomi-app\"}");
        RunningApp.idle();
        // The ad is already loaded here, so wait has no effect; the next test shows that leaving
        // the key out matters only when a load is still pending.
        JSBridge.jsbridge_showRewardedVideoAd("{\"id\":\"r1\",\"channel\":\"xiaomi-app\",\"wait\":true}");
        RunningApp.idle();

        // Traced order: show 'start', reportstart with code equal to the id, 'reward' with
        // reportreward, 'end', 'close', then a new load 'start', so a closed ad is replaced at
        // once.
        assertEquals(asList(
                "jsbridge_loadRewardVideoBack_r1('start')",
                "jsbridge_showRewardVideoBack_r1('start')",
                "jsbridge_showRewardVideoBack_r1('{\"cmd\":\"reportstart\",\"code\":\"r1\"}')",
                "jsbridge_showRewardVideoBack_r1('reward')",
                "jsbridge_showRewardVideoBack_r1('{\"cmd\":\"reportreward\",\"code\":\"r1\"}')",
                "jsbridge_showRewardVideoBack_r1('end')",
                "jsbridge_showRewardVideoBack_r1('close')",
                "jsbridge_loadRewardVideoBack_r1('start')"), RunningApp.js());
    }

    @Test
    public void rewardVideoShowBeforeLoadPlaysOnceLoadedAndShowWhileLoadingNeedsWait() {
        // With no load first, the show puts up the loading toast and starts the load itself, so
        // the load 'start' comes before the show 'start'.
        JSBridge.jsbridge_showRewardedVideoAd("{\"id\":\"r2\",\"channel\":\"xiaomi-app\"}");
        RunningApp.idle();
        assertTrue(ShadowToast.showedToast("广告加载中"));
        assertEquals(asList(
                "jsbridge_loadRewardVideoBack_r2('start')",
                "jsbridge_showRewardVideoBack_r2('start')"), RunningApp.js().subList(0, 2));
        // Later checks look only past this count, so whatever r2's load answer adds does not
        // matter.
        int sent = RunningApp.js().size();

        // a show while loading must say whether to wait
        JSBridge.jsbridge_loadRewardVideoAd("{\"id\":\"r3\",\"channel\":\"xiaomi-app\"}");
        // With no idle in between, the show meets r3 still loading and has no wait key, so it logs
        // a JSON error and sends no script.
        JSBridge.jsbridge_showRewardedVideoAd("{\"id\":\"r3\",\"channel\":\"xiaomi-app\"}");
        RunningApp.idle();
        assertTrue(RunningApp.logged("JSON error"));
        assertEquals(asList("jsbridge_loadRewardVideoBack_r3('start')"), RunningApp.js().subList(sent, RunningApp.js().size()));
    }

    @Test
    public void fullScreenVideoLoadsAndShows() {
        JSBridge.jsbridge_loadFullScreenVideo("{\"id\":\"f1\",\"channel\":\"xiaomi-app\"}");
        RunningApp.idle();
        JSBridge.jsbridge_showFullScreenVideo("{\"id\":\"f1\",\"channel\":\"xiaomi-app\"}");
        RunningApp.idle();

        // There is no reward step here; after 'close' the reload sends 'start' and 'success'
        // again, eight scripts in all.
        assertEquals(asList(
                "jsbridge_loadFullScreenVideoBack_f1('start')",
                "jsbridge_loadFullScreenVideoBack_f1('success')",
                "jsbridge_showFullScreenVideoBack_f1('start')",
                "jsbridge_showFullScreenVideoBack_f1('{\"cmd\":\"reportstart\",\"code\":\"f1\"}')",
                "jsbridge_showFullScreenVideoBack_f1('end')",
                "jsbridge_showFullScreenVideoBack_f1('close')",
                "jsbridge_loadFullScreenVideoBack_f1('start')",
                "jsbridge_loadFullScreenVideoBack_f1('success')"), RunningApp.js());

        // a show before any load only loads
        JSBridge.jsbridge_showFullScreenVideo("{\"id\":\"f2\",\"channel\":\"xiaomi-app\"}");
        RunningApp.idle();
        // subList(8, 11) skips f1's eight scripts; 'loading' falls between the load this show
        // started and that load's 'success', which arrives only at the idle.
        assertEquals(asList(
                "jsbridge_loadFullScreenVideoBack_f2('start')",
                "jsbridge_showFullScreenVideoBack_f2('loading')",
                "jsbridge_loadFullScreenVideoBack_f2('success')"), RunningApp.js().subList(8, 11));
    }

    @Test
    public void interstitialShowAskedWhileLoadingPlaysOnceLoaded() {
        JSBridge.jsbridge_loadInterstitialAd("{\"id\":\"i1\",\"channel\":\"xiaomi-app\"}");
        // This show is asked for while the load is pending and, unlike the reward kind, needs no
        // wait key; it plays once 'success' has come.
        JSBridge.jsbridge_showInterstitialAd("{\"id\":\"i1\",\"channel\":\"xiaomi-app\"}");
        RunningApp.idle();

        assertEquals(asList(
                "jsbridge_loadInterstitialBack_i1('start')",
                "jsbridge_loadInterstitialBack_i1('success')",
                "jsbridge_showInterstitialBack_i1('start')",
                "jsbridge_showInterstitialBack_i1('{\"cmd\":\"reportstart\",\"code\":\"i1\"}')",
                "jsbridge_showInterstitialBack_i1('end')",
                "jsbridge_showInterstitialBack_i1('close')",
                "jsbridge_loadInterstitialBack_i1('start')",
                "jsbridge_loadInterstitialBack_i1('success')"), RunningApp.js());
    }

    @Test
    public void channelWithoutClassFailsBadJsonSendsNothingAndFailedLoadRetries() {
        // The gdt channel has no ad class behind it, so each load answers 'fail' and each show
        // 'error' right away, in call order.
        JSBridge.jsbridge_loadRewardVideoAd("{\"id\":\"g1\",\"channel\":\"gdt\"}");
        JSBridge.jsbridge_showRewardedVideoAd("{\"id\":\"g1\",\"channel\":\"gdt\"}");
        JSBridge.jsbridge_loadFullScreenVideo("{\"id\":\"g2\",\"channel\":\"gdt\"}");
        JSBridge.jsbridge_showFullScreenVideo("{\"id\":\"g2\",\"channel\":\"gdt\"}");
        JSBridge.jsbridge_loadInterstitialAd("{\"id\":\"g3\",\"channel\":\"gdt\"}");
        JSBridge.jsbridge_showInterstitialAd("{\"id\":\"g3\",\"channel\":\"gdt\"}");
        // These three calls lack an id or a channel, and none of them sends a script.
        JSBridge.jsbridge_showRewardedVideoAd("{\"channel\":\"xiaomi-app\"}");
        JSBridge.jsbridge_showFullScreenVideo("{\"id\":\"g4\"}");
        JSBridge.jsbridge_showInterstitialAd("{\"id\":\"g5\"}");
        RunningApp.idle();
        // a failed load (the stand-in fails an empty id) lets the next one try again
        JSBridge.jsbridge_loadInterstitialAd("{\"id\":\"\",\"channel\":\"xiaomi-app\"}");
        RunningApp.idle();
        // The SDK's error for the empty id sends no script, yet this second load sends 'start'
        // again; an empty id leaves the callback name ending at the underscore.
        JSBridge.jsbridge_loadInterstitialAd("{\"id\":\"\",\"channel\":\"xiaomi-app\"}");
        RunningApp.idle();

        assertEquals(asList(
                "jsbridge_loadRewardVideoBack_g1('fail')",
                "jsbridge_showRewardVideoBack_g1('error')",
                "jsbridge_loadFullScreenVideoBack_g2('fail')",
                "jsbridge_showFullScreenVideoBack_g2('error')",
                "jsbridge_loadInterstitialBack_g3('fail')",
                "jsbridge_showInterstitialBack_g3('error')",
                "jsbridge_loadInterstitialBack_('start')",
                "jsbridge_loadInterstitialBack_('start')"), RunningApp.js());
        // logged matches a substring, so this checks that the message carries the raw argument.
        assertTrue(RunningApp.logged("JSON error: {\"id\":\"g5\"}"));
    }
}
