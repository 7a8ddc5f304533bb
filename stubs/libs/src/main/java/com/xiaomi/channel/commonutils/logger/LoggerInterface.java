// Stand-in for the Xiaomi push SDK (com.xiaomi.channel.commonutils.logger), which no registry serves: the
// log sink the app hands to the SDK.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
