// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk): the alias a push id is subscribed under.
package com.meizu.cloud.pushsdk.platform.message;

import java.io.Serializable;

public class SubAliasStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String code;
    private final String pushId;
    private final String alias;

    public SubAliasStatus(String code, String pushId, String alias) {
        this.code = code;
        this.pushId = pushId;
        this.alias = alias;
    }

    public String getCode() {
        return code;
    }

    public String getPushId() {
        return pushId;
    }

    public String getAlias() {
        return alias;
    }

    @Override
    public String toString() {
        return "SubAliasStatus{code=" + code + ", pushId=" + pushId + ", alias=" + alias + "}";
    }
}
