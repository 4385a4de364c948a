// Stand-in for JW Player PlaybackRateConfig (the stand-in view has no rate menu).
package com.longtailvideo.jwplayer.configuration;

public class PlaybackRateConfig {
    public static class Factory {
        public static PlaybackRateConfig createPlaybackRateConfig(boolean enabled) {
            return new PlaybackRateConfig();
        }
    }
}
