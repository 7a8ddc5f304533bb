// Stand-in for the Aliyun VOD player view (com.aliyun.vodplayerview.widget): inline, or full screen in
// landscape or portrait.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small, Horizontal, Vertical
}
