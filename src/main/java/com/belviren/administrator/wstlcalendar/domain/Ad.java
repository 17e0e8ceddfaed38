/*
 * LitePal model of one ad, with name, image URL, link URL and package name. It has no setters, so
 * its values arrive by reflection from Gson or LitePal.
 */
package com.belviren.administrator.wstlcalendar.domain;

import org.litepal.crud.DataSupport;

/**
 * 广告：服务器 ad/list 的元素；启动页把最近一条存在本地。
 */
public class Ad extends DataSupport {
    private String name;
    private String imgurl;
    private String url;
    private String packagename;

    public String getName() { return name; }
    public String getImgurl() { return imgurl; }
    public String getUrl() { return url; }
    public String getPackagename() { return packagename; }
}
