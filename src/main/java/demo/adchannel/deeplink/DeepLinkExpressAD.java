/*
 * Handles a deep-link express ad. A show builds the view once if none exists, then hands it the
 * show JSON. The view answers through the listener methods. On a successful load, onADLoaded moves
 * the view to the bottom of the banner container and renders it. Closing only takes the view off
 * the container; the same view object is reused by the next show.
 */
package demo.adchannel.deeplink;

import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import demo.adchannel.BaseExpressAd;
import demo.adchannel.deeplink.interfaces.DeepLinkExpressADListener;
import demo.adchannel.deeplink.view.DeepLinkExpressADView;
import demo.sys.SysMgr;
import demo.view.ViewMgr;

import org.json.JSONObject;

/**
 * Express ad of the game's own: the show JSON ("banner", "appid", "jump_url") is the ad, drawn by
 * DeepLinkExpressADView at the bottom of the banner container. Its events go to JS on
 * jsbridge_showExpressBack_<id>: 'error' with no ad, 'start' on exposure, 'click' on a tap.
 */
public class DeepLinkExpressAD extends BaseExpressAd implements DeepLinkExpressADListener {
    private DeepLinkExpressADView _view;

    /**
     * creator is how an ad is built: it sets TAG, the activity and the id, and clears the flags,
     * but makes no view yet.
     */
    public static DeepLinkExpressAD creator(AppCompatActivity context, String id) {
        DeepLinkExpressAD ad = new DeepLinkExpressAD();
        ad.TAG = "DeepLinkExpressAD(" + id + "):";
        ad._context = context;
        ad._id = id;
        ad._initState();
        Log.d(ad.TAG, "DeepLinkExpressAD.creator: " + id);
        return ad;
    }

    @Override
    protected void _load() {
        // The data comes with the show, so a load only makes the view.
        _view = new DeepLinkExpressADView(_context, _id, this);
    }

    @Override
    protected void _show() {
        // Only reached from onADLoaded, after the view is in the container.
        _view.render();
        _playstate = 1;
    }

    @Override
    public void loadAd() {
        // Only the first call builds a view. Later shows reuse it, so repeated shows never stack
        // extra views.
        if (_view == null) _load();
    }

    @Override
    public void showAd(int designH, JSONObject j) {
        Log.d(TAG, "showAd");
        loadAd();
        // The view takes the ad from the whole show JSON. Its answer arrives later through onNoAD
        // or onADLoaded.
        _view.loadAD(j);
    }

    @Override
    public void closeAd() {
        Log.d(TAG, "closeAd");
        _playstate = 0;
        // _view is kept, so the next show reuses it.
        destroyAd();
    }

    @Override
    public void destroyAd() {
        // removeView has no effect when the view is not in the container, so a second close
        // changes nothing.
        if (_view != null) ViewMgr.getInst().getBannerContainer().removeView(_view);
    }

    @Override
    public void onNoAD() {
        // No view is added and no flag changes; only the JS hears about it.
        SysMgr.getInst().runJS("jsbridge_showExpressBack_" + _id + "('error')");
    }

    @Override
    public void onADLoaded() {
        FrameLayout container = ViewMgr.getInst().getBannerContainer();
        // Removed first because addView throws when the view still has a parent, which happens
        // when a show repeats while the ad is on screen.
        container.removeView(_view);
        // Full width and its own height, pinned to the bottom of the full-screen container.
        container.addView(_view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        _show();
    }

    @Override
    public void onRenderSuccess() {
        Log.d(TAG, "onRenderSuccess");
    }

    @Override
    public void onADExposure() {
        // 'start' is tied to exposure, not to the load or the render.
        SysMgr.getInst().runJS("jsbridge_showExpressBack_" + _id + "('start')");
    }

    @Override
    public void onADClicked() {
        SysMgr.getInst().runJS("jsbridge_showExpressBack_" + _id + "('click')");
    }
}
