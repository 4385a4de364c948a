package msub.zatcarg.channel.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Episode screen. Only its interstitial is used (by PlayerActivity, for episodes).
 */
public class EpisodeActivity extends AppCompatActivity {
    public static InterstitialAd mInterstitialAd;
}
