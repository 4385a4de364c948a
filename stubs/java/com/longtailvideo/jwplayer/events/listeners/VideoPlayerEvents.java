// Stand-in for JW Player VideoPlayerEvents: the two listener types the app implements.
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.LevelsEvent;

public interface VideoPlayerEvents {
    interface OnFullscreenListener {
        void onFullscreen(FullscreenEvent event);
    }

    interface OnLevelsListener {
        void onLevels(LevelsEvent event);
    }
}
