/*
 * Caches one LiveData from HistoryRepository for the life of the view model.
 */
package com.belviren.administrator.wstlcalendar.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.belviren.administrator.wstlcalendar.dto.History;
import com.belviren.administrator.wstlcalendar.repository.HistoryRepository;

import java.util.List;

/**
 * 历史上的今天：第一次 getHistory 时向服务器取，之后给同一个 LiveData。
 */
public class HistoryViewModel extends ViewModel {
    private final HistoryRepository repository;
    /**
     * null until the first getHistory call; after that it is the one LiveData every caller
     * receives.
     */
    private LiveData<List<History>> history;

    public HistoryViewModel(HistoryRepository repository) {
        this.repository = repository;
    }

    public LiveData<List<History>> getHistory() {
        // The repository is asked only on the first call; later calls, even after the data
        // arrives, reuse this LiveData.
        if (history == null) {
            history = repository.loadHistory();
        }
        return history;
    }
}
