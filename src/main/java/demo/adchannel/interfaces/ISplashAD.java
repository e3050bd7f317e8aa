/*
 * A splash channel needs a single call, showAd, with no arguments and no result.
 */
package demo.adchannel.interfaces;

/**
 * 开屏广告
 */
public interface ISplashAD {
    void showAd();
}
