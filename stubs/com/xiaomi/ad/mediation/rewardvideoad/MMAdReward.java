// Stand-in for the Xiaomi ad mediation SDK, which no registry here serves: called members only.
package com.xiaomi.ad.mediation.rewardvideoad;

/** The reward a watched video earns; the app reads nothing from it. */
public class MMAdReward {
}
