package com.lanlarel.hoot.camera.threadpool;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for file and network work of the new-hoot screens, and an executor that runs
 * view work on the main thread.
 */
public class HootExecutorSupplier {

    private static HootExecutorSupplier instance;

    private final ExecutorService backgroundTasks;
    private final Executor mainThreadTasks;

    private HootExecutorSupplier() {
        int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
        backgroundTasks = Executors.newFixedThreadPool(threads);
        final Handler handler = new Handler(Looper.getMainLooper());
        mainThreadTasks = new Executor() {
            @Override
            public void execute(Runnable runnable) {
                // Queued, not run inline, so tasks handed over in a loop keep their order.
                handler.post(runnable);
            }
        };
    }

    public static synchronized HootExecutorSupplier getInstance() {
        if (instance == null) {
            instance = new HootExecutorSupplier();
        }
        return instance;
    }

    public ExecutorService forBackgroundTasks() {
        return backgroundTasks;
    }

    public Executor forMainThreadTasks() {
        return mainThreadTasks;
    }
}
