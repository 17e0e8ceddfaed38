package com.belviren.administrator.wstlcalendar.repository;

import android.arch.lifecycle.LiveData;
import android.os.Looper;

import com.belviren.administrator.wstlcalendar.AppDatabse;
import com.belviren.administrator.wstlcalendar.BackgroundExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: Room refuses the main thread, so calls run on a worker as the app's AsyncTasks do. */
public final class Background {

    /**
     * Waits up to 10 s. A failure comes back as ExecutionException and a hang as TimeoutException.
     */
    public static <T> T call(Callable<T> callable) throws Exception {
        FutureTask<T> task = new FutureTask<>(callable);
        new Thread(task).start();
        return task.get(10, TimeUnit.SECONDS);
    }

    /** Waits until every task queued on the app's BackgroundExecutor has run. */
    static void drain() throws Exception {
        // The marker finishing proves the earlier tasks ran only if the executor runs tasks one at
        // a time, in order.
        FutureTask<Void> task = new FutureTask<>(() -> null);
        BackgroundExecutor.getExecutor().execute(task);
        task.get(10, TimeUnit.SECONDS);
    }

    public static void clearDatabase() throws Exception {
        call(() -> {
            AppDatabse.getInstance().clearAllTables();
            return null;
        });
    }

    /** Observes the LiveData and runs the main looper until it holds a value. */
    static <T> T await(LiveData<T> liveData) throws InterruptedException {
        // Room LiveData loads only while observed, so an empty observer is attached; it is never
        // removed.
        liveData.observeForever(value -> { });
        // Gives up after about 5 s and then returns null.
        for (int i = 0; i < 200 && liveData.getValue() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return liveData.getValue();
    }
}
