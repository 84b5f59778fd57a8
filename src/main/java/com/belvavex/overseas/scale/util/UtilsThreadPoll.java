/*
 * Runs submitted tasks on one shared pool of four threads. Extra tasks wait in the pool's queue
 * until a thread is free.
 */
package com.belvavex.overseas.scale.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池
 */
public class UtilsThreadPoll {
    private static final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(4);

    public static void addFixedThreadPoll(Runnable runnable) {
        fixedThreadPool.execute(runnable);
    }
}
