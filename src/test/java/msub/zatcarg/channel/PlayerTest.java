/*
 * Runs the player screens under Robolectric without the API stub. PlayerActivity receives an
 * encrypted URL that points at a local ServerSocket, which accepts connections and never replies,
 * so ExoPlayer keeps loading and can be inspected. The tests cover the media source type chosen
 * from the URL's extension, the P2P engine hookup controlled by the "p2p" preference, fullscreen
 * and stop/restart, a refused connection, JWPlayerActivity and the trailer screen. Reflection
 * walks ExoPlayer's private fields to reach the media source that was actually built. The
 * P2pEngine singleton outlives each test, so setup clears its interactor.
 */
package msub.zatcarg.channel;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.cdnbye.sdk.P2pEngine;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.media.playlists.MediaSource;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import msub.zatcarg.channel.Activity.JWPlayerActivity;
import msub.zatcarg.channel.Activity.PlayerActivity;
import msub.zatcarg.channel.Activity.YoutubeTrailerActivity;
import msub.zatcarg.channel.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    ServerSocket stall; // connects and never answers: the player waits instead of failing

    /**
     * Port 0 binds to any free port; clearing the interactor keeps an earlier p2p test from making
     * the "no P2P" assertion fail.
     */
    @Before public void up() throws Exception { stall = new ServerSocket(0); P2pEngine.getInstance().setPlayerInteractor(null); }
    @After public void down() throws Exception { stall.close(); }

    String url(String file) { return "http://127.0.0.1:" + stall.getLocalPort() + "/" + file; }

    /**
     * Extras are taken as name/value pairs; setup() runs the activity through create, start and
     * resume.
     */
    static <T extends Activity> ActivityController<T> start(Class<T> cls, String... extras) {
        Intent i = new Intent(getApplication(), cls);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(cls, i).setup();
    }

    ActivityController<PlayerActivity> play(String url, boolean p2p) {
        // commit() writes synchronously, so the flag is stored before the activity reads it during
        // setup.
        PreferenceManager.getDefaultSharedPreferences(getApplication()).edit().putBoolean("p2p", p2p).commit();
        return start(PlayerActivity.class, "stream", ApiServer.encrypt(url), "title", "Plain Title");
    }

    static SimpleExoPlayer player(Activity a) { return (SimpleExoPlayer) ((PlayerView) a.findViewById(R.id.video_view)).getPlayer(); }

    /**
     * getDeclaredField looks only at the object's own runtime class, so each name has to be
     * declared on exactly that class.
     */
    static Object get(Object o, String name) {
        try { Field f = o.getClass().getDeclaredField(name); f.setAccessible(true); return f.get(o); }
        catch (ReflectiveOperationException e) { throw new AssertionError(e); }
    }

    // The decrypted URL plays, HLS for .m3u8 and progressive otherwise; no P2P when off
    @Test public void playsHlsOrProgressive() {
        for (String file : new String[] {"v.m3u8", "v.mp4"}) {
            ActivityController<PlayerActivity> c = play(url(file), false);
            SimpleExoPlayer p = player(c.get());
            assertEquals(Uri.parse(url(file)), p.getCurrentMediaItem().playbackProperties.uri);
            // The list is filled on ExoPlayer's playback thread, so the test waits until it is
            // non-empty before reading it.
            List<?> holders = (List<?>) get(get(get(get(p, "player"), "internalPlayer"), "mediaSourceList"), "mediaSourceHolders");
            HostApp.waitFor(() -> !holders.isEmpty());
            // The holder's source wraps the one the activity built, so two hops reach it: ".m3u8"
            // must give HlsMediaSource, and anything else ProgressiveMediaSource.
            assertSame(file.endsWith("m3u8") ? HlsMediaSource.class : ProgressiveMediaSource.class,
                    get(get(holders.get(0), "mediaSource"), "mediaSource").getClass());
            assertNull(P2pEngine.getInstance().getPlayerInteractor());
            // Stopping releases this player before the next iteration builds another activity.
            c.pause().stop();
        }
    }

    // With "p2p" on the engine gets the interactor and headers, and the URL still plays
    @Test public void p2pRoute() {
        ActivityController<PlayerActivity> c = play(url("v.mp4"), true);
        P2pEngine e = P2pEngine.getInstance();
        assertNotNull(e.getPlayerInteractor());
        // The Referer header carries the package name, and the MP4 headers must match the HLS
        // ones.
        assertEquals("msub.zatcarg.channel", e.getHttpHeadersForHls().get("Referer"));
        assertEquals(e.getHttpHeadersForHls(), e.getHttpHeadersForMp4());
        assertEquals(Uri.parse(url("v.mp4")), player(c.get()).getCurrentMediaItem().playbackProperties.uri);
        c.pause().stop();
    }

    // Fullscreen toggles; stop releases the player, restart rebuilds it at the same position
    @Test public void fullscreenAndRestore() {
        ActivityController<PlayerActivity> c = play(url("v.m3u8"), false);
        PlayerActivity a = c.get();
        ImageView full = a.findViewById(R.id.exo_fullscreen_icon);
        // The first click requests landscape with the exit icon, and the second click goes back to
        // portrait with the enter icon.
        full.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(R.drawable.baseline_fullscreen_exit_white_36, shadowOf(full.getDrawable()).getCreatedFromResId());
        full.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(R.drawable.baseline_fullscreen_white_36, shadowOf(full.getDrawable()).getCreatedFromResId());
        SimpleExoPlayer p = player(a);
        // Seeking to 7000 ms before the stop checks that restart resumes there. The stop leaves
        // the old player idle, and the restart must create a new instance.
        p.seekTo(7000);
        c.pause().stop();
        assertEquals(com.google.android.exoplayer2.Player.STATE_IDLE, p.getPlaybackState());
        c.restart().resume();
        assertNotSame(p, player(a));
        assertEquals(7000, player(a).getCurrentPosition());
        c.pause().stop();
    }

    // A stream that cannot load is told once, not rebuilt without end; OK closes the screen
    @Test public void failingStreamTellsSo() throws Exception {
        // The instance initialiser closes the socket at once, leaving a port number with nothing
        // listening, so the connection is refused.
        int closed = new ServerSocket(0) {{ close(); }}.getLocalPort();
        PlayerActivity a = play("http://127.0.0.1:" + closed + "/v.mp4", false).get();
        SimpleExoPlayer p = player(a);
        // At most 150 rounds, each advancing 1 simulated second for the retry delays plus 20 ms of
        // real time for the loader thread, run until a dialog shows.
        for (int s = 0; s < 150 && ShadowDialog.getLatestDialog() == null; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the player's retry delays
            Thread.sleep(20);
        }
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The player is still the same instance: the failure was reported, and the player was not
        // rebuilt.
        assertSame(p, player(a));
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        HostApp.waitFor(a::isFinishing);
    }

    // JW Player: title, HD source, fullscreen hides the action bar, back leaves fullscreen then finishes
    @Test public void jwPlayer() {
        // Unlike PlayerActivity, this screen takes the stream URL unencrypted.
        JWPlayerActivity a = start(JWPlayerActivity.class, "stream", "https://cdn.example/v.mp4", "title", "Plain Title").get();
        assertEquals("Plain Title", ((TextView) a.findViewById(R.id.txtMovieTitle)).getText().toString());
        MediaSource hd = ((JWPlayerView) a.findViewById(R.id.jwplayer)).getPlaylistItem().getSources().get(0);
        assertEquals("https://cdn.example/v.mp4", hd.getFile());
        assertEquals("HD (For Wifi User)", hd.getLabel());
        // A copy of the configuration set to landscape is handed straight to the activity, with no
        // real rotation taking place.
        Configuration land = new Configuration(a.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        a.onConfigurationChanged(land);
        assertFalse(a.getSupportActionBar().isShowing());
        back(a);
        assertTrue(a.getSupportActionBar().isShowing());
        assertFalse(a.isFinishing());
        // The first back only left fullscreen; the second one finishes the screen.
        back(a);
        assertTrue(a.isFinishing());
    }

    static void back(Activity a) {
        // Down followed by up, as a real key press sends them; back is handled on the key's
        // release.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        HostApp.waitFor(() -> true);
    }

    // The YouTube stand-in is initialised and cues the "trailer" id
    @Test public void trailer() {
        // The id given in the "trailer" extra must be the one the fragment cues.
        YoutubeTrailerActivity a = start(YoutubeTrailerActivity.class, "trailer", "tr41l3rId").get();
        assertEquals("tr41l3rId", ((YouTubePlayerFragment) a.getFragmentManager().findFragmentById(R.id.youtubeFragment)).getCuedVideoId());
    }
}
