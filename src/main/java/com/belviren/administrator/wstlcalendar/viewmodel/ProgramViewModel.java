/*
 * Holds the schedule screen's state and routes its storage calls. Setting a category in type makes
 * programsByType query the repository again for the current user. Saving goes through the
 * repository first and only then hands the program to the ScheduleManager for an alarm.
 * replaceProgram copies local bookkeeping fields onto the incoming program and then reuses
 * saveProgram, so both paths store first and remind second.
 */
package com.belviren.administrator.wstlcalendar.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.belviren.administrator.wstlcalendar.ScheduleManager;
import com.belviren.administrator.wstlcalendar.domain.CalendarUser;
import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.enums.ScheduleCategory;
import com.belviren.administrator.wstlcalendar.repository.ProgramRepository;

import java.util.List;

/**
 * 日程：按类别列出日程，保存、替换日程并设置提醒，删除日程并取消提醒。
 * save、saveProgram、replaceProgram、getProgram、cancelReminder 读写数据库，须在后台线程调用。
 */
public class ProgramViewModel extends ViewModel {
    private final ProgramRepository repository;
    private final ScheduleManager scheduleManager;
    private final MutableLiveData<ScheduleCategory> type = new MutableLiveData<>();
    private final LiveData<List<Program>> programsByType;

    public ProgramViewModel(ProgramRepository repository, ScheduleManager scheduleManager) {
        this.repository = repository;
        this.scheduleManager = scheduleManager;
        // switchMap drops the previous query and starts a new one on each category change. The
        // user id is read at that moment, so a change of user takes effect only on the next
        // category set. Nothing is emitted until type has a value, and type must not be set to
        // null, because getCode() is called on it.
        programsByType = Transformations.switchMap(type, category ->
                repository.getProgramsByType(CalendarUser.getCurrentUserId(), category.getCode()));
    }

    /** 当前选中的日程类别，设置它即换一组日程。 */
    public MutableLiveData<ScheduleCategory> getType() {
        return type;
    }

    public LiveData<List<Program>> getProgramsByType() {
        return programsByType;
    }

    /** 开始或结束落在 start 到 end 之间的日程（首页列出选中那天的日程）。 */
    public LiveData<List<Program>> getProgramsBetween(long start, long end) {
        return repository.getProgramsBetween(start, end);
    }

    /**
     * 保存日程（新的插入，已有的更新，并按仓库的规则同步到服务器）；remind 为 true 时按日程的提醒方式设置提醒。
     *
     * @return 日程 id，保存失败为 0
     */
    public long saveProgram(Program program, boolean remind) {
        long id = repository.save(program);
        // An id of 0 means the save failed, so a program that was not stored never gets an alarm;
        // remind false stores the program without any alarm.
        if (id != 0 && remind) {
            scheduleManager.setAlarm(program);
        }
        return id;
    }

    /**
     * 用推送来的日程替换本地同一事件（eventId）的日程，保留本地的 id、所属用户、同步状态和提醒时刻；
     * 本地没有则作为新日程保存。
     */
    public long replaceProgram(Program program, boolean remind) {
        // A null eventId skips the lookup, so the program is saved exactly as it came in.
        Program old = program.getEventId() == null ? null : repository.findByEventId(program.getEventId());
        if (old != null) {
            program.setId(old.getId());
            program.setUid(old.getUid());
            // pid and friendUid are carried over as well.
            program.setPid(old.getPid());
            program.setRstate(old.getRstate());
            program.setWarntime(old.getWarntime());
            program.setFriendUid(old.getFriendUid());
        }
        return saveProgram(program, remind);
    }

    public Program getProgram(long id) {
        return repository.getProgram(id);
    }

    /** 删除日程并取消它的提醒。 */
    public void cancelReminder(long id) {
        // Only the ScheduleManager is called here, so any removal of the stored program happens
        // inside cancelAlarm.
        scheduleManager.cancelAlarm(id);
    }
}
