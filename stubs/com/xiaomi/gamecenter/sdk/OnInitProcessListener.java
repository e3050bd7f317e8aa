// Stand-in for the Xiaomi game SDK (MiCommplatform), which no registry here serves: called members only.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> errMsg, int code);

    void onMiSplashEnd();
}
