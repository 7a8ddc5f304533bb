/*
 * Request body for a new forum post: the forum id fId, the text, and a list of image strings.
 */
package com.lemon.acctoutiao.beans;

import java.util.List;

/** Body of a new post in a forum. */
public class PostBarBodyBean {

    private long fId;
    private String message;
    /**
     * One string per image; it stays null until set, since there is no default list.
     */
    private List<String> img;

    public long getFId() {
        return fId;
    }

    public void setFId(long fId) {
        this.fId = fId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }
}
