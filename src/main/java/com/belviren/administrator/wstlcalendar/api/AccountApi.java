/*
 * Retrofit declaration of the ad-list request: one GET whose query parameters select ads by type,
 * brand, position and count.
 */
package com.belviren.administrator.wstlcalendar.api;

import com.belviren.administrator.wstlcalendar.domain.Ad;
import com.belviren.administrator.wstlcalendar.dto.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 广告接口
 */
public interface AccountApi {

    /**
     * Retrofit leaves out a query parameter whose argument is null, so any of the four filters can
     * be skipped.
     */
    @GET("ad/list")
    Call<Result<List<Ad>>> getAds(@Query("adsType") Integer adsType, @Query("brand") String brand,
                                  @Query("position") Integer position, @Query("count") Integer count);
}
