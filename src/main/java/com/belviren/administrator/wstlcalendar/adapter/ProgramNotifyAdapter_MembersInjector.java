/*
 * Static setters that give a ProgramNotifyAdapter its notify repository and its executor by
 * assigning each straight to the adapter's field.
 */
package com.belviren.administrator.wstlcalendar.adapter;

import com.belviren.administrator.wstlcalendar.repository.NotifyRepository;

import java.util.concurrent.Executor;

public final class ProgramNotifyAdapter_MembersInjector {
    public static void injectNotifyService(ProgramNotifyAdapter programNotifyAdapter, NotifyRepository notifyRepository) {
        programNotifyAdapter.notifyService = notifyRepository;
    }

    public static void injectExecutor(ProgramNotifyAdapter programNotifyAdapter, Executor executor) {
        programNotifyAdapter.executor = executor;
    }
}
