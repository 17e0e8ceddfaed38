/*
 * Wraps NotifyDao for Notify records. insert stores a record and writes the generated id back onto
 * the caller's object, and findByType returns the dao's LiveData query unchanged.
 */
package com.belviren.administrator.wstlcalendar.repository;

import android.arch.lifecycle.LiveData;

import com.belviren.administrator.wstlcalendar.dao.NotifyDao;
import com.belviren.administrator.wstlcalendar.domain.Notify;

import java.util.List;
import java.util.concurrent.Executor;

public class NotifyRepository {
    private NotifyDao dao;
    private Executor executor;

    public NotifyRepository(NotifyDao dao,Executor executor) {
        this.dao = dao;
        this.executor = executor;
    }

    public long insert(Notify notify){
        Long notifyId = dao.insert(notify);
        // A null id from the dao is reported as 0 and the notify keeps its previous id. Otherwise
        // the stored id is copied onto the object, so later calls act on the same row.
        if(notifyId == null){
            return 0;
        }

        notify.setId(notifyId);
        return notifyId;
    }

    public LiveData<List<Notify>> findByType(byte type){
        return dao.findByType(type);
    }

    public void delete(Notify notify) {
        dao.update(notify);
    }
}
