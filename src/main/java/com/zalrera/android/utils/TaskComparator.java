package com.zalrera.android.utils;

import java.util.Comparator;

/**
 * Queued tasks run in ascending hashCode order, not in submission order.
 */
class TaskComparator implements Comparator {
    final ThreadPoolManager manager;
    TaskComparator(ThreadPoolManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareTasks((Runnable)arg0, (Runnable)arg1);
    }

    public int compareTasks(Runnable arg0, Runnable arg1) {
        //按照任务对象的hashcode排序
        return arg0.hashCode() > arg1.hashCode() ? 1 : -1;
    }
}
