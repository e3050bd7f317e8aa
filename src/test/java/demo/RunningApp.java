/*
 * Tests and GameHost reach the app only through these helpers: launch once, idle after each bridge
 * call, then read what arrived from Robolectric's captured log. js() rebuilds its list from that
 * log on every call, so each result is a snapshot that later scripts do not change.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Test helper: the app as the engine runs it, and the scripts it sends to the game's JS. */
public class RunningApp {
    /** Starts MainActivity (Robolectric has created MyApplication from the manifest) and runs what is posted. */
    public static MainActivity launch() {
        // setup() takes the activity through create, start and resume; the idle then runs the work
        // posted during startup.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs everything posted to the main looper, including what that posts in turn. */
    public static void idle() {
        // Runs only the tasks due at the current simulated time; delayed tasks wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Moves the simulated clock forward and runs delayed tasks as they fall due, such as a
        // dismissal posted 3000 ms ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The scripts that reached ConchJNI.RunJS, in order. */
    public static List<String> js() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConchJNI")) scripts.add(item.msg);
        return scripts;
    }

    /** Whether any log line contains the text. */
    public static boolean logged(String text) {
        // A substring match over every tag, ConchJNI scripts included.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) if (item.msg.contains(text)) return true;
        return false;
    }
}
