// Stand-in for the CDNBye P2P SDK PlayerInteractor: how the engine asks the player for its buffer.
package com.cdnbye.core.p2p;

public interface PlayerInteractor {
    long onBufferedDuration();
}
