/*
 * Fetches the list of History records from the calendar API in the background and hands it back
 * through a LiveData. Each loadHistory call makes a new LiveData and enqueues its own request,
 * then returns at once with the LiveData still empty. The Retrofit callback fills it later, but
 * only when the response body is non-null. A failed call is only logged, so observers never
 * receive a value.
 */
package com.belviren.administrator.wstlcalendar.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.belviren.administrator.wstlcalendar.api.CalendarApi;
import com.belviren.administrator.wstlcalendar.dto.History;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * 历史仓库
 */
public class HistoryRepository {
    private CalendarApi api;

    /**
     * Log tag shared by the callback's failure message.
     */
    private final String tag="HistoryRepository";

    public HistoryRepository(CalendarApi api) {
        this.api = api;
    }

    /**
     * 取得历史
     */
    public LiveData<List<History>> loadHistory(){
        MutableLiveData<List<History>> liveData=new MutableLiveData<>();
        api.getHistory().enqueue(new Callback<List<History>>() {
            @Override
            public void onResponse(Call<List<History>> call, Response<List<History>> response) {
                List<History> body = response.body();
                if(body!=null){
                    liveData.setValue(body);
                }

            }

            @Override
            public void onFailure(Call<List<History>> call, Throwable t) {
                Log.d(tag, "onFailure: 获取数据失败");
            }
        });

        // Returned before the response arrives, so a caller must observe it rather than read its
        // value right away.
        return liveData;
    }
}
