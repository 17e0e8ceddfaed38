/*
 * Holds one calendar entry that stores its columns and also notifies bound views when certain
 * fields change; newInstance builds a default entry for the current user. Only the setters named
 * in the class comment fire change events. The other setters only assign, so a view bound to
 * title, address or lunar is not told when they change. Serializable lets a whole entry travel as
 * an Intent or Bundle extra.
 */
package com.belviren.administrator.wstlcalendar.domain;

import android.databinding.BaseObservable;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 日程：表 program 的一行，也是编辑界面绑定的对象。
 * The setters the edit forms bind fire the binding's property ids (begintime 2, endtime 6,
 * friendUid 8, repeatType 16, warnType 23, warntime 24).
 */
public class Program extends BaseObservable implements Serializable {
    private long id;
    private String uid;
    private String eventId;
    private String pid;
    /**
     * Defaults to 0, the code of SyncAction.NORMAL; newInstance leaves it there.
     */
    private byte rstate;
    private String wid;
    /**
     * Boxed, unlike warnType and repeatType, so an unset category is null rather than 0, which is
     * ScheduleCategory.ALL's code.
     */
    private Byte type;
    /**
     * Defaults to 0, which is NO_WARN in WarnType; likewise repeatType defaults to NO_REPEAT.
     */
    private byte warnType;
    private byte repeatType;
    /**
     * An absolute time in milliseconds, not an offset; WarnType's comment says the day-based warn
     * types use it.
     */
    private long warntime;
    private long begintime;
    private long endtime;
    private boolean lunar;
    private String title;
    private String address;
    private String message;
    private String friendUid;

    /**
     * A new program of the current user, starting at this minute and lasting one hour.
     */
    public static Program newInstance() {
        Program program = new Program();
        // The user id is read once at creation, so a later login does not change an entry that
        // already exists.
        program.uid = CalendarUser.getCurrentUserId();
        Calendar calendar = Calendar.getInstance();
        // Seconds and milliseconds are cleared so the start falls on a whole minute; for example,
        // 09:41:37.250 becomes 09:41:00.000.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        program.begintime = calendar.getTimeInMillis();
        // 60 * 60 * 1000 is 3,600,000, computed as an int and then widened to long, so the end of
        // the example above is 10:41:00.000.
        program.endtime = program.begintime + 60 * 60 * 1000;
        return program;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }

    public String getEventId() { return eventId; }
    public void setEventId(String eventId) { this.eventId = eventId; }

    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }

    public byte getRstate() { return rstate; }
    public void setRstate(byte rstate) { this.rstate = rstate; }

    public String getWid() { return wid; }
    public void setWid(String wid) { this.wid = wid; }

    public Byte getType() { return type; }
    public void setType(Byte type) { this.type = type; }

    public byte getWarnType() { return warnType; }
    public void setWarnType(byte warnType) {
        this.warnType = warnType;
        // Each bound setter fires its event after the assignment, so observers read the new value.
        notifyPropertyChanged(23);
    }

    public byte getRepeatType() { return repeatType; }
    public void setRepeatType(byte repeatType) {
        this.repeatType = repeatType;
        notifyPropertyChanged(16);
    }

    public long getWarntime() { return warntime; }
    public void setWarntime(long warntime) {
        this.warntime = warntime;
        notifyPropertyChanged(24);
    }

    public long getBegintime() { return begintime; }
    public void setBegintime(long begintime) {
        this.begintime = begintime;
        notifyPropertyChanged(2);
    }

    public long getEndtime() { return endtime; }
    public void setEndtime(long endtime) {
        this.endtime = endtime;
        notifyPropertyChanged(6);
    }

    public boolean getLunar() { return lunar; }
    public void setLunar(boolean lunar) { this.lunar = lunar; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }

    public String getFriendUid() { return friendUid; }
    public void setFriendUid(String friendUid) {
        this.friendUid = friendUid;
        notifyPropertyChanged(8);
    }
}
