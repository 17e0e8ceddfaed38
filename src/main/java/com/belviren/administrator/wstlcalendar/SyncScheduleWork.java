/*
 * Pushes local schedule changes to the server, one request per entry. doWork loads the entries in
 * the add, update, delete and add-without-login states and sends deletions to delete and the rest
 * to push. If any entry fails, it returns RETRY so WorkManager runs the whole pass again later. An
 * entry is marked NORMAL or removed only after the server answers with errno 0, so a failed entry
 * keeps its state for the next pass.
 */
package com.belviren.administrator.wstlcalendar;

import android.support.annotation.NonNull;
import android.util.Log;

import androidx.work.Worker;

import com.belviren.administrator.wstlcalendar.api.ProgramApi;
import com.belviren.administrator.wstlcalendar.dao.ProgramDao;
import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.dto.input.ProgramIdInput;
import com.belviren.administrator.wstlcalendar.enums.SyncAction;
import com.belviren.administrator.wstlcalendar.repository.ProgramRepository;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * 日程同步：把登录用户（输入 "uid"）还没同步的日程推到服务器。新增、修改的保存到服务器，记下 pid 和
 * eventId 并标为已同步；标了删除的从服务器删掉（没有 pid 的从没上过服务器）再从本地删除；未登录时
 * 建的日程归到这个用户名下再推。失败的留着原状态，下次再同步。没有用户时什么也不做。
 */
public class SyncScheduleWork extends Worker {
    private static final String TAG = "SyncScheduleWork";

    ProgramDao programDao;
    ProgramApi programApi;
    ProgramRepository programRepository;
    Executor executor;
    ScheduleManager scheduleManager;

    @NonNull
    @Override
    public Worker.Result doWork() {
        AppComponent.create().inject(this);

        String uid = getInputData().getString("uid");
        if (uid == null) {
            // With no user nothing can be pushed, and returning SUCCESS rather than RETRY keeps
            // the job from repeating.
            return Worker.Result.SUCCESS;
        }
        List<Program> programs = programDao.findByIds(new int[]{SyncAction.ADD.getCode(),
                SyncAction.UPDATE.getCode(), SyncAction.DELETE.getCode(), SyncAction.ADD_NOLOGIN.getCode()});
        boolean failed = false;
        for (Program program : programs) {
            try {
                // |= keeps failed true once it is set. An IOException is logged and counted the
                // same way, and the loop moves on to the next entry.
                failed |= !(program.getRstate() == SyncAction.DELETE.getCode() ? delete(program) : push(program, uid));
            } catch (IOException e) {
                Log.w(TAG, "同步日程失败", e);
                failed = true;
            }
        }
        return failed ? Worker.Result.RETRY : Worker.Result.SUCCESS;
    }

    private boolean push(Program program, String uid) throws IOException {
        // The owner and the ADD state are written locally before the request, so if the request
        // fails the entry is pushed next pass as an ordinary add under this user.
        if (program.getRstate() == SyncAction.ADD_NOLOGIN.getCode()) {
            program.setUid(uid);
            program.setRstate(SyncAction.ADD.getCode());
            programDao.update(program);
        }
        com.belviren.administrator.wstlcalendar.dto.Result<ProgramIdInput> result = programApi.save(program).execute().body();
        // A null body, which Retrofit returns for an unsuccessful HTTP status, counts as failure,
        // and so does a non-zero errno.
        if (result == null || result.getErrno() != 0) {
            return false;
        }
        // With no data, the entry is still marked synced and keeps whatever pid and eventId it
        // had.
        if (result.getData() != null) {
            program.setPid(result.getData().getPid());
            program.setEventId(result.getData().getEventId());
        }
        program.setRstate(SyncAction.NORMAL.getCode());
        programDao.update(program);
        return true;
    }

    private boolean delete(Program program) throws IOException {
        // The local row is removed only after the server confirms, so a failed delete stays marked
        // for the next pass.
        if (program.getPid() != null) {
            com.belviren.administrator.wstlcalendar.dto.Result result = programApi.delete(program.getPid()).execute().body();
            if (result == null || result.getErrno() != 0) {
                return false;
            }
        }
        programDao.delete(program);
        return true;
    }
}
