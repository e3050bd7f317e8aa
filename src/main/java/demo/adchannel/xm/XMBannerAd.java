/*
 * Wraps a Xiaomi mediation banner for one ad id, loading it into the shared banner container that
 * ViewMgr provides. creator builds the SDK banner and starts it, loadAd requests a banner, and
 * showAd displays it. Within a load, _loadstate goes from 0 to 1 and then to 2, and _waitplay lets
 * a show that was asked for during loading run once the load finishes. Showing uses up the loaded
 * banner, and closeAd destroys it, clears the container and starts the next load at once.
 */
package demo.adchannel.xm;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import demo.MainActivity;
import demo.adchannel.interfaces.IBannerAD;
import demo.sys.SysMgr;
import demo.view.ViewMgr;

import java.util.List;

import org.json.JSONObject;

public class XMBannerAd implements IBannerAD {
    private AppCompatActivity _context;
    private String _id;
    /**
     * 0 means idle, 1 loading, and 2 loaded but not yet shown; _show resets it to 0.
     */
    private int _loadstate;
    private int _playstate;
    private boolean _waitplay;
    public int getLoadState(){
        return _loadstate;
    }
    public int getPlayState(){
        return _playstate;
    }
    public boolean getWaitplay(){
        return _waitplay;
    }

    private String TAG; // 日志

    private MMAdBanner _ad;
    private View _adView;

    public static XMBannerAd creator(AppCompatActivity context, String Id) {
        XMBannerAd ad = new XMBannerAd();

        ad._id = Id;
        ad._ad = new MMAdBanner(context,Id);
        ad.TAG = "XMBannerAd("+Id+"):";
        ad._context = context;
        ad._loadstate = 0;
        ad._playstate = 0;
        // The SDK banner's onCreate runs once per instance, before any load.
        ad._ad.onCreate();
        Log.d(ad.TAG, "===小米===" +"  XMBannerAd.creator: "+Id);
        return ad;
    }
    public String getId(){
        return _id;
    }

    @Override
    public void loadAd() {
        Log.d(TAG, "===小米===" +"  loadAd");
        // Only an idle ad starts a load; calls made while loading, or while a banner is ready, are
        // ignored.
        if(_loadstate == 0){
            _loadstate = 1;
            _load();
        }
    }

    private void _load(){
        Log.d(TAG, "===小米===" +"  _load");
        // Clears the container before the SDK is given it, so an earlier banner view is not left
        // in place.
        ViewMgr.getInst().getBannerContainer().removeAllViews();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.setBannerContainer(ViewMgr.getInst().getBannerContainer());
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        adConfig.setBannerContainer(ViewMgr.getInst().getBannerContainer());
        adConfig.setBannerActivity(_context);
        _ad.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                Log.d(TAG, "===小米===" +"  :加载成功");
                // Only the first banner is kept; an empty list returns to idle without telling
                // JavaScript.
                if (list != null && list.size() > 0) {
                    mBannerAd = list.get(0);

                    _loadstate = 2;
                    if(_waitplay){
                        _show();
                    }
                } else {
                    _loadstate = 0;
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                Log.d(TAG, "===小米===" +"  :加载失败" + mmAdError.toString());
                // Failure resets the state but leaves _waitplay set, so a pending show still runs
                // after a later successful load.
                _loadstate = 0;
                _playstate = 0;
            }
        });
    }

    @Override
    public void showAd(JSONObject j) {
        Log.d(TAG, "===小米===" +"  showAd" + _loadstate);
        // The request is remembered even when the ad is not ready; in state 0 no load starts here,
        // and only the failure toast is shown.
        _waitplay = true;
        if(_loadstate == 2) {
            _show();
            return;
        }
        if(_loadstate == 1){
            Toast.makeText(MainActivity.Inst, "广告加载中", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(MainActivity.Inst, "广告请求失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Set by the load callback; _show is reached only once _loadstate is 2, after this has been
     * assigned.
     */
    private MMBannerAd mBannerAd;
    private void _show(){
        Log.d(TAG, "===小米===" +"  _show");
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "===小米===" +" showAd-onAdShow");
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "===小米===" +" showAd-onAdClicked");
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "===小米===" +" showAd-onAdDismissed");
                SysMgr.getInst().runJS("jsbridge_BannerAd_Close()");
            }

            @Override
            public void onAdRenderFail(int i, String s) {
                Log.d(TAG, "===小米===" +" showAd-onAdRenderFail");
                // A render failure resets load and play state without notifying JavaScript.
                _loadstate = 0;
                _playstate = 0;
            }
        });
        // The state changes after show() is called: the banner counts as used, so loadAd can fetch
        // another.
        _waitplay = false;
        _loadstate = 0;
        _playstate = 1;
    }

    @Override
    public void closeAd() {
        Log.d(TAG, "===小米===" +"  closeAd");
        _playstate = 0;
        _waitplay = false;
        // _show left _loadstate at 0, so the loadAd below goes ahead and fetches a fresh banner
        // straight away.
        destroyAd();
        ViewMgr.getInst().getBannerContainer().removeAllViews();
        loadAd();
    }

    @Override
    public void destroyAd() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
    }
}
