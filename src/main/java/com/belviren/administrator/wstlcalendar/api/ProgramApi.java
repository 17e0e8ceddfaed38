/*
 * Retrofit declarations for syncing programs with the server: one call saves a program sent as a
 * body, and one deletes a program by id.
 */
package com.belviren.administrator.wstlcalendar.api;

import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.dto.Result;
import com.belviren.administrator.wstlcalendar.dto.input.ProgramIdInput;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 日程同步接口
 */
public interface ProgramApi {

    /**
     * The whole Program is serialized by the Retrofit converter, and the reply's Result carries a
     * ProgramIdInput.
     */
    @POST("program/save")
    Call<Result<ProgramIdInput>> save(@Body Program program);

    /**
     * Delete sends only the pid, as a form field.
     */
    @FormUrlEncoded
    @POST("program/delete")
    Call<Result> delete(@Field("pid") String pid);
}
