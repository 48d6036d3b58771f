/*
 * Orders waiting pool tasks by their hash codes, so queued tasks run in ascending hash-code order
 * rather than in the order they were submitted.
 */
package com.zalrera.android.utils;

import java.util.Comparator;

class TaskComparator implements Comparator {
    final ThreadPoolManager manager;
    TaskComparator(ThreadPoolManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareTasks((Runnable)first, (Runnable)second);
    }

    public int compareTasks(Runnable first, Runnable second) {
        //按照任务对象的hashcode排序
        return first.hashCode() > second.hashCode() ? 1 : -1;
    }
}
