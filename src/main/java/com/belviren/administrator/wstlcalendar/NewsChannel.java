/*
 * Pairs each news channel's display label with its channel id and looks an id up by label.
 */
package com.belviren.administrator.wstlcalendar;

/**
 * 网易新闻的频道：标签与频道 id。
 */
public enum NewsChannel {
    X01("头条", "T1348647909107"),
    X02("娱乐", "T1348648517839"),
    X03("体育", "T1348649079062"),
    X04("财经", "T1348648756099"),
    X05("科技", "T1348649580692");

    private final String label;
    private final String channelId;

    NewsChannel(String label, String channelId) {
        this.label = label;
        this.channelId = channelId;
    }

    public String getLabel() { return label; }

    /**
     * Scans the five constants in order; a label with no exact match, including null, gives null.
     */
    public static String findChannelIdByLabel(String label) {
        for (NewsChannel channel : values()) {
            if (channel.label.equals(label)) {
                return channel.channelId;
            }
        }
        return null;
    }
}
