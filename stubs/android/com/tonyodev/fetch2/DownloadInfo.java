// Stand-in for the Fetch2 download library: a download made from a request.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;

class DownloadInfo implements Download {
    final Request request;
    volatile long downloaded;
    volatile long total = -1;
    volatile boolean completed;
    volatile boolean failed;

    DownloadInfo(Request request) {
        this.request = request;
    }

    // Listeners get the state at the time of the event, as the worker thread goes on.
    DownloadInfo copy() {
        DownloadInfo copy = new DownloadInfo(request);
        copy.downloaded = downloaded;
        copy.total = total;
        copy.completed = completed;
        copy.failed = failed;
        return copy;
    }

    @Override
    public int getId() {
        return request.getId();
    }

    @Override
    public String getTag() {
        return request.getTag();
    }

    @Override
    public String getFile() {
        return request.getFile();
    }

    @Override
    public int getProgress() {
        if (completed) {
            return 100;
        }
        if (total <= 0) {
            return -1;
        }
        return (int) (downloaded * 100 / total);
    }

    @Override
    public Extras getExtras() {
        return request.getExtras();
    }
}
