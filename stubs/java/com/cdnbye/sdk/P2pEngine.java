// Stand-in for the CDNBye P2P engine: no peers here, so it keeps its interactor and
// headers and hands each stream address back unchanged (the player fetches it directly).
package com.cdnbye.sdk;

import com.cdnbye.core.p2p.PlayerInteractor;

import java.util.Map;

public class P2pEngine {
    private static final P2pEngine INSTANCE = new P2pEngine();
    private PlayerInteractor playerInteractor;
    private Map<String, String> mp4Headers;
    private Map<String, String> hlsHeaders;

    public static P2pEngine getInstance() {
        return INSTANCE;
    }

    public void setPlayerInteractor(PlayerInteractor playerInteractor) {
        this.playerInteractor = playerInteractor;
    }

    public PlayerInteractor getPlayerInteractor() {
        return playerInteractor;
    }

    public void setHttpHeadersForMp4(Map<String, String> headers) {
        mp4Headers = headers;
    }

    public Map<String, String> getHttpHeadersForMp4() {
        return mp4Headers;
    }

    public void setHttpHeadersForHls(Map<String, String> headers) {
        hlsHeaders = headers;
    }

    public Map<String, String> getHttpHeadersForHls() {
        return hlsHeaders;
    }

    public String parseStreamUrl(String url) {
        return url;
    }
}
