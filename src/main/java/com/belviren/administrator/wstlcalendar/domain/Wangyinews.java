/*
 * Holds one news list entry: its link, title, source and image source, and a timestamp kept as a
 * Date; every field is read only through getters.
 */
package com.belviren.administrator.wstlcalendar.domain;

import java.util.Date;

/**
 * 网易新闻列表的一条（mtime 为 "yyyy-MM-dd HH:mm:ss"）。
 */
public class Wangyinews {
    private String url;
    private String title;
    private String source;
    private Date mtime;
    private String imgsrc;

    public String getUrl() { return url; }
    public String getTitle() { return title; }
    public String getSource() { return source; }
    public Date getMtime() { return mtime; }
    public String getImgsrc() { return imgsrc; }
}
