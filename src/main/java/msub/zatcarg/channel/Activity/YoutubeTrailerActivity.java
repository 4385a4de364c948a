/*
 * Plays a trailer whose YouTube video ID arrives in the "trailer" intent extra. onCreate shows a
 * title-less layout, locks portrait below Android O and initializes the player fragment with
 * API_KEY. On success the video is cued without autoplay, and on failure a ForceClose dialog is
 * shown.
 */
package msub.zatcarg.channel.Activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import msub.zatcarg.channel.R;
import msub.zatcarg.channel.Util.MyDialog;

public class YoutubeTrailerActivity extends YouTubeBaseActivity {


    /**
     * Passed to the player fragment's initialize call, which must succeed before any video can be
     * cued.
     */
    public static final String API_KEY = "YOUR_YOUTUBE_API_KEY";

    private YouTubePlayerFragment youTubePlayerFragment;
    private YouTubePlayer youTubePlayer;
    private String strTrailer;
    private static final int RQS_ErrorDialog = 1;

    String log = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_youtube_player);
        // Portrait is forced only on versions below O, and newer versions keep the default
        // orientation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Read before initialize so the success callback can use it; it is null if the extra is
        // absent.
        strTrailer = getIntent().getStringExtra("trailer");

        youTubePlayerFragment = (YouTubePlayerFragment) getFragmentManager()
                .findFragmentById(R.id.youtubeFragment);

        youTubePlayerFragment.initialize(API_KEY,
                new YouTubePlayer.OnInitializedListener() {

                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                        YouTubePlayer player, boolean b) {


                        // cueVideo loads the video without starting playback, leaving the user to
                        // press play.
                        player.cueVideo(strTrailer);
                    }

                    @Override
                    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                        YouTubeInitializationResult youTubeInitializationResult) {
                        MyDialog.ForceClose(YoutubeTrailerActivity.this, "Sorry!", "Unavailable Trailer :(");

                    }
                });
    }


}
