// Stand-in for the Xiaomi ad mediation SDK, which no registry here serves: called members only.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "MMAdError{errorCode=" + errorCode + "}";
    }
}
