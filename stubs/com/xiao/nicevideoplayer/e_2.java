// Stand-in for the video player manager of com.xiao.nicevideoplayer (not served; the callers use its
// shrunk name): holds the one player that is playing, so that starting another or leaving the
// screen releases it.
package com.xiao.nicevideoplayer;

public class e_2 {
    private static final e_2 INSTANCE = new e_2();
    private NiceVideoPlayer current;

    /** The manager. */
    public static e_2 a() {
        return INSTANCE;
    }

    /** The player that is playing, or null. */
    public NiceVideoPlayer b() {
        return current;
    }

    /** Releases the player that is playing. */
    public void c() {
        if (current != null) {
            NiceVideoPlayer player = current;
            current = null;
            player.release();
        }
    }

    void setCurrent(NiceVideoPlayer player) {
        if (current != player) {
            c();
            current = player;
        }
    }
}
