// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.document.download;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A running document download that reports its progress to listeners. */
public class DownloadJob {

    /** Told of the download's progress. */
    public interface ProgressListener {
        void onProgress(Object progress);
    }

    private final List<ProgressListener> listeners = new CopyOnWriteArrayList<>();
    private Object lastProgress;

    public void setProgressListener(ProgressListener listener) {
        listeners.clear();
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public Object getProgress() {
        return lastProgress;
    }

    /** Passes a progress report to the listeners. */
    public static void emitProgress(DownloadJob job, Object progress) {
        job.lastProgress = progress;
        for (ProgressListener listener : job.listeners) {
            listener.onProgress(progress);
        }
    }
}
