/*
 * Callbacks for permission results, each keyed by the caller's request code.
 */
package com.lemon.acctoutiao.base;

public interface BasePermissionView {
    void usePermission(String[] permissions,int requestCode);
    void onNeverAsk(int requestCode);
    void onPermissionRefuse(int requestCode);
}
