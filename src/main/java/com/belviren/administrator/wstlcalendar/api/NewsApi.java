/*
 * Retrofit declarations of the friend requests: list a user's friends, check whether two users are
 * friends, send a friend request and add a friend.
 */
package com.belviren.administrator.wstlcalendar.api;

import com.belviren.administrator.wstlcalendar.domain.QueryFriendBean;
import com.belviren.administrator.wstlcalendar.dto.Result;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 好友接口
 */
public interface NewsApi {

    /**
     * This call returns its own bean rather than the shared Result wrapper.
     */
    @GET("friend/query")
    Call<QueryFriendBean> queryFriends(@Query("userId") String userId);

    @GET("friend/check")
    Call<Result> checkFriendship(@Query("userId") String userId, @Query("friendId") String friendId);

    /**
     * Form-encoded, so userId and friendId go in the POST body, while the GET calls above put them
     * in the URL query.
     */
    @FormUrlEncoded
    @POST("friend/request")
    Call<Result> sendFriendRequest(@Field("userId") String userId, @Field("friendId") String friendId);

    @FormUrlEncoded
    @POST("friend/add")
    Call<Result> addFriend(@Field("userId") String userId, @Field("friendId") String friendId);
}
