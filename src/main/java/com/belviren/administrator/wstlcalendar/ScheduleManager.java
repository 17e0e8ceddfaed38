/*
 * Computes when a schedule entry should next remind and keeps its WorkManager job in step with it.
 * setAlarm cancels the jobs tagged with the entry's id before anything else. It then asks
 * nextWarnTime for the first reminder still in the future and enqueues one ScheduleWork delayed to
 * that moment. nextWarnTime works from the begin time, computing a reminder with warnTime and
 * stepping through repeats with nextRepeat until the reminder lies after now.
 */
package com.belviren.administrator.wstlcalendar;

import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.enums.RepeatType;
import com.belviren.administrator.wstlcalendar.enums.WarnType;
import com.belviren.administrator.wstlcalendar.repository.ProgramRepository;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/**
 * 日程提醒：每个日程的提醒是一项 ScheduleWork，以日程 id 为标签（输入 "id"）。
 * 按天提醒（WarnType 10 起）在开始那天前 1/2/7 天的 Program.warntime（当天零点起的毫秒）提醒，
 * 其余在开始时间前的分钟数提醒；重复的日程提醒它下一次（还没到提醒时刻的那次）。
 * resetProgram 和 cancelAlarm 读写数据库，须在后台线程调用。
 */
public class ScheduleManager {
    private static final long MINUTE = 60 * 1000L;
    private final ProgramRepository repository;

    public ScheduleManager(ProgramRepository repository) {
        this.repository = repository;
    }

    /** 取消日程原有的提醒，按它的提醒方式重新设置；不提醒或不再有下一次时只取消。 */
    public void setAlarm(Program program) {
        String tag = String.valueOf(program.getId());
        // Cancelling first means that calling setAlarm again after an edit replaces the old job
        // instead of adding a second one.
        WorkManager.getInstance().cancelAllWorkByTag(tag);
        long warnAt = nextWarnTime(program, System.currentTimeMillis());
        if (warnAt < 0) {
            return;
        }
        Data input = new Data.Builder().putLong("id", program.getId()).build();
        // The delay is measured from a fresh clock read, taken slightly after the one nextWarnTime
        // used. The job reads the id back from input "id".
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(ScheduleWork.class)
                .setInputData(input)
                .setInitialDelay(warnAt - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                .addTag(tag)
                .build());
    }

    /** 按数据库里的日程重新设置它的提醒（重复日程的下一次）；日程已不在时取消提醒。 */
    public void resetProgram(long id) {
        // A null result means the entry is gone, so only its jobs are cancelled.
        Program program = repository.getProgram(id);
        if (program == null) {
            WorkManager.getInstance().cancelAllWorkByTag(String.valueOf(id));
        } else {
            setAlarm(program);
        }
    }

    /** 取消日程的提醒并删除日程。 */
    public void cancelAlarm(long id) {
        WorkManager.getInstance().cancelAllWorkByTag(String.valueOf(id));
        repository.removeById(id);
    }

    /** 晚于 now 的下一个提醒时刻，没有时为 -1。 */
    static long nextWarnTime(Program program, long now) {
        if (program.getWarnType() == WarnType.NO_WARN.getCode()) {
            return -1;
        }
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(program.getBegintime());
        long warnAt = warnTime(program, begin);
        // Each pass moves begin to the next repeat, so an old daily entry steps once per elapsed
        // day. An entry that does not repeat and whose reminder has passed returns -1.
        while (warnAt <= now) {
            if (!nextRepeat(program, begin)) {
                return -1;
            }
            warnAt = warnTime(program, begin);
        }
        return warnAt;
    }

    private static long warnTime(Program program, Calendar begin) {
        byte warnType = program.getWarnType();
        int days = warnType == WarnType.BEFORE_1DAY.getCode() ? 1
                : warnType == WarnType.BEFORE_2DAY.getCode() ? 2
                : warnType == WarnType.BEFORE_1WEEK.getCode() ? 7 : -1;
        if (days >= 0) {
            Calendar day = (Calendar) begin.clone();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            // Example: a one-day type with begin at 09:00 on day D and warntime 8 h (28 800 000
            // ms) gives midnight of day D-1 plus 8 h, so the reminder is at 08:00 on day D-1.
            day.add(Calendar.DAY_OF_MONTH, -days);
            return day.getTimeInMillis() + program.getWarntime();
        }
        // Minute types subtract from begin itself, so fifteen minutes before 09:00 is 08:45, 900
        // 000 ms earlier. Any other type (NO_WARN was excluded above) warns at begin.
        long minutes = warnType == WarnType.BEFORE_5MIN.getCode() ? 5
                : warnType == WarnType.BEFORE_15MIN.getCode() ? 15
                : warnType == WarnType.BEFORE_30MIN.getCode() ? 30
                : warnType == WarnType.BEFORE_1HOUR.getCode() ? 60 : 0;
        return begin.getTimeInMillis() - minutes * MINUTE;
    }

    /** 把 begin 移到下一次重复；不重复时返回 false。农历日程的每年重复按农历月日。 */
    private static boolean nextRepeat(Program program, Calendar begin) {
        byte repeat = program.getRepeatType();
        if (repeat == RepeatType.EVERY_DAY.getCode()) {
            begin.add(Calendar.DAY_OF_MONTH, 1);
        } else if (repeat == RepeatType.EVERY_WEEK.getCode()) {
            // WEEK_OF_YEAR adds exactly seven days, even across a year end.
            begin.add(Calendar.WEEK_OF_YEAR, 1);
        } else if (repeat == RepeatType.EVERY_MONTH.getCode()) {
            begin.add(Calendar.MONTH, 1);
        } else if (repeat == RepeatType.EVERY_YEAR.getCode() || repeat == RepeatType.PERIOD.getCode()) {
            if (program.getLunar()) {
                // The lunar date comes from the current begin, and begin.set keeps the clock time.
                // Solar months count from 1, hence the -1 for Calendar's 0-based month.
                Lunar lunar = Solar.fromDate(begin.getTime()).getLunar();
                Solar next = nextLunarYear(lunar);
                begin.set(next.getYear(), next.getMonth() - 1, next.getDay());
            } else {
                begin.add(Calendar.YEAR, 1);
            }
        } else {
            return false;
        }
        return true;
    }

    /** 下一农历年的同月同日（闰月按平月；那年该月没有三十时取廿九）。 */
    private static Solar nextLunarYear(Lunar lunar) {
        int month = Math.abs(lunar.getMonth());
        try {
            // Only IllegalArgumentException is caught, so the fallback runs once and any failure
            // inside it propagates.
            return Lunar.fromYmd(lunar.getYear() + 1, month, lunar.getDay()).getSolar();
        } catch (IllegalArgumentException e) {
            return Lunar.fromYmd(lunar.getYear() + 1, month, lunar.getDay() - 1).getSolar();
        }
    }
}
