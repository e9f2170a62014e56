package io.token.talk.base.business.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared executors: executor runs background work one task at a time, workExecutor in parallel,
 * cachedExecutor grows on demand, mainThread posts to the UI thread.
 */
public final class ExecutorHelper {

    private static final ExecutorHelper INSTANCE = new ExecutorHelper();

    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Executor workExecutor =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
    public final Executor cachedExecutor = Executors.newCachedThreadPool();
    public final Executor mainThread = new Handler(Looper.getMainLooper())::post;

    public static ExecutorHelper getInstance() {
        return INSTANCE;
    }
}
