/*
 * Holds two strings, a list of strings and a nullable Long id, with three constructors. The
 * three-argument constructor leaves id null, the four-argument one sets it, and the empty one sets
 * nothing, so every field starts null.
 */
package com.lemon.acctoutiao.beans;

import java.util.List;

public class PublishPostSaveBean {

    private String titleData;
    private String editData;
    private List<String> filePics;

    public PublishPostSaveBean(String titleData, String editData, List<String> filePics) {
        this.titleData = titleData;
        this.editData = editData;
        this.filePics = filePics;
    }

    public PublishPostSaveBean() {
    }
    
    public PublishPostSaveBean(Long id, String titleData, String editData, List<String> filePics) {
        this.id = id;
        this.titleData = titleData;
        this.editData = editData;
        this.filePics = filePics;
    }

    public String getTitleData() {
        return titleData;
    }

    public void setTitleData(String titleData) {
        this.titleData = titleData;
    }

    public String getEditData() {
        return editData;
    }

    public void setEditData(String editData) {
        this.editData = editData;
    }

    public List<String> getFilePics() {
        return filePics;
    }

    public void setFilePics(List<String> filePics) {
        this.filePics = filePics;
    }

    /**
     * Declared after the constructors that assign it; with no initializer, its position changes
     * nothing, and id stays null until set.
     */
    private Long id;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
