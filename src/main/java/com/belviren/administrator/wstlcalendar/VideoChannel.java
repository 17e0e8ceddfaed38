/*
 * Pairs the video channel's label with its key and looks the key up by label.
 */
package com.belviren.administrator.wstlcalendar;

/**
 * 网易视频的频道：标签与频道 key。
 */
public enum VideoChannel {
    V01("视频", "T1457068979049");

    private final String label;
    private final String key;

    VideoChannel(String label, String key) {
        this.label = label;
        this.key = key;
    }

    public String getLabel() { return label; }

    /**
     * Returns null for any label that matches no constant exactly, including null.
     */
    public static String findKeyByLabel(String label) {
        for (VideoChannel channel : values()) {
            if (channel.label.equals(label)) {
                return channel.key;
            }
        }
        return null;
    }
}
