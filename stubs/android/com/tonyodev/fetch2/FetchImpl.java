// Stand-in for the Fetch2 download library: downloads each request over HTTP on a pool of background threads.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

class FetchImpl implements Fetch {
    private static final long UNKNOWN_SIZE_INTERVAL_MS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Unlike Fetch2, which stores downloads in a database that survives restarts, this stub keeps
     * them only in this in-memory map.
     */
    private final Map<Integer, DownloadInfo> downloads = new ConcurrentHashMap<>();
    private final ExecutorService executor;

    FetchImpl(FetchConfiguration configuration) {
        executor = Executors.newFixedThreadPool(configuration.concurrentLimit, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "fetch-download");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    @Override
    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    @Override
    public Fetch enqueue(final Request request, final Func<Request> func, final Func<Error> func2) {
        final DownloadInfo download = new DownloadInfo(request);
        DownloadInfo existing = downloads.get(request.getId());
        if (existing != null && !existing.failed) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    func2.call(Error.REQUEST_ALREADY_EXIST);
                }
            });
            return this;
        }
        downloads.put(request.getId(), download);
        final Download state = download.copy();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (FetchListener listener : listeners) {
                    listener.onAdded(state);
                    listener.onQueued(state, false);
                }
                func.call(request);
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(download);
            }
        });
        return this;
    }

    @Override
    public Fetch remove(int id) {
        DownloadInfo download = downloads.remove(id);
        if (download != null) {
            final Download state = download.copy();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (FetchListener listener : listeners) {
                        listener.onRemoved(state);
                    }
                }
            });
        }
        return this;
    }

    private void download(final DownloadInfo download) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(download.request.getUrl()).openConnection();
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                fail(download, Error.REQUEST_NOT_SUCCESSFUL, new IOException("HTTP " + code));
                return;
            }
            download.total = connection.getContentLength();
            File file = new File(download.getFile());
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            final Download started = download.copy();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (FetchListener listener : listeners) {
                        // This stub always reports an empty block list and one block, while Fetch2
                        // passes the real blocks of a chunked download.
                        listener.onStarted(started, Collections.<DownloadBlock>emptyList(), 1);
                    }
                }
            });
            InputStream in = connection.getInputStream();
            // Unlike Fetch2, which can resume a partly downloaded file, this stub always opens the
            // file fresh and downloads from the first byte.
            OutputStream out = new FileOutputStream(file);
            try {
                copy(download, in, out);
            } finally {
                out.close();
                in.close();
            }
            if (downloads.get(download.getId()) != download) {
                return;
            }
            download.completed = true;
            final Download completed = download.copy();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (FetchListener listener : listeners) {
                        listener.onCompleted(completed);
                    }
                }
            });
        } catch (UnknownHostException e) {
            fail(download, Error.UNKNOWN_HOST, e);
        } catch (SocketTimeoutException e) {
            fail(download, Error.CONNECTION_TIMED_OUT, e);
        } catch (FileNotFoundException e) {
            fail(download, Error.FILE_NOT_CREATED, e);
        } catch (IOException e) {
            // All other I/O failures become Error.UNKNOWN here, whereas Fetch2 itself tells apart
            // many more error kinds.
            fail(download, Error.UNKNOWN, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    // Copies the body and reports progress when the percentage changes (once a second when the size is unknown).
    private void copy(final DownloadInfo download, InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long start = System.nanoTime();
        long lastReport = start;
        int lastProgress = download.getProgress();
        int read;
        while ((read = in.read(buffer)) != -1) {
            if (downloads.get(download.getId()) != download) {
                return;
            }
            out.write(buffer, 0, read);
            download.downloaded += read;
            long now = System.nanoTime();
            int progress = download.getProgress();
            // Fetch2 reports progress on a configurable time interval, while this stub has no such
            // setting and uses the rule above.
            boolean report = download.total > 0 ? progress != lastProgress
                    : (now - lastReport) / 1000000 >= UNKNOWN_SIZE_INTERVAL_MS;
            if (report) {
                lastReport = now;
                lastProgress = progress;
                long elapsedMs = Math.max(1, (now - start) / 1000000);
                final long bytesPerSecond = download.downloaded * 1000 / elapsedMs;
                final long etaMs = download.total > 0 && bytesPerSecond > 0
                        ? (download.total - download.downloaded) * 1000 / bytesPerSecond : -1;
                final Download state = download.copy();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (FetchListener listener : listeners) {
                            listener.onProgress(state, etaMs, bytesPerSecond);
                        }
                    }
                });
            }
        }
    }

    private void fail(DownloadInfo download, final Error error, final Throwable throwable) {
        download.failed = true;
        final Download state = download.copy();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (FetchListener listener : listeners) {
                    listener.onError(state, error, throwable);
                }
            }
        });
    }
}
