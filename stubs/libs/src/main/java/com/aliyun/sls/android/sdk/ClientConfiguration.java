// Replaces the Aliyun log service client (com.aliyun.sls.android.sdk), which no registry serves:
// own code, written from the callers in this project. Timeouts, concurrency, retries and the local cache of the client.
package com.aliyun.sls.android.sdk;

public class ClientConfiguration {
    /** Which networks may carry logs. */
    public enum NetworkPolicy {
        WWAN_OR_WIFI
    }

    private int connectionTimeout = 15 * 1000;
    private int socketTimeout = 15 * 1000;
    private int maxConcurrentRequest = 5;
    private int maxErrorRetry = 2;
    private boolean cachable;

    /** Milliseconds. */
    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    /** Milliseconds. */
    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    /** Extra attempts after a post fails on the network. */
    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }

    /** Keeps log groups that could not be posted in SLSDatabaseManager's database, to post them again. */
    public void setCachable(boolean cachable) {
        this.cachable = cachable;
    }

    /** WWAN_OR_WIFI: logs go out on any network. */
    public void setConnectType(NetworkPolicy connectType) {
    }

    int getConnectionTimeout() {
        return connectionTimeout;
    }

    int getSocketTimeout() {
        return socketTimeout;
    }

    int getMaxConcurrentRequest() {
        return maxConcurrentRequest;
    }

    int getMaxErrorRetry() {
        return maxErrorRetry;
    }

    boolean isCachable() {
        return cachable;
    }
}
