/*
 * Plain data holder for one channel. It has a no-argument constructor and a constructor that sets
 * all five fields, with a getter and setter for each field.
 */
package com.belviren.administrator.wstlcalendar.domain;

/**
 * 频道：表 channels 的一行；state 为 1 表示已订阅。
 */
public class Channels {
    private int id;
    private String imgname;
    private String name;
    private String contents;
    private int state;

    /**
     * Leaves every field at its default: 0 for the ints and null for the strings.
     */
    public Channels() {
    }

    /**
     * Arguments are stored exactly as given, with no checks on any of them.
     */
    public Channels(int id, String imgname, String name, String contents, int state) {
        this.id = id;
        this.imgname = imgname;
        this.name = name;
        this.contents = contents;
        this.state = state;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public String getImgname() { return imgname; }
    public void setImgname(String imgname) { this.imgname = imgname; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getContents() { return contents; }
    public void setContents(String contents) { this.contents = contents; }

    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
}
