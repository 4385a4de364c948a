// Stand-in for Facebook Audience Network InterstitialAd (a field type only).
package com.facebook.ads;

public class InterstitialAd {
}
