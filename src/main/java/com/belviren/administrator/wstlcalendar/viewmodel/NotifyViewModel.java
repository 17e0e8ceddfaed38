/*
 * Reads notifications of one type from NotifyRepository and converts each Notify entity into a
 * NotifyOutput for display.
 */
package com.belviren.administrator.wstlcalendar.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.belviren.administrator.wstlcalendar.domain.Notify;
import com.belviren.administrator.wstlcalendar.dto.output.NotifyOutput;
import com.belviren.administrator.wstlcalendar.repository.NotifyRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知：按类型（FriendInviteType 的代码）读本地保存的通知。
 */
public class NotifyViewModel extends ViewModel {
    private final NotifyRepository repository;

    public NotifyViewModel(NotifyRepository repository) {
        this.repository = repository;
    }

    public LiveData<List<NotifyOutput>> getNotifications(byte type) {
        // Each call wraps a new source LiveData. The mapping runs again every time the source
        // emits, building a fresh output list.
        return Transformations.map(repository.findByType(type), notifies -> {
            List<NotifyOutput> outputs = new ArrayList<>();
            // Order is kept, with one NotifyOutput per Notify, so an empty source gives an empty
            // list.
            for (Notify notify : notifies) {
                outputs.add(NotifyOutput.from(notify));
            }
            return outputs;
        });
    }
}
