// Stand-in for the Xiaomi game SDK (MiCommplatform), which no registry here serves: called members only.
package com.xiaomi.gamecenter.sdk;

public interface OnRealNameVerifyProcessListener {
    void onSuccess();

    void onFailure();

    void closeProgress();
}
