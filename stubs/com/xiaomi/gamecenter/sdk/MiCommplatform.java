// Stand-in for the Xiaomi game SDK (MiCommplatform), which no registry here serves: called members only.
// Sign-in is not rebuilt: the signed-in account is the one named by the system property mi.uid.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.Collections;
import java.util.UUID;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_LOGIN_FAIL = -102;

    private static MiCommplatform instance;
    private MiAccountInfo account;

    /** Each Init starts a new SDK instance, signed out. */
    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance = new MiCommplatform();
        new Handler(Looper.getMainLooper()).post(
                () -> listener.finishInitProcess(Collections.emptyList(), CODE_SUCCESS));
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void requestPermission(Activity activity) {
        Log.d(TAG, "requestPermission");
    }

    public void onUserAgreed(Activity activity) {
        Log.d(TAG, "onUserAgreed");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        String uid = System.getProperty("mi.uid", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (uid.isEmpty()) {
                listener.finishLoginProcess(CODE_LOGIN_FAIL, null);
                return;
            }
            account = new MiAccountInfo(uid, UUID.randomUUID().toString());
            listener.finishLoginProcess(CODE_SUCCESS, account);
        });
    }

    /** Succeeds only once an account has signed in. */
    public void realNameVerify(Activity activity, OnRealNameVerifyProcessListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (account != null) listener.onSuccess();
            else listener.onFailure();
        });
    }
}
