/*
 * Shows a splash through the Xiaomi mediation SDK on demand. Each showAd makes a new MMAdSplash
 * for the stored id, points it at the activity's content view, and loads it with a listener; the
 * SDK then displays the splash itself. Nothing is returned and no state is kept between calls, so
 * the same object can be asked for another splash at any time.
 */
package demo.adchannel.xm;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splash.MMAdSplash;

import demo.adchannel.interfaces.ISplashAD;

/**
 * Splash channel over the Xiaomi mediation SDK: the splash covers the activity's content view
 * until it is dismissed. Its events are only logged; the splash caller gets no JS callback.
 */
public class XMSplashAd implements ISplashAD {
    private AppCompatActivity _context;
    private String _id;
    private String TAG; // 日志

    /**
     * Stores only the activity and id; no SDK object exists until showAd.
     */
    public static XMSplashAd creator(AppCompatActivity context, String id){
        XMSplashAd ad = new XMSplashAd();
        ad.TAG = "XMSplashAd("+id+"):";
        ad._context = context;
        ad._id = id;
        Log.d(ad.TAG, "===小米===  XMSplashAd.creator: "+id);
        return ad;
    }

    @Override
    public void showAd() {
        Log.d(TAG, "===小米=== showAd");
        // A new SDK object for every splash.
        MMAdSplash ad = new MMAdSplash(_context, _id);
        ad.onCreate();

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.setSplashActivity(_context);
        // The container is android.R.id.content, so the splash lies over the ad container too. The
        // start test expects two children there while the splash shows and one after it is
        // dismissed.
        adConfig.setSplashContainer(_context.findViewById(android.R.id.content));
        ad.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "===小米=== showAd-onAdShow");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "===小米=== showAd-onAdClick");
            }

            @Override
            public void onAdSkip() {
                Log.d(TAG, "===小米=== showAd-onAdSkip");
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "===小米=== showAd-onAdDismissed");
            }

            @Override
            public void onError(MMAdError error) {
                // The error's text is logged and nothing retries.
                Log.d(TAG, "===小米=== showAd-onError" + error.toString());
            }
        });
    }
}
