// Stand-in for the Aliyun VOD player (com.alivc.player), which no registry serves: the error the player
// stand-in reports when it is given no playable source.
package com.alivc.player;

public enum AliyunErrorCode {
    ALIVC_ERR_INVALID_INPUTFILE(4003, "invalid input file");

    private final int code;
    private final String description;

    AliyunErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    /** The message the player reports with this error. */
    public String getDescription() {
        return description;
    }
}
