/*
 * Holds one historical event: its title, date, image and link, all strings, exposed through
 * getters only.
 */
package com.belviren.administrator.wstlcalendar.dto;

/**
 * 历史上的今天的一条事件。
 */
public class History {
    private String title;
    private String date;
    private String image;
    private String url;

    public String getTitle() { return title; }
    public String getDate() { return date; }
    public String getImage() { return image; }
    public String getUrl() { return url; }
}
