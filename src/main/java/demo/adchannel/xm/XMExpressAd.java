/*
 * Shows a Xiaomi mediation template ad at the bottom of the shared banner container, using the
 * load and play fields it inherits from BaseExpressAd. Each load picks a template id at random
 * from one of two lists chosen by Rule and creates a fresh template component. It then stores the
 * first loaded ad in mAd. showAd shows at once when an ad is ready, and otherwise starts a load
 * with _waitplay set, so that the load callback shows the ad. Showing uses up the ad, and closeAd
 * destroys it and clears the container without loading again.
 */
package demo.adchannel.xm;

import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import demo.adchannel.BaseExpressAd;
import demo.sys.SysMgr;
import demo.view.ViewMgr;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class XMExpressAd extends BaseExpressAd {
    /**
     * A value of 1 selects templateIdList; any other value selects templateIdList2, whose six
     * entries are all TEMPLATE_AD_2.
     */
    private int Rule;

    private static String TEMPLATE_AD_1 = "YOUR_TEMPLATE_AD_ID_1";

    private static String TEMPLATE_AD_2 = "YOUR_TEMPLATE_AD_ID_2";

    private static String TEMPLATE_AD_3 = "YOUR_TEMPLATE_AD_ID_3";

    private static String TEMPLATE_AD_4 = "YOUR_TEMPLATE_AD_ID_4";

    private static String TEMPLATE_AD_5 = "YOUR_TEMPLATE_AD_ID_5";

    private static String TEMPLATE_AD_6 = "YOUR_TEMPLATE_AD_ID_6";

    private MMAdTemplate _ad;
    private int AD_PADDING_SIZE_BIG = 0;
    private int AD_PADDING_SIZE_MIDDLE = 50;
    private int AD_PADDING_SIZE_SMALL = 100;


    private List<String> templateIdList = Arrays.asList(
            TEMPLATE_AD_1,
            TEMPLATE_AD_2,
            TEMPLATE_AD_3,
            TEMPLATE_AD_4,
            TEMPLATE_AD_5,
            TEMPLATE_AD_6
    );
    private List<String> templateIdList2 = Arrays.asList(
            TEMPLATE_AD_2,
            TEMPLATE_AD_2,
            TEMPLATE_AD_2,
            TEMPLATE_AD_2,
            TEMPLATE_AD_2,
            TEMPLATE_AD_2
    );
    /**
     * Holds the most recently loaded ad; _show and destroyAd read it through getValue.
     */
    private MutableLiveData<MMTemplateAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    /**
     * Height in pixels kept for the ad at the bottom of the screen; on a 1920-pixel-high screen,
     * _load pads the container's top by 1920 - 450 = 1470.
     */
    private int mSize = 450;
    public static XMExpressAd creator(AppCompatActivity context, String Id,int rule) {
        XMExpressAd ad = new XMExpressAd();
        ad.Rule = rule;
        ad.TAG = "XMExpressAd("+Id+"):";
        ad._context = context;
        ad._id = Id;
        ad._loadstate = 0;
        ad._playstate = 0;
        ad._initState();
        Log.d(ad.TAG, "===小米===" +"  XMExpressAd.creator: "+Id);
        return ad;
    }

    /**
     * index has to lie between 0 and 5, since both lists hold six ids.
     */
    public void initAdTemplate(int index) {
        if (_ad != null) {
            _ad.onDestroy();
        }
        if (Rule == 1) {
            _ad = new MMAdTemplate(_context, templateIdList.get(index));
        } else {
            _ad = new MMAdTemplate(_context, templateIdList2.get(index));
        }
        //调用广告组件协助广告生命周期的管理
        _ad.onCreate();
    }

    @Override
    protected void _load() {
        Random random = new Random();
        // nextInt(5) + 1 yields 1 to 5, so a draw of 0 picks index 1; index 0 is never drawn.
        int index = random.nextInt(templateIdList.size() - 1) + 1;
        Log.d(TAG, "===小米===" +"  _load=====: "+index);
        // A new template component is created on every load; initAdTemplate destroys the last one.
        initAdTemplate(index);
        ViewMgr.getInst().getBannerContainer().removeAllViews();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        DisplayMetrics metrics = _context.getResources().getDisplayMetrics();
        int height = metrics.heightPixels;
        // The top padding pushes the template down so that it fills only the bottom mSize pixels.
        ViewMgr.getInst().getBannerContainer().setPadding(0, height - mSize, 0, 0);
        adConfig.setTemplateContainer(ViewMgr.getInst().getBannerContainer());
        _ad.load(adConfig, new MMAdTemplate.TemplateAdListener() {

            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // Only the first ad is kept; an empty list is stored in mAdError as an MMAdError
                // with code -100, and all state is reset.
                if (list != null && list.size() > 0) {
                    Log.d(TAG, "===小米===" +"  :加载成功");
                    mAd.setValue(list.get(0));

                    _loadstate = 2;
                    // A show that was requested during loading runs now.
                    if(_waitplay){
                        _show();
                    }
                } else {
                    mAdError.setValue(new MMAdError(-100));
                    _loadstate = 0;
                    _playstate = 0;
                    _waitplay = false;
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                Log.d(TAG, "===小米===" +"  :加载失败" + mmAdError.toString());
                // As for an empty result: all state is reset, so a later show loads again.
                mAdError.setValue(mmAdError);
                _loadstate = 0;
                _playstate = 0;
                _waitplay = false;
            }
        });
    }

    @Override
    protected void _show() {
        // In this class _show runs only right after _loadstate becomes or is found to be 2, when
        // mAd holds a loaded ad.
        mAd.getValue().showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onError(MMAdError mmAdError) {
                Log.d(TAG, "===小米===" +" showAd-onError");
                // A show error clears the load state, so the next showAd begins a new load.
                _loadstate = 0;
                _waitplay = false;
            }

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
                SysMgr.getInst().runJS("jsbridge_ExpressAd_Close()");
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "===小米===" +" showAd-onAdLoaded");
            }

            @Override
            public void onAdRenderFailed() {
                Log.d(TAG, "===小米===" +" showAd-onAdRenderFailed");
            }
        });
        // State is set after showAd is called: the ad counts as used, so _loadstate returns to 0
        // and the next showAd loads again.
        _waitplay = false;
        _loadstate = 0;
        _playstate = 1;
    }

    @Override
    public void loadAd() {
        Log.d(TAG, "===小米===" + " loadAd");
        // A ready ad is kept as it is; only state 0 starts a load, and state 1 holds off any other
        // until this one answers.
        if (_loadstate == 2) return;
        if (_loadstate == 0) {
            _loadstate = 1;
            _load();
        }
    }

    @Override
    public void showAd(int rule, JSONObject j) {
        Log.d(TAG, "===小米===" +"  showAd");
        // In any state but 2 this calls loadAd, which does nothing while a load is running; the
        // _waitplay flag then makes the load callback show the ad.
        _waitplay = true;
        if (_loadstate == 2) {
            _show();
        } else{
            loadAd();
        }
    }

    @Override
    public void closeAd() {
        Log.d(TAG, "===小米===" +"  closeAd");
        // Unlike XMBannerAd.closeAd, no new load starts here; the next showAd loads one.
        _playstate = 0;
        _waitplay = false;
        destroyAd();
        ViewMgr.getInst().getBannerContainer().removeAllViews();
    }

    @Override
    public void destroyAd() {
        // Only the ad held in mAd is destroyed; the template component in _ad is destroyed when
        // initAdTemplate replaces it.
        if (mAd.getValue() != null) {
            mAd.getValue().destroy();
        }
    }
}
