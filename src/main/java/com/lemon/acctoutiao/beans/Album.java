package com.lemon.acctoutiao.beans;

import java.util.ArrayList;
import java.util.List;

/** One folder of the photo picker: its name, the path of its cover image and its images. */
public class Album {

    private String name;
    private String path;
    private ArrayList<Image> imgs;

    public Album() {
    }

    public Album(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ArrayList<Image> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<Image> imgs) {
        this.imgs = imgs;
    }
}
