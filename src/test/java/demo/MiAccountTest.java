/*
 * Checks sign-in and real-name verification through JSBridge, choosing the account by setting
 * mi.uid before the call. System properties outlive a test, so the property is cleared before
 * launch, in case a run set it with -Dmi.uid, and again after each test.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Xiaomi sign-in, uid and real-name verification. The account signed in is the property mi.uid. */
@RunWith(RobolectricTestRunner.class)
public class MiAccountTest {
    @Before
    public void launch() {
        System.clearProperty("mi.uid");
        RunningApp.launch();
    }

    @After
    public void clearAccount() {
        System.clearProperty("mi.uid");
    }

    @Test
    public void signInSetsUidAndTellsJsOnlyOnSuccess() {
        // With mi.uid unset, sign-in only logs a failure: getUid gives an empty string and no
        // script reaches JS.
        JSBridge.jsbridge_initMiCommp();
        RunningApp.idle();
        assertTrue(RunningApp.logged("登陆失败"));
        assertEquals("", JSBridge.jsbridge_getUid());
        assertTrue(RunningApp.js().isEmpty());

        System.setProperty("mi.uid", "u1");
        // Sign-in can be retried within one launch; this time the permission steps are logged and
        // exactly one jsbridge_miLogin script follows.
        JSBridge.jsbridge_initMiCommp();
        RunningApp.idle();
        assertTrue(RunningApp.logged("requestPermission"));
        assertTrue(RunningApp.logged("onUserAgreed"));
        assertEquals("u1", JSBridge.jsbridge_getUid());
        assertEquals(1, RunningApp.js().size());
        // The session differs on every run, so only its shape of hex digits and hyphens is
        // matched.
        assertTrue(RunningApp.js().get(0).matches("jsbridge_miLogin\\(\\{\"uid\":\"u1\",\"session\":\"[-0-9a-f]+\"\\}\\)"));
    }

    @Test
    public void realNameVerifySucceedsOnlyAfterSignIn() {
        // Before any sign-in, verification fails and the game is not started.
        JSBridge.jsbridge_realNameVerify();
        RunningApp.idle();
        assertTrue(ShadowToast.showedToast("实名认证失败"));
        assertFalse(RunningApp.js().contains("jsbridge_startGame()"));

        System.setProperty("mi.uid", "u2");
        JSBridge.jsbridge_initMiCommp();
        RunningApp.idle();
        JSBridge.jsbridge_realNameVerify();
        RunningApp.idle();
        assertTrue(ShadowToast.showedToast("实名认证成功"));
        assertTrue(RunningApp.js().contains("jsbridge_startGame()"));
    }
}
