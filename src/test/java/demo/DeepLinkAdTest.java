/*
 * Shows deep-link express ads through JSBridge, using JSON built by show. It then checks the
 * container, the banner image, the JS callbacks and the intents a tap starts. A temporary PNG
 * serves as the banner image, ShadowApplication records started activities, and installGame
 * registers GAME so the tap's target changes from the web to the app.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jingji.dongwu.mi.R;

import demo.view.ViewMgr;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The deep-link express ad: the show JSON is the ad, a tap opens its app or its web link. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkAdTest {
    /**
     * The package named in appid; installGame makes it resolvable.
     */
    private static final String GAME = "com.example.othergame";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity activity;
    private FrameLayout container;

    @Before
    public void launch() {
        activity = RunningApp.launch();
        container = ViewMgr.getInst().getBannerContainer();
    }

    private String show(String id, String banner, String jumpUrl) {
        // A null jumpUrl leaves the key out. For example, show("d2", "", null) gives
        // {"id":"d2","channel":"deeplink","designH":1,"banner":"","appid":"com.example.othergame"}.
        return "{\"id\":\"" + id + "\",\"channel\":\"deeplink\",\"designH\":1,\"banner\":\"" + banner
                + "\",\"appid\":\"" + GAME + "\"" + (jumpUrl == null ? "" : ",\"jump_url\":\"" + jumpUrl + "\"") + "}";
    }

    @Test
    public void showPutsTheBannerImageIntoTheContainer() throws Exception {
        File png = folder.newFile("banner.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 20×10 PNG on disk, so the view can load the banner from its path.
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        JSBridge.jsbridge_showExpressAd(show("d1", png.getPath(), "game://level/3"));
        RunningApp.idle();

        assertEquals(1, container.getChildCount());
        // 'start' comes from the exposure callback.
        assertTrue(RunningApp.js().contains("jsbridge_showExpressBack_d1('start')"));
        ImageView image = container.getChildAt(0).findViewById(R.id.iv_ad);
        // The image arrives asynchronously. The loop polls up to 100 times, 20 ms apart (about 2
        // s), idling the looper each time.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            RunningApp.idle();
        }
        assertNotNull(image.getDrawable());

        // Closing reads only id and channel, so the missing jump_url does not matter.
        JSBridge.jsbridge_closeExpressAd(show("d1", png.getPath(), null));
        RunningApp.idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void tapOpensTheAppWithTheLinkOrTheWebLink() {
        ShadowApplication app = shadowOf(activity.getApplication());

        JSBridge.jsbridge_showExpressAd(show("d2", "", "game://level/3"));
        RunningApp.idle();
        container.getChildAt(0).findViewById(R.id.cl_ad).performClick();
        Intent web = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://level/3", web.getDataString());
        assertNull(web.getPackage());

        installGame();
        // Once GAME is installed, the same tap launches that app and passes the original link as
        // data.
        container.getChildAt(0).findViewById(R.id.cl_ad).performClick();
        Intent game = app.getNextStartedActivity();
        assertEquals(GAME, game.getComponent().getPackageName());
        assertEquals("game://level/3", game.getDataString());

        // Shown again without jump_url: the tap starts nothing, and an error toast is expected
        // instead.
        JSBridge.jsbridge_showExpressAd(show("d2", "", null));
        RunningApp.idle();
        container.getChildAt(0).findViewById(R.id.cl_ad).performClick();
        assertNull(app.getNextStartedActivity());
        assertTrue(ShadowToast.showedToast("打开链接出错~"));

        // Each of the three taps sends exactly one 'click', whatever the tap opened.
        assertEquals(3, RunningApp.js().stream().filter("jsbridge_showExpressBack_d2('click')"::equals).count());
    }

    /**
     * Registers GAME with a MAIN/LAUNCHER activity so that a launch intent for the package can be
     * resolved.
     */
    private void installGame() {
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        shadowOf(activity.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(GAME, GAME + ".Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }
}
