/*
 * An abstract base for express-ad channels. It keeps the load and play flags, the activity and the
 * ad id, and leaves _load and _show to the subclass. Unlike the interstitial and reward bases, it
 * sends no JS callbacks of its own.
 */
package demo.adchannel;

import androidx.appcompat.app.AppCompatActivity;

import demo.adchannel.interfaces.IExpressAD;

/**
 * Shared state for express (template) ads, as BaseFullVideo has it for full-screen video.
 * _loadstate is 0 when not loaded, 1 while loading and 2 when ready; _playstate is 1 while
 * showing; _waitplay marks a show request made before the ad was ready.
 */
public abstract class BaseExpressAd implements IExpressAD {

    protected int _loadstate;
    protected int _playstate;
    protected boolean _waitplay;

    protected AppCompatActivity _context;
    protected String _id;

    protected String TAG; // 日志

    /**
     * DeepLinkExpressAD calls this in its creator, so every new ad starts idle with no pending
     * show.
     */
    protected void _initState(){
        _loadstate = 0;
        _playstate = 0;
        _waitplay = false;
    }

    abstract protected void _load(); // 加载实现
    abstract protected void _show(); // 显示实现

}
