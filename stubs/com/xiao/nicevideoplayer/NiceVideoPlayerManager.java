// Stand-in for the video player manager of com.xiao.nicevideoplayer (not served): holds the one
// player that is playing, so that starting another or leaving the screen releases it.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    /** The manager. */
    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    /** The player that is playing, or null. */
    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return current;
    }

    /** Releases the player that is playing. */
    public void releaseNiceVideoPlayer() {
        if (current != null) {
            NiceVideoPlayer player = current;
            current = null;
            player.release();
        }
    }

    void setCurrent(NiceVideoPlayer player) {
        if (current != player) {
            releaseNiceVideoPlayer();
            current = player;
        }
    }
}
