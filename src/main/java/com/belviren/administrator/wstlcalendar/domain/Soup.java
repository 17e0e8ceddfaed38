/*
 * Holds one daily saying: its text, an image URL and a release time kept as a Date rather than the
 * reply's string.
 */
package com.belviren.administrator.wstlcalendar.domain;

import java.util.Date;

/**
 * 每日一言（"yyyy-MM-dd HH:mm:ss" 格式的发布时间）。
 */
public class Soup {
    private Date releaseTime;
    private String contents;
    private String imgurl;

    public Date getReleaseTime() { return releaseTime; }
    public String getContents() { return contents; }
    public String getImgurl() { return imgurl; }
}
