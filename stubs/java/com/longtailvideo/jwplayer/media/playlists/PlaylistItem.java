// Stand-in for JW Player PlaylistItem: keeps its sources.
package com.longtailvideo.jwplayer.media.playlists;

import java.util.List;

public class PlaylistItem {
    private List<MediaSource> sources;

    public void setSources(List<MediaSource> sources) {
        this.sources = sources;
    }

    public List<MediaSource> getSources() {
        return sources;
    }
}
