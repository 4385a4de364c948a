// Stand-in for JW Player SkinConfig: the stand-in view draws no skin, so no colour is kept.
package com.longtailvideo.jwplayer.configuration;

public class SkinConfig {
    public static class Builder {
        public Builder timeSliderProgress(String color) {
            return this;
        }

        public SkinConfig build() {
            return new SkinConfig();
        }
    }
}
