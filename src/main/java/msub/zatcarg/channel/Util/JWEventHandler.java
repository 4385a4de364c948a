/*
 * Listens for the player's fullscreen changes, registering itself from the constructor, and shows
 * each change in the given TextView.
 */
package msub.zatcarg.channel.Util;

import android.widget.TextView;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

/**
 * Writes the player's events to a TextView.
 */
public class JWEventHandler implements VideoPlayerEvents.OnFullscreenListener {
    private final TextView output;

    public JWEventHandler(JWPlayerView playerView, TextView output) {
        this.output = output;
        playerView.addOnFullscreenListener(this);
    }

    @Override
    public void onFullscreen(FullscreenEvent event) {
        // Each event replaces the text, so only the latest shows, e.g. onFullscreen(true) after
        // entering fullscreen.
        output.setText("onFullscreen(" + event.getFullscreen() + ")");
    }
}
