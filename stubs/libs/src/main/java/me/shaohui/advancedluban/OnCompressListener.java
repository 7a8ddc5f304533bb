// Replaces OnCompressListener of AdvancedLuban (me.shaohui.advancedluban), which is not served. Own
// code, written from the caller (CompressImgTool.compressOne): onStart when the work begins, then
// onSuccess with the compressed file or onError, on the main thread.
package me.shaohui.advancedluban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
