package com.belviren.administrator.wstlcalendar.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.o;
import android.util.Log;

import com.belviren.administrator.wstlcalendar.api.CalendarApi;
import com.belviren.administrator.wstlcalendar.dto.History;

import e.b_2;
import e.d_2;
import e.l;

import java.util.List;

/**
 * 历史仓库
 */
public class HistoryRepository {
    private CalendarApi api;

    private final String tag="HistoryRepository";

    public HistoryRepository(CalendarApi api) {
        this.api = api;
    }

    /**
     * 取得历史
     */
    public LiveData<List<History>> loadHistory(){
        // The returned LiveData starts with no value; it is filled only by a non-null response
        // body, so a failed call or empty body leaves observers without an update.
        o<List<History>> liveData=new o<>();
        api.getHistory().a(new d_2<List<History>>() {
            @Override
            public void a(b_2<List<History>> call, l<List<History>> response) {
                List<History> body = response.b();
                if(body!=null){
                    liveData.setValue(body);
                }

            }

            @Override
            public void a(b_2<List<History>> call, Throwable t) {
                // Failure is only logged; observers never receive a value for this call.
                Log.d(tag, "onFailure: 获取数据失败");
            }
        });

        return liveData;
    }
}
