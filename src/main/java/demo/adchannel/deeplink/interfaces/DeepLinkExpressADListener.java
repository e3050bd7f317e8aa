/*
 * Callbacks the deep-link view uses to report its load result, rendering, exposure and taps back
 * to its ad.
 */
package demo.adchannel.deeplink.interfaces;

/**
 * DeepLinkExpressADView 的回调
 */
public interface DeepLinkExpressADListener {
    void onNoAD();

    void onADLoaded();

    void onRenderSuccess();

    void onADExposure();

    void onADClicked();
}
