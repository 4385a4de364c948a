// Stand-in for JW Player PlayerConfig: the stand-in view renders nothing, so no option is kept.
package com.longtailvideo.jwplayer.configuration;

public class PlayerConfig {
    public static class Builder {
        public Builder playbackRates(PlaybackRateConfig playbackRates) {
            return this;
        }

        public Builder autostart(boolean autostart) {
            return this;
        }

        public Builder controls(boolean controls) {
            return this;
        }

        public Builder skinConfig(SkinConfig skinConfig) {
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig();
        }
    }
}
