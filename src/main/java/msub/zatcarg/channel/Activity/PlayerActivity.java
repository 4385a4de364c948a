/*
 * Plays one video stream full-screen with ExoPlayer, optionally routed through the CDNBye P2P
 * engine. onCreate reads the encrypted stream and the title from the intent, decrypts the stream,
 * and may show an interstitial ad. The lifecycle methods create and release the player;
 * releasePlayer saves the position so the next initializePlayer resumes from it. initializePlayer
 * chooses an HLS source when the decrypted URL contains ".m3u8" and a progressive source
 * otherwise. PlaybackStateListener calls initializePlayer again on every state change except idle;
 * on idle it releases the player and shows an error dialog.
 */
package msub.zatcarg.channel.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cdnbye.core.p2p.PlayerInteractor;
import com.cdnbye.sdk.P2pEngine;
import com.facebook.ads.InterstitialAd;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.HashMap;
import java.util.Map;

import msub.zatcarg.channel.R;
import msub.zatcarg.channel.Util.AesEncryptDecrypt;
import msub.zatcarg.channel.Util.MyDialog;

public class PlayerActivity extends AppCompatActivity {

//exoplayer
    private SimpleExoPlayer player;
    private PlayerView playerView;
    /**
     * playWhenReady, currentWindow and playbackPosition are written by releasePlayer and read by
     * initializePlayer's seekTo, so a rebuilt player resumes where the old one stopped; the
     * defaults start window 0 at 0 ms.
     */
    private boolean playWhenReady = true;
    private int currentWindow = 0;
    private long playbackPosition = 0;
    private PlaybackStateListener playbackStateListener;


//    video resource
    String encryptedStream;
    /**
     * The URL the player actually opens: the engine's parsed URL when P2P is on, otherwise the
     * decrypted stream unchanged.
     */
    String p2pUrl;

//    video info
    private String strMvTitle,strStream,strStreamSD;

//    fullscreen
    boolean fullscreen=false;
    private ImageView fullscreenButton;
//    chromecast
    private ImageView castButton;

//    sharedPreferences
    SharedPreferences prefs;

//    facebook
    private com.facebook.ads.InterstitialAd fInterstitialAd;


//    CDNBye
    private P2pEngine engine;
    /**
     * Read once from the "p2p" preference (default false); it also decides whether onDestroy
     * detaches the interactor.
     */
    private boolean isP2p;
    private String status;
    private double totalHttpDownloaded = 0;
    private double totalP2pDownloaded = 0;
    private double totalP2pUploaded = 0;

    /**
     * Raw Map filled only in the P2P branch and given to the engine for both MP4 and HLS requests.
     */
    Map headers;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.exoplayer);

        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        encryptedStream = intent.getStringExtra("stream");
        strMvTitle=intent.getStringExtra("title");
        strStreamSD=intent.getStringExtra("streamsd");

       prefs = PreferenceManager.getDefaultSharedPreferences(this);
       // Read in onCreate, so the value is set before onStart or onResume can reach
       // initializePlayer.
       isP2p = prefs.getBoolean("p2p",false);

        // Decrypted once; every later use, including the HLS check, works on this plain string.
        strStream = AesEncryptDecrypt.getDecryptedString(encryptedStream);

       // Only for non-VIP users. A title containing "Episode" shows EpisodeActivity's shared
       // interstitial, and any other title shows NewMovieActivity's; each is shown only if it is
       // non-null and loaded.
       if (!LoginActivity.isVip){
        if (strMvTitle.contains("Episode")){
            if (EpisodeActivity.mInterstitialAd != null && EpisodeActivity.mInterstitialAd.isLoaded()) {
                EpisodeActivity.mInterstitialAd.show();
            }
        }else {
            if (NewMovieActivity.mInterstitialAd != null && NewMovieActivity.mInterstitialAd.isLoaded()) {
                NewMovieActivity.mInterstitialAd.show();
            }
        }
       }

        playerView =findViewById(R.id.video_view);
        // One listener instance is reused by every player: initializePlayer adds it and
        // releasePlayer removes it.
        playbackStateListener = new PlaybackStateListener();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Above API 23 the player lives from onStart to onStop; at 23 and below it lives from
        // onResume to onPause.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSystemUi();
        // On newer APIs the player built in onStart is normally non-null here, so a new one is
        // built only if a release, such as the idle handler's, left it null.
        if ((Util.SDK_INT <= 23 || player == null)) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The engine is a singleton: it lets go of this screen's interactor.
        if (isP2p) {
            P2pEngine.getInstance().setPlayerInteractor(null);
        }
    }

// exoplayer
    private void initializePlayer() {

       // Looked up and given a new listener on every call, so repeated calls from the state
       // listener still leave one click handler.
       fullscreenButton=playerView.findViewById(R.id.exo_fullscreen_icon);
       fullscreenButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {

               // From the initial false, the first tap shows the exit icon, turns on sticky
               // immersive mode, forces landscape and sets fullscreen to true; the next tap
               // restores the icon, portrait and visible system UI.
               if (fullscreen){
                   fullscreenButton.setImageDrawable(ContextCompat.getDrawable(PlayerActivity.this,R.drawable.baseline_fullscreen_white_36));
                   getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                   setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                   fullscreen=false;
               }
               else {
                   fullscreenButton.setImageDrawable(ContextCompat.getDrawable(PlayerActivity.this,R.drawable.baseline_fullscreen_exit_white_36));
                   getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_FULLSCREEN);
                   setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                   fullscreen=true;
               }
           }
       });


// p2p
        if (isP2p) {
            P2pEngine.getInstance().setPlayerInteractor(new PlayerInteractor() {
                @Override
                public long onBufferedDuration() {
                    // The engine asks how much media is buffered ahead; with 30000 ms buffered and
                    // playback at 12000 ms this returns 18000 ms.
                    return player.getBufferedPosition() - player.getCurrentPosition();
                }
            });

            headers = new HashMap();
            headers.put("Referer", "msub.zatcarg.channel");
            headers.put("User-Agent", "5.0.1");

            P2pEngine.getInstance().setHttpHeadersForMp4(headers);
            P2pEngine.getInstance().setHttpHeadersForHls(headers);
            // The engine returns the URL to hand to the player in place of the original stream.
            p2pUrl = P2pEngine.getInstance().parseStreamUrl(strStream);
        }else {
            p2pUrl=strStream;
        }


        MediaItem mediaItem = MediaItem.fromUri(p2pUrl);

        // The choice rests on the decrypted stream, not on p2pUrl, so a parsed P2P URL still gets
        // the source type of the original.
        if (strStream.contains(".m3u8")){
            // Both branches build only when no player exists, so the listener's repeated calls
            // never create a second player.
            if (player == null) {
                    // Allows 8000 ms each to connect and to read, follows cross-protocol
                    // redirects, and sends a fixed Referer with every request.
                    DefaultHttpDataSourceFactory dataFactory = new DefaultHttpDataSourceFactory(
                            Util.getUserAgent(
                                    this,
                                    "msub.zatcarg.channel 5.0.1"
                            ),
                            8000,
                            8000,
                            true
                    );

                dataFactory
                        .getDefaultRequestProperties()
                        .set(
                                "Referer", "msub.zatcarg.channel"
                        );

                MediaSource mediaSource = new HlsMediaSource.Factory(dataFactory).createMediaSource(mediaItem);
                player = new SimpleExoPlayer.Builder(this).build();
                playerView.setPlayer(player);
                player.setMediaSource(mediaSource);
                // The HLS branch always starts playing when ready; the progressive branch uses the
                // saved playWhenReady.
                player.setPlayWhenReady(true);
                player.seekTo(currentWindow, playbackPosition);
                player.addListener(playbackStateListener);
                // prepare comes last, after the source, the seek and the listener are set, so the
                // listener sees every state change from loading onward.
                player.prepare();
            }
        }else{
            if (player == null) {
                player = new SimpleExoPlayer.Builder(this).build();
                playerView.setPlayer(player);

                MediaSource mediaSource = buildMediaSource(mediaItem);
                player.setMediaSource(mediaSource);
                player.setPlayWhenReady(playWhenReady);
                player.seekTo(currentWindow, playbackPosition);
                player.addListener(playbackStateListener);
                player.prepare();

            }
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // The position, window and play flag must be read before release; setting the field to
            // null lets initializePlayer build a fresh player later.
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            player.removeListener(playbackStateListener);
            player.release();
            player = null;
        }
    }




    /**
     * Builds a progressive (non-HLS) source with the same timeouts, redirect setting and Referer
     * as the HLS branch.
     */
    private MediaSource buildMediaSource(MediaItem mediaItem) {

        DefaultHttpDataSourceFactory dataFactory = new DefaultHttpDataSourceFactory(
                Util.getUserAgent(
                        this,
                        "msub.zatcarg.channel 5.0.1"
                ),
                8000,
                8000,
                true
        );

        dataFactory
                .getDefaultRequestProperties()
                .set(
                        "Referer", "msub.zatcarg.channel"
                );

        return new ProgressiveMediaSource
                .Factory(dataFactory)
                .createMediaSource(mediaItem);

    }

    private class PlaybackStateListener implements Player.EventListener {
        @Override
        public void onPlaybackStateChanged(int state) {
            // Idle here means the stream failed: the player is released, which saves its position,
            // and the error is shown; OK closes the screen. In every other state the player is
            // non-null, so initializePlayer only reattaches the fullscreen listener.
            if (state==(Player.STATE_IDLE)){
                releasePlayer();
                MyDialog.ForceClose(PlayerActivity.this, "Stream Error!", "Please Try Again . . .");
                return;
            }
            initializePlayer();
        }
    }

    @SuppressLint("InlinedApi")
    private void hideSystemUi() {
        // Applied on every onResume, so system bars hidden earlier by a pause or the fullscreen
        // button are hidden again.
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
