/*
 * Plays one stream passed in the launching intent in a JW Player view, and keeps the action bar,
 * the device orientation and the back key in step with the player's fullscreen state. onCreate
 * reads the title and stream extras, builds a single-source playlist item and a player config,
 * then sets up and loads the player. Each activity lifecycle callback is passed on to the player
 * view. Fullscreen changes go both ways: rotation and the back key call setFullscreen on the view,
 * and the view's fullscreen events come back through onFullscreen, which hides or shows the action
 * bar.
 */
package msub.zatcarg.channel.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.configuration.PlaybackRateConfig;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.configuration.SkinConfig;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.LevelsEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.playlists.MediaSource;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

import msub.zatcarg.channel.R;
import msub.zatcarg.channel.Util.JWEventHandler;
import msub.zatcarg.channel.Util.KeepScreenOnHandler;

public class JWPlayerActivity extends AppCompatActivity
        implements VideoPlayerEvents.OnFullscreenListener, VideoPlayerEvents.OnLevelsListener{

    /**
     * Built once in onCreate from the player view and the output text view, and kept for the
     * activity's lifetime.
     */
    private JWEventHandler mEventHandler;
    private CoordinatorLayout mCoordinatorLayout;

    private JWPlayerView mPlayerView;
    private String strMvTitle;
    private String strStream,strStreamSD;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jwplayer);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.movie_action_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView txtMovieTitle = findViewById(R.id.txtMovieTitle);

        Intent intent = getIntent();
        // getStringExtra returns null for any extra the launching intent did not put.
        this.strStream = intent.getStringExtra("stream");
        this.strMvTitle = intent.getStringExtra("title");
        this.strStreamSD = intent.getStringExtra("streamsd");
        txtMovieTitle.setText(strMvTitle);

        mPlayerView = findViewById(R.id.jwplayer);
        TextView txtOutput = findViewById(R.id.output);

        // Routes the view's fullscreen events to onFullscreen, which hides or shows the action
        // bar.
        mPlayerView.addOnFullscreenListener(this);
        //Keeps the screen awake during playback
        new KeepScreenOnHandler(mPlayerView, getWindow());
        mEventHandler = new JWEventHandler(mPlayerView, txtOutput);

        //Set a new playlist
        PlaylistItem listItem = new PlaylistItem();
        List<MediaSource> sourceList = new ArrayList<>();
        // The playlist item carries a single source, labelled HD, built from the "stream" extra.
        MediaSource hdStream = new MediaSource.Builder().file(strStream).label("HD (For Wifi User)").build();
        sourceList.add(hdStream);

        listItem.setSources(sourceList);

        SkinConfig skinConfig= new SkinConfig.Builder()
                .timeSliderProgress("#ff1744")
                .build();

        // With autostart, playback begins as soon as load hands over the item, with no tap needed.
        PlayerConfig config= new PlayerConfig.Builder()
                .playbackRates(PlaybackRateConfig.Factory.createPlaybackRateConfig(false))
                .autostart(true)
                .controls(true)
                .skinConfig(skinConfig)
                .build();

        // setup applies the config before load gives the view its playlist item.
        mPlayerView.setup(config);
        mPlayerView.load(listItem);
    }

    /**
     * Each lifecycle callback reaches the player view after the activity's own super call, so the
     * player's playback follows the activity's state.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mPlayerView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayerView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPlayerView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayerView.onDestroy();
    }

    @Override
    public void onFullscreen(FullscreenEvent event) {
        // The bar hides while the player is fullscreen and shows again when it leaves; a null bar
        // is left alone.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (event.getFullscreen()) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
    }

    /**
     * Toggles fullscreen when the configuration changes (device is rotated).
     **/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape enters fullscreen and every other orientation leaves it. For example, rotating
        // back to portrait passes false, and onFullscreen then brings the action bar back.
        boolean fullscreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        mPlayerView.setFullscreen(fullscreen, true);
        super.onConfigurationChanged(newConfig);
    }

    //Back leaves fullscreen first
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While fullscreen, the first back press only leaves fullscreen and never reaches super,
        // so the activity stays open; the next press finds fullscreen false and goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && mPlayerView.getFullscreen()) {
            mPlayerView.setFullscreen(false, true);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The up arrow enabled in onCreate goes straight to onBackPressed, without the
            // fullscreen check that onKeyDown makes.
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLevels(LevelsEvent levelsEvent) {
        // Each levels event from the player calls the view's onResume again.
        mPlayerView.onResume();
    }
}
