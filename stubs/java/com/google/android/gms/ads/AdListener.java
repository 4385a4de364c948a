// Stand-in for play-services-ads AdListener (legacy onAdFailedToLoad(int) form).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
