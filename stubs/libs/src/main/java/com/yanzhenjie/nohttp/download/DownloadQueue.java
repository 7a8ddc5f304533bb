// Replaces NoHttp 1.1 (com.yanzhenjie.nohttp), which no registry serves: own code, written from
// the callers in this project. Runs downloads on its own background threads through the OkHttp
// network layer, writing to "<name>.nohttp" and renaming it to the file when complete, and calls
// the listener on the main thread (start, progress, finish with the path, error or cancel).
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tasks run as soon as add hands them to the fixed thread pool. This stub has no start, stop or
 * cancelAll, unlike NoHttp's DownloadQueue, whose dispatcher threads take requests from a queue
 * once start is called.
 */
public class DownloadQueue {
    private static final Pattern FILENAME = Pattern.compile("filename\\*?=\\s*(?:UTF-8'')?\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);

    private final ExecutorService executor;

    public DownloadQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(Math.max(1, threadPoolSize), RequestQueue.daemonThreads("NoHttp-Download-"));
    }

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(what, request, listener);
            }
        });
    }

    private void download(final int what, final DownloadRequest request, final DownloadListener listener) {
        try {
            if (request.isCanceled()) {
                postCancel(what, listener);
                return;
            }
            File folder = new File(request.getFileFolder());
            if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("Cannot create the folder " + folder);
            String name = request.getFileName();
            if (name != null && !name.isEmpty() && finishedAlready(what, new File(folder, name), request, listener)) return;

            File temp = name == null || name.isEmpty() ? null : new File(folder, name + ".nohttp");
            long rangeSize = request.isRange() && temp != null && temp.exists() ? temp.length() : 0;
            okhttp3.Headers.Builder extra = new okhttp3.Headers.Builder();
            if (rangeSize > 0) extra.add("Range", "bytes=" + rangeSize + "-");

            okhttp3.Response raw = NoHttp.getInitializeConfig().getNetworkExecutor().execute(request, extra.build());
            try {
                int code = raw.code();
                if (code < 200 || code >= 300) throw new IOException("The server answered " + code + " for " + request.url());
                if (code != 206) rangeSize = 0;
                if (temp == null) {
                    name = nameFrom(raw);
                    if (finishedAlready(what, new File(folder, name), request, listener)) return;
                    temp = new File(folder, name + ".nohttp");
                }
                File target = new File(folder, name);
                long length = raw.body() == null ? -1 : raw.body().contentLength();
                final long allCount = length >= 0 ? rangeSize + length : 0;
                final long range = rangeSize;
                final Headers headers = new Headers(code, raw.headers());
                RequestQueue.postMain(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onStart(what, range > 0, range, headers, allCount);
                    }
                });

                long count = rangeSize;
                long lastTime = System.currentTimeMillis();
                long lastCount = count;
                int lastProgress = -1;
                InputStream in = raw.body().byteStream();
                OutputStream out = new FileOutputStream(temp, rangeSize > 0);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (request.isCanceled()) {
                            postCancel(what, listener);
                            return;
                        }
                        out.write(buffer, 0, read);
                        count += read;
                        long now = System.currentTimeMillis();
                        int progress = allCount > 0 ? (int) (count * 100 / allCount) : 0;
                        if (progress != lastProgress || now - lastTime >= 500) {
                            long speed = now > lastTime ? (count - lastCount) * 1000 / (now - lastTime) : 0;
                            postProgress(what, listener, progress, count, speed);
                            lastProgress = progress;
                            lastTime = now;
                            lastCount = count;
                        }
                    }
                } finally {
                    out.close();
                }
                if (target.exists() && !target.delete()) throw new IOException("Cannot replace " + target);
                if (!temp.renameTo(target)) throw new IOException("Cannot rename " + temp + " to " + target);
                postFinish(what, listener, target.getAbsolutePath());
            } finally {
                raw.close();
            }
        } catch (Exception e) {
            if (request.isCanceled()) {
                postCancel(what, listener);
            } else {
                final Exception error = OkHttpNetworkExecutor.mapException(e);
                RequestQueue.postMain(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onDownloadError(what, error);
                    }
                });
            }
        }
    }

    /** An existing file is reported at once unless isDeleteOld asks for it again. */
    private boolean finishedAlready(int what, File target, DownloadRequest request, DownloadListener listener) throws IOException {
        if (!target.exists()) return false;
        if (!request.isDeleteOld()) {
            postFinish(what, listener, target.getAbsolutePath());
            return true;
        }
        if (!target.delete()) throw new IOException("Cannot delete " + target);
        return false;
    }

    private static String nameFrom(okhttp3.Response raw) {
        String disposition = raw.header("Content-Disposition");
        if (disposition != null) {
            Matcher matcher = FILENAME.matcher(disposition);
            if (matcher.find()) {
                String name = new File(matcher.group(1).trim()).getName();
                if (!name.isEmpty()) return name;
            }
        }
        List<String> segments = raw.request().url().pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        return last.isEmpty() ? Integer.toHexString(raw.request().url().toString().hashCode()) : last;
    }

    private static void postProgress(final int what, final DownloadListener listener, final int progress, final long count, final long speed) {
        RequestQueue.postMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onProgress(what, progress, count, speed);
            }
        });
    }

    private static void postFinish(final int what, final DownloadListener listener, final String path) {
        RequestQueue.postMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onFinish(what, path);
            }
        });
    }

    private static void postCancel(final int what, final DownloadListener listener) {
        RequestQueue.postMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onCancel(what);
            }
        });
    }
}
