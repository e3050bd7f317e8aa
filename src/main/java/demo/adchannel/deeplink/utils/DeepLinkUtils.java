/*
 * Static helpers for deep links: the link to hand an app, a web form of that link, and a browser
 * launch.
 */
package demo.adchannel.deeplink.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * 深链跳转的链接工具
 */
public class DeepLinkUtils {
    private static final String TAG = "DeepLinkUtils";

    /**
     * The link that the app named by appid opens: the jump URL, or null when there is none.
     */
    public static String getUrlByAPP(String appid, String jumpUrl) {
        // Both null and "" give null; appid does not affect the result.
        if (jumpUrl == null || jumpUrl.isEmpty()) return null;
        return jumpUrl;
    }

    /**
     * The same link with a web scheme: "http(s)://..." stays, "game://a/b" gives "https://a/b",
     * "a/b" gives "http://a/b".
     */
    public static String getHttpLink(String jumpUrl) {
        if (jumpUrl == null || jumpUrl.startsWith("http://") || jumpUrl.startsWith("https://")) return jumpUrl;
        int i = jumpUrl.indexOf("://");
        return i < 0 ? "http://" + jumpUrl : "https://" + jumpUrl.substring(i + 3);
    }

    /**
     * Opens the url in the system browser, in a new task; a missing url or browser is only logged.
     */
    public static void openSystemWeb(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the call work with a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "openSystemWeb error " + url, e);
        }
    }
}
