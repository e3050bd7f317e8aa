/*
 * A lazily created singleton that keeps the time of the last full-screen ad close. The
 * interstitial and reward bases set it from adClose.
 */
package demo.report;

/**
 * 上报相关数据
 */
public class ReportMgr {
    private static ReportMgr _inst;
    public static ReportMgr getInst() {
        if (_inst == null) _inst = new ReportMgr();
        return _inst;
    }

    private long _noSplashStamp;

    /**
     * Records when a full-screen ad last closed (System.currentTimeMillis()).
     */
    public void setNoSplashStamp() {
        _noSplashStamp = System.currentTimeMillis();
    }
}
