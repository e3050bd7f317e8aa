/*
 * Starts the game screen. It records itself in the static Inst, has ViewMgr make the ad container,
 * and lays that container over the content at full size.
 */
package demo;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import demo.view.ViewMgr;

/**
 * 游戏主界面。The LayaAir engine's game view is not part of this shell; the ad container lies
 * over whatever the activity shows.
 */
public class MainActivity extends AppCompatActivity {
    /** The running activity; the ad classes show toasts and ads through it. */
    public static MainActivity Inst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the container exists, so ad code triggered from here on finds the activity. A
        // re-created activity replaces the reference.
        Inst = this;

        // banner 与模板广告的容器，铺满全屏
        ViewMgr.getInst().init(this);
        // init must run first, because getBannerContainer returns null until it has.
        addContentView(ViewMgr.getInst().getBannerContainer(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
