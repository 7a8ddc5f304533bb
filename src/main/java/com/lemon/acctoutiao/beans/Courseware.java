/*
 * Plain record of a course file's name, path and size, each a String passed through unchanged.
 */
package com.lemon.acctoutiao.beans;

/** A downloadable file of a course. */
public class Courseware {

    private String fileName;
    /**
     * Kept as the string given; nothing here joins it with a host or checks its form.
     */
    private String filePath;
    /** Shown as it comes, e.g. "1.2MB". */
    private String fileSize;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
