/*
 * Hands out one shared single-thread executor, so queued tasks run one at a time in submission
 * order.
 */
package com.belviren.administrator.wstlcalendar;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 后台线程：数据库写入等不能在主线程做的工作，按提交顺序在一个线程上执行。
 */
public class BackgroundExecutor {
    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    /**
     * The daemon flag keeps queued work from holding the process open. With a single thread, a
     * task that blocks delays every task behind it.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "background");
        thread.setDaemon(true);
        return thread;
    });

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
