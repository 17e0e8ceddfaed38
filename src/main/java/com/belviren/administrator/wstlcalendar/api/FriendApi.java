/*
 * Retrofit declaration of a single form-encoded POST that stores a push registration id for a
 * user.
 */
package com.belviren.administrator.wstlcalendar.api;

import com.belviren.administrator.wstlcalendar.dto.Result;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用户接口：保存推送的 registration id
 */
public interface FriendApi {

    /**
     * Both values travel in the form body, as userId and regId.
     */
    @FormUrlEncoded
    @POST("user/jpush")
    Call<Result> saveJpushId(@Field("userId") String userId, @Field("regId") String regId);
}
