/*
 * Shows one image ad built from JSON and, when it is tapped, opens the ad's target either inside
 * an installed app or in the system browser. loadAD turns the JSON into a DeepLinkBean, starts the
 * image load and reports either loaded or no ad to the listener. render then reports render
 * success and exposure. The click handler reads the bean that loadAD set, so a tap before a
 * successful load does nothing.
 */
package demo.adchannel.deeplink.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.jingji.dongwu.mi.R;

import demo.adchannel.deeplink.interfaces.DeepLinkExpressADListener;
import demo.adchannel.deeplink.utils.DeepLinkUtils;
import demo.bean.DeepLinkBean;

import org.json.JSONObject;

/**
 * 描述：深链Express广告的自定义View，负责广告图片的展示以及点击跳转
 */
public class DeepLinkExpressADView extends ConstraintLayout {
    private ConstraintLayout clAd;
    private ImageView ivAd;
    private DeepLinkBean mGameData;
    private boolean isDownloading = false;
    private DeepLinkExpressADListener listener;
    private Context mContext;
    private String adid;

    public DeepLinkExpressADView(Context context,String adid, DeepLinkExpressADListener listener) {
        super(context);
        this.listener = listener;
        this.adid = adid;
        this.mContext = context;
        // The layout is inflated here, so ivAd and clAd exist before loadAD can set an image.
        initView(context);
    }

    public void loadAD(JSONObject j) {
        //无数据时回调无广告，否则设置数据并回调加载完成
        if(j == null){
            listener.onNoAD();
        }
        else{
            _setAdData(j);
            // Glide loads asynchronously, so onADLoaded fires after the image request starts and
            // possibly before the picture has arrived.
            listener.onADLoaded();     //回调1
        }
    }
    public void _setAdData(JSONObject j){
        // The whole JSON is parsed by Gson, and DiskCacheStrategy.ALL has Glide cache both the
        // source and the decoded banner image on disk.
        mGameData = new Gson().fromJson(j.toString(), DeepLinkBean.class);
        //加载广告图片
        Glide.with(mContext)
                .load(mGameData.getBanner())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivAd);
    }

    /**
     * Both callbacks fire at once and in this order, whatever loadAD did.
     */
    public void render(){
        listener.onRenderSuccess(); //回调2
        listener.onADExposure(); //回调3
    }


    private void initView(Context context) {
        // attachToRoot is true, so the layout becomes this view's children and findViewById below
        // searches them.
        LayoutInflater.from(context).inflate(R.layout.view_my_ad, this, true);
        ivAd = findViewById(R.id.iv_ad);
        clAd = findViewById(R.id.cl_ad);
        //执行点击后 去触发对应的动作
        clAd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mGameData == null ){
                    return;
                }
                //根据APP来比对 是否存在 APP
                PackageInfo packageInfo = null;
                try {
                    // The call throws NameNotFoundException when the app is not installed; the
                    // catch leaves packageInfo null, and the browser branch below is taken.
                    packageInfo = mContext.getPackageManager().getPackageInfo(mGameData.getAppid(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (packageInfo != null) {
                    //启动APP  并且打开对应的link
                    Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mGameData.getAppid());
                    if (intent != null) {
                        String temp = DeepLinkUtils.getUrlByAPP(mGameData.getAppid(),mGameData.getJump_url());
                        if (temp != null) {
                            // The launcher intent becomes a VIEW intent carrying the app-specific
                            // link, and NEW_TASK lets startActivity work from a context that is
                            // not an activity.
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(temp);
                            intent.setData(uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "打开链接出错~", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        //为空的情况， 使用http 跳转
                        String temp = DeepLinkUtils.getHttpLink(mGameData.getJump_url());
                        DeepLinkUtils.openSystemWeb(mContext,temp);
                    }

                } else {
                    //不存在的情况，使用http 跳转
                    String temp = DeepLinkUtils.getHttpLink(mGameData.getJump_url());
                    DeepLinkUtils.openSystemWeb(mContext,temp);
                }
                // Reported after whichever branch ran, including the branch that shows the error
                // toast.
                listener.onADClicked();

            }
        });

    }


}
