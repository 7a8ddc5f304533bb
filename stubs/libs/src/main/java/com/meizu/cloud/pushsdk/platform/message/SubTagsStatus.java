// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk): the tags a push id is subscribed to.
package com.meizu.cloud.pushsdk.platform.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubTagsStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String code;
    private final String pushId;
    private final ArrayList<String> tags;

    public SubTagsStatus(String code, String pushId, List<String> tags) {
        this.code = code;
        this.pushId = pushId;
        this.tags = tags == null ? new ArrayList<String>() : new ArrayList<>(tags);
    }

    public String getCode() {
        return code;
    }

    public String getPushId() {
        return pushId;
    }

    public List<String> getTagList() {
        return tags;
    }

    @Override
    public String toString() {
        return "SubTagsStatus{code=" + code + ", pushId=" + pushId + ", tags=" + tags + "}";
    }
}
