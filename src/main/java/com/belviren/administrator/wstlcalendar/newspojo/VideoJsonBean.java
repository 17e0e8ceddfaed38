/*
 * Wraps a response's video list; getList returns the held list itself.
 */
package com.belviren.administrator.wstlcalendar.newspojo;

import java.util.List;

/**
 * 网易视频频道的应答。
 */
public class VideoJsonBean {
    private List<VideoBean> list;

    public List<VideoBean> getList() { return list; }
}
