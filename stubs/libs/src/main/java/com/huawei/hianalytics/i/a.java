// Stand-in for com.huawei.hianalytics.i.a, an obfuscated class of Huawei's analytics SDK (no registry serves
// it) that the app's DetailActivity uses only as a Runnable for runOnUiThread.
package com.huawei.hianalytics.i;

public abstract class a implements Runnable {
}
