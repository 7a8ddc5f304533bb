/*
 * Request body for posting a topic; img holds picture URLs as strings, so only the addresses are
 * sent, never image data.
 */
package com.lemon.acctoutiao.beans;

import java.util.List;

/** Body of a new topic: title, text and picture URLs. */
public class TopicOpreation {

    private String title;
    private String message;
    private List<String> img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
