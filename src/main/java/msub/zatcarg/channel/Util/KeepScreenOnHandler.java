package msub.zatcarg.channel.Util;

import android.view.Window;
import android.view.WindowManager;

import com.longtailvideo.jwplayer.JWPlayerView;

/**
 * Keeps the screen on while the player plays. The player starts by itself (autostart) and tells
 * of no play or pause, so the window stays on for as long as it shows the player.
 */
public class KeepScreenOnHandler {
    public KeepScreenOnHandler(JWPlayerView playerView, Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
