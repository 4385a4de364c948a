// Stand-in for play-services-ads RewardedVideoAd (a field type only).
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
