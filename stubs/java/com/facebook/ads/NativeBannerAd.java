// Stand-in for Facebook Audience Network NativeBannerAd (never created: no ad loads here).
package com.facebook.ads;

import android.view.View;

import java.util.List;

public abstract class NativeBannerAd extends NativeAdBase {
    public abstract void unregisterView();

    public abstract String getAdCallToAction();

    public abstract boolean hasCallToAction();

    public abstract String getAdvertiserName();

    public abstract String getAdSocialContext();

    public abstract String getSponsoredTranslation();

    public abstract void registerViewForInteraction(View view, MediaView icon, List<View> clickableViews);
}
