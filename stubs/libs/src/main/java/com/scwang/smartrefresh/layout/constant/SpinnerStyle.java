// Replaces SmartRefreshLayout 1.1 (com.scwang.smartrefresh): own code, written from its callers in the app.
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves with the pull: with the content (the one way this replacement moves them). */
public enum SpinnerStyle {
    Translate
}
