/*
 * Process-wide fixed pool, created eagerly as a singleton, with twice the CPU count in threads;
 * waiting tasks sit in an unbounded priority queue ordered by TaskComparator. After a shutdown,
 * execute builds a new executor on the same queue.
 */
package com.zalrera.android.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    private volatile ThreadPoolExecutor executor;
    //获取CPU的数量
    public int cpuCount = Runtime.getRuntime().availableProcessors();
    private PriorityBlockingQueue<Runnable> workQueue;

    // 饿汉单例模式
    private static final ThreadPoolManager instance = new ThreadPoolManager();
    private ThreadPoolManager() {
        TaskComparator comparator = new TaskComparator(this);
        //初始容量为CPU数量的10倍，队列本身无上限
        workQueue = new PriorityBlockingQueue<>(cpuCount * 10, comparator);
        // Core and maximum sizes are equal, so the 8-second keep-alive never removes a thread;
        // because the queue is unbounded, CallerRunsPolicy is reached only once the executor is
        // shut down.
        executor = new ThreadPoolExecutor(cpuCount * 2, cpuCount * 2, 8, TimeUnit.SECONDS, workQueue, new ThreadPoolExecutor.CallerRunsPolicy());
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public void shutdown() {
        if (!executor.isShutdown()) {
            executor.shutdown();
        }
    }

    public void shutdownNow() {
        if (!executor.isShutdown()) {
            executor.shutdownNow();
        }
    }

    public synchronized void execute(Runnable task) {
        if (executor.isShutdown()) {
            executor = new ThreadPoolExecutor(cpuCount * 2, cpuCount * 2, 8, TimeUnit.SECONDS, workQueue, new ThreadPoolExecutor.CallerRunsPolicy());
        }

        executor.execute(task);
    }
}
