// Replaces NoHttp 1.1 (com.yanzhenjie.nohttp), which no registry serves: own code, written from
// the callers in this project. A file download: where it goes, whether a partial file is resumed
// (isRange) and whether an existing file is fetched again (isDeleteOld). A null fileName takes
// the name the server gives (Content-Disposition) or the last segment of the URL.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.RequestMethod;

public class DownloadRequest extends BasicRequest {
    private final String fileFolder;
    private final String fileName;
    private final boolean isRange;
    private final boolean isDeleteOld;

    public DownloadRequest(String url, RequestMethod requestMethod, String fileFolder, String fileName,
                           boolean isRange, boolean isDeleteOld) {
        super(url, requestMethod);
        this.fileFolder = fileFolder;
        this.fileName = fileName;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }

    String getFileFolder() {
        return fileFolder;
    }

    String getFileName() {
        return fileName;
    }

    boolean isRange() {
        return isRange;
    }

    boolean isDeleteOld() {
        return isDeleteOld;
    }
}
