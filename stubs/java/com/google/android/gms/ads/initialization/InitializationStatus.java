// Stand-in for play-services-ads InitializationStatus (a parameter type only).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
