// Stand-in for the LayaAir engine's ConchJNI, which no registry here serves: called members only.
// The engine is not rebuilt: a script meant for the game's JavaScript is logged under the tag ConchJNI.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        Log.d("ConchJNI", script);
    }
}
