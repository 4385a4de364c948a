// Stand-in for Facebook Audience Network NativeAdBase (never created: no ad loads here).
package com.facebook.ads;

public abstract class NativeAdBase {
}
