// Stand-in for android.arch.core.executor.ArchTaskExecutor (arch core-runtime, not served):
// runs disk work on a small thread pool and main-thread work on the main Looper.
package android.arch.core.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The library's ArchTaskExecutor can pass all work to another executor through setDelegate; this
 * stub always uses its own pool and main-looper handler.
 */
public class ArchTaskExecutor {
    private static volatile ArchTaskExecutor sInstance;

    private final ExecutorService diskIO = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "arch_disk_io");
        thread.setDaemon(true);
        return thread;
    });
    private volatile Handler mainHandler;

    public static ArchTaskExecutor getInstance() {
        if (sInstance == null) {
            synchronized (ArchTaskExecutor.class) {
                if (sInstance == null) {
                    sInstance = new ArchTaskExecutor();
                }
            }
        }
        return sInstance;
    }

    public static Executor getIOThreadExecutor() {
        return getInstance().diskIO;
    }

    public void executeOnDiskIO(Runnable runnable) {
        diskIO.execute(runnable);
    }

    public void postToMainThread(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    public void executeOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            postToMainThread(runnable);
        }
    }

    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
