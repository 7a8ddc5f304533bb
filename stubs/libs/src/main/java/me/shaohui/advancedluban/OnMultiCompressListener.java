// Replaces OnMultiCompressListener of AdvancedLuban (me.shaohui.advancedluban), which is not served.
// Own code, written from the caller (CompressImgTool.compressMulti): onStart when the work begins,
// then onSuccess with the compressed files in the order given, or onError if any of them fails,
// on the main thread.
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface OnMultiCompressListener {
    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
