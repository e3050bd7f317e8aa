/*
 * Runs the app for a person to watch, with no assertions: each line of the calls file becomes a
 * reflective JSBridge call. After each call, simulated time moves on and any new log lines are
 * printed. The field printed is the only state kept between calls, so no log line is printed
 * twice.
 */
package demo;

import android.util.Log;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Not a test: the start of the app, doing the engine's part and no more. Launches the app under
 * Robolectric, then reads the calls file (-Dcalls, one `<JSBridge method> [JSON argument]` a line,
 * blank and # lines skipped), calls each JSBridge method by name as the engine does, lets the main
 * looper run after each, and prints all that the app logs: the scripts for the game's JS are the
 * ConchJNI lines.
 *
 *   mvn -q test -Dtest=GameHost -Dcalls=src/test/java/demo/calls.txt -Dmi.uid=u1
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
    private int printed;

    @Test
    public void run() throws Exception {
        RunningApp.launch();
        printLog();
        String calls = System.getProperty("calls", "src/test/java/demo/calls.txt");
        for (String line : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            // The limit of 2 keeps a JSON argument that contains spaces in one piece.
            String[] call = line.split("\\s+", 2);
            System.out.println("> " + line);
            // One word calls the method with no arguments and two words the String one; an unknown
            // name throws from getMethod and ends the run.
            Object result = call.length == 1
                    ? JSBridge.class.getMethod(call[0]).invoke(null)
                    : JSBridge.class.getMethod(call[0], String.class).invoke(null, call[1]);
            // invoke gives null for void methods, so only methods that return a value print a
            // result.
            if (result != null) System.out.println("< " + result);
            // simulated time, so that timed events (the splash's end) happen too
            RunningApp.idleFor(5000);
            printLog();
        }
    }

    private void printLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printed < logs.size(); printed++) {
            ShadowLog.LogItem item = logs.get(printed);
            // The priority indexes the letters: Log.d has priority 3, which gives D, and
            // priorities 2 to 7 give V, D, I, W, E and A.
            System.out.println("  " + "  VDIWEA".charAt(item.type) + "/" + item.tag + ": " + item.msg);
        }
    }
}
