// Stand-in for androidx.work.WorkManager (early WorkManager, not served): a small scheduler. Each
// enqueued request runs, after its initial delay, on a background thread: a new worker of its
// class (no-arg constructor) with the request's input data. RETRY runs it again after a 30 s
// backoff. Work is kept in memory only. Tests wait for enqueued work with awaitIdle.
package androidx.work;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class WorkManager {
    private static final String TAG = "WorkManager";
    private static final long BACKOFF_MILLIS = 30_000;
    private static final WorkManager INSTANCE = new WorkManager();

    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2, r -> {
        Thread thread = new Thread(r, "work_manager");
        thread.setDaemon(true);
        return thread;
    });
    /** Work not finished yet (waiting or running), by request id. */
    private final Map<UUID, Pending> pending = new HashMap<>();

    private static class Pending {
        final OneTimeWorkRequest request;
        ScheduledFuture<?> future;

        Pending(OneTimeWorkRequest request) {
            this.request = request;
        }
    }

    public static WorkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void enqueue(OneTimeWorkRequest... requests) {
        for (OneTimeWorkRequest request : requests) {
            Pending work = new Pending(request);
            pending.put(request.id, work);
            schedule(work, request.delayMillis);
        }
    }

    public synchronized void cancelWorkById(UUID id) {
        Pending work = pending.remove(id);
        if (work != null) {
            work.future.cancel(false);
            notifyAll();
        }
    }

    public synchronized void cancelAllWorkByTag(String tag) {
        for (Pending work : pending.values().toArray(new Pending[0])) {
            if (work.request.tags.contains(tag)) {
                cancelWorkById(work.request.id);
            }
        }
    }

    /**
     * For tests: waits until no enqueued work is left (each has run to an end or was cancelled),
     * at most timeoutMillis. Returns whether none is left.
     */
    public synchronized boolean awaitIdle(long timeoutMillis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        for (long left = timeoutMillis; !pending.isEmpty() && left > 0;
             left = deadline - System.currentTimeMillis()) {
            wait(left);
        }
        return pending.isEmpty();
    }

    private void schedule(Pending work, long delayMillis) {
        work.future = executor.schedule(() -> run(work), delayMillis, TimeUnit.MILLISECONDS);
    }

    private void run(Pending work) {
        synchronized (this) {
            if (pending.get(work.request.id) != work) {
                return;
            }
        }
        Worker.Result result;
        try {
            Constructor<? extends Worker> constructor = work.request.workerClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            Worker worker = constructor.newInstance();
            worker.setInputData(work.request.inputData);
            result = worker.doWork();
        } catch (Throwable e) {
            Log.e(TAG, "work " + work.request.workerClass.getName() + " failed", e);
            result = Worker.Result.FAILURE;
        }
        synchronized (this) {
            if (pending.get(work.request.id) != work) {
                return;
            }
            if (result == Worker.Result.RETRY) {
                // Every retry waits a fixed 30 s here, unlike WorkManager, whose default backoff
                // is exponential from 30 s.
                schedule(work, BACKOFF_MILLIS);
            } else {
                pending.remove(work.request.id);
                notifyAll();
            }
        }
    }
}
