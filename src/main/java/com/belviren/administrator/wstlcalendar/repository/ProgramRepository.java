/*
 * Keeps Program schedules in a local dao and pushes changes to a remote ProgramApi, using an
 * rstate sync code on each row to track pending work. save and removeById write locally first and
 * then enqueue the network call. When the server replies with errno 0, the callback finishes the
 * work on the executor by storing the NORMAL state or deleting the row. Programs saved without a
 * uid are marked ADD_NOLOGIN and are never sent to the server. The other methods return dao
 * LiveData queries or direct lookups.
 */
package com.belviren.administrator.wstlcalendar.repository;

import android.arch.lifecycle.LiveData;
import android.util.Log;

import com.belviren.administrator.wstlcalendar.api.ProgramApi;
import com.belviren.administrator.wstlcalendar.dao.ProgramDao;
import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.dto.Result;
import com.belviren.administrator.wstlcalendar.dto.input.ProgramIdInput;
import com.belviren.administrator.wstlcalendar.enums.ScheduleCategory;
import com.belviren.administrator.wstlcalendar.enums.SyncAction;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ProgramRepository {
    private ProgramDao dao;
    private ProgramApi api;
    private Executor executor;

    public ProgramRepository(ProgramDao dao, ProgramApi api, Executor executor) {
        this.dao = dao;
        this.api = api;
        this.executor = executor;
    }

    public LiveData<List<String>> getNames() {
        return dao.getTitles();
    }

    public LiveData<List<Program>> getProgramsBetween(long start,long end) {

        return dao.findBetween(start,end);
    }

    /**
     * 根据日程类型查找日程数据
     */
    public LiveData<List<Program>> getProgramsByType(String uid, Byte type) {
        // When the type is ALL's code, the list holds the code of every ScheduleCategory constant,
        // ALL included; any other type gives a one-element list.
        List<Byte> types = new ArrayList<>();
        if(type == ScheduleCategory.ALL.getCode()){
            for(ScheduleCategory category:ScheduleCategory.values()){
                types.add(category.getCode());
            }
        } else {
            types.add(type);
        }
        return dao.findByTypes(types);
    }

    public long save(Program program) {
        // An id of 0 marks a program that is not yet stored, so it is inserted rather than
        // updated.
        if (program.getId() == 0) {
            if (program.getUid() == null) {
                program.setRstate(SyncAction.ADD_NOLOGIN.getCode());
            } else {
                program.setRstate(SyncAction.ADD.getCode()); //设置日程的同步状态
            }

            Long programId = dao.insert(program);
            // A failed insert returns 0 and sends nothing to the server.
            if(programId == null){
                return 0;
            }
            program.setId(programId);

        } else {
            // A row that was never synced keeps ADD_NOLOGIN, so editing it does not turn it into a
            // server UPDATE.
            if(program.getRstate() != SyncAction.ADD_NOLOGIN.getCode()) {
                program.setRstate(SyncAction.UPDATE.getCode());
            }
            int updated = dao.update(program);
            // No row matched, so 0 is returned and the sync is skipped.
            if (updated == 0) {
                return 0;
            }
        }
        //同步
        if (program.getRstate() != SyncAction.ADD_NOLOGIN.getCode()) {
            api.save(program).enqueue(new Callback<Result<ProgramIdInput>>() {
                @Override
                public void onResponse(Call<Result<ProgramIdInput>> call, Response<Result<ProgramIdInput>> response) {
                    Result<ProgramIdInput> result = response.body();
                    // Only errno 0 counts as success; any other reply leaves the row in its ADD or
                    // UPDATE state.
                    if (result != null && result.getErrno() == 0) {
                        if (result.getData() != null) {
                            ProgramIdInput data = result.getData();
                            // The server's pid and eventId are copied onto the same object the
                            // caller holds.
                            program.setPid(data.getPid());
                            program.setEventId(data.getEventId());

                        }

                        //修改数据库的状状态
                        program.setRstate(SyncAction.NORMAL.getCode());
                        // The NORMAL state is stored through the executor rather than on the
                        // callback's thread.
                        executor.execute(() -> dao.update(program));
                    }

                }

                @Override
                public void onFailure(Call<Result<ProgramIdInput>> call, Throwable t) {
                    //访问服务器失败
                    Log.d("Program", "向服务器推送数据失败",t);
                }
            });
        }

        // Returns the local id without waiting for the server, so a later sync failure does not
        // show in the result.
        return program.getId();
    }

    public Program removeById(long id) {
        Program program = dao.findById(id);
        if (program == null) {
            return null;
        }
        // The DELETE state is stored first, so a row whose server call fails stays marked for
        // deletion.
        program.setRstate(SyncAction.DELETE.getCode());
        dao.update(program);
        // With a pid, the local row is deleted only after the server confirms. Without one,
        // nothing is known remotely and the row is deleted locally at once.
        if (program.getPid() != null) {
            final Program copy = program;
            api.delete(program.getPid()).enqueue(new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    Result result = response.body();
                    if (result != null && result.getErrno() == 0) {
                        executor.execute(() -> dao.delete(copy));
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    Log.e("program","onFailure: 访问服务器失败", t);
                }
            });
        } else {
            final Program copy = program;
            executor.execute(() -> dao.delete(copy));
        }
        // The returned object carries the DELETE state even while its removal is still pending.
        return program;
    }

    /**
     * 根据ID取得日程类型及日程时间信息
     */
    public Program getProgram(long id) {

        return dao.findById(id);
    }

    public boolean update(Program program) {

        // Reports true only when exactly one row changed.
        return dao.update(program) == 1;
    }

    public Program findByEventId(String eventId) {
        return dao.findByName(eventId);
    }
}
