/*
 * Wraps a WelfareCenterActivity in a Runnable whose run calls the activity's loadTask, so a
 * task-list reload can be posted or scheduled as a plain Runnable.
 */
package com.lemon.acctoutiao.activity;

final class LoadTaskRunnable implements Runnable {
    private final WelfareCenterActivity activity;
    private LoadTaskRunnable(WelfareCenterActivity activity){
        this.activity = activity;
    }
    public static Runnable create(WelfareCenterActivity activity) {
        return new LoadTaskRunnable(activity);
    }
    public void run() {
        activity.loadTask();
    }
}
