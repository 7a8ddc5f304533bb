package com.lemon.acctoutiao.beans;

/** A pushed message shown as a dialog: its task id, title and the link it opens. */
public class CurrPush {

    private int taskId;
    private String title;
    private String link;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
