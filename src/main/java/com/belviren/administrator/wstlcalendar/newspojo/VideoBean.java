/*
 * Holds one video item's text, image, duration and playable address as read-only values; nothing
 * in this class sets them.
 */
package com.belviren.administrator.wstlcalendar.newspojo;

/**
 * 网易视频列表的一条；length 以秒计。
 */
public class VideoBean {
    private String title;
    private int length;
    private String cover;
    private String mp4_url;

    public String getTitle() { return title; }
    public int getLength() { return length; }
    public String getCover() { return cover; }
    public String getMp4_url() { return mp4_url; }
}
