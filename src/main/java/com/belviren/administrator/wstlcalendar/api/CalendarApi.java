/*
 * Retrofit declaration of one GET that returns today's history entries as a plain list, not
 * wrapped in Result.
 */
package com.belviren.administrator.wstlcalendar.api;

import com.belviren.administrator.wstlcalendar.dto.History;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * 历史上的今天
 */
public interface CalendarApi {

    @GET("history/today")
    Call<List<History>> getHistory();
}
