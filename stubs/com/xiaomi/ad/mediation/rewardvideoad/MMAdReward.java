// Stand-in for Xiaomi's MiMo ad mediation SDK, which no registry serves: the reward of a watched video.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
