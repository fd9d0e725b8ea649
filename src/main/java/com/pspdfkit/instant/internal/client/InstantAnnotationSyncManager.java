/*
 * Connects the native Instant server document layer to the Java document during annotation sync.
 * The constructor registers this object as the sync delegate, so the native callbacks below report
 * each sync cycle, transfer, failure and batch of incoming changes. syncAnnotationsAsync starts a
 * sync only when subscribed. Its progress comes from a PublishSubject that a native progress
 * observer feeds once a transfer begins. A finished or failed sync ends that subject and swaps in
 * a new one. Incoming server changes are applied under the rendering write lock and the annotation
 * provider's monitor, and then the native layer is told about the refresh.
 */
package com.pspdfkit.instant.internal.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.pspdfkit.instant.client.InstantProgress;
import com.pspdfkit.instant.exceptions.InstantSyncException;
import com.pspdfkit.instant.internal.core.NativeConverters;
import com.pspdfkit.instant.internal.document.InternalInstantPdfDocument;
import com.pspdfkit.instant.internal.jni.NativeInstantError;
import com.pspdfkit.instant.internal.jni.NativeProgressObserver;
import com.pspdfkit.instant.internal.jni.NativeProgressReporter;
import com.pspdfkit.instant.internal.jni.NativeServerChangeApplicator;
import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer;
import com.pspdfkit.instant.internal.jni.NativeSyncRequestHint;
import com.pspdfkit.instant.internal.jni.NativeSyncRequestType;
import com.pspdfkit.instant.internal.utilities.HelpersKt;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashSet;

public final class InstantAnnotationSyncManager implements AnnotationSyncDelegate {

    /**
     * The last value emitted before the subject completes: 100, marked as the final state.
     */
    private static final InstantProgress PROGRESS_FINAL_STATE = new InstantProgress(100, true);

    private final InternalInstantPdfDocument document;
    private final InstantDocumentDelegate   documentDelegate;
    private final String LOG_TAG = "PSPDF.InstAnnotSyncMgr";
    private final InternalInstantDocumentDescriptor instantDocumentDescriptor;
    /**
     * Not final, because resetSyncProgress replaces it after every finished or failed sync, so
     * each subject carries one sync's progress and one terminal event.
     */
    private @NonNull PublishSubject<InstantProgress> instantProgressPublishSubject = PublishSubject.create();
    /**
     * Set together with progressObserver in didBeginTransfer and cleared together with it in
     * resetSyncProgress.
     */
    private @Nullable NativeProgressReporter progressReporter;
    private @Nullable NativeProgressObserver progressObserver;

    public InstantAnnotationSyncManager(InternalInstantPdfDocument document) {
        this.document = document;
        this.instantDocumentDescriptor = document.getInstantDocumentDescriptor().getInternal();
        this.documentDelegate = instantDocumentDescriptor.getDocumentDelegate();
        this.documentDelegate.setAnnotationSyncDelegate(this);
    }

    @WorkerThread
    private void applySyncChanges(NativeServerChangeApplicator changeApplicator) {
        // startAnnotationSync locks the same provider, so starting a sync cannot interleave with
        // the local flush and the native apply.
        synchronized (document.getAnnotationProvider()) {
            // Pending local annotation edits are written to the backend before the applicator
            // runs, so the server changes are applied over the current local state.
            document.getAnnotationProvider().synchronizeToBackend();

            // A null set of invalidated pages means no page caches need refreshing.
            HashSet<Integer> invalidatedPages = changeApplicator.apply().getInvalidatedPages();
            if (invalidatedPages != null) {
                document.getAnnotationProvider().refreshCachedAnnotationsForPages(invalidatedPages);
            }
        }
    }

    @NonNull
    private static InstantSyncException getAnnotationSyncException(NativeInstantError error) {
        // Only the error code is translated to the public enum; the message and underlying error
        // pass through unchanged.
        return new InstantSyncException(NativeConverters.convertNativeErrorCodeToInstantErrorCode(error.getCode()), error.getMessage(), error.getUnderlyingError());
    }

    /* sync */

    private synchronized void resetSyncProgress() {
        // The observer is detached only when both halves are set, but a new subject is always
        // created.
        if (progressReporter != null && progressObserver != null) {
            progressReporter.removeObserver(progressObserver);
            progressReporter = null;
            progressObserver = null;
        }
        this.instantProgressPublishSubject = PublishSubject.create();
    }

    private void startAnnotationSync(final boolean pushLocalChanges, final boolean listenForIncomingChanges) {
        // Pushing takes precedence: (true, any) gives PUSH_CHANGES, (false, true) gives
        // LISTEN_FOR_UPDATES, and (false, false) gives FETCH_UPDATES.
        NativeSyncRequestHint syncType = listenForIncomingChanges ? NativeSyncRequestHint.LISTEN_FOR_UPDATES : NativeSyncRequestHint.FETCH_UPDATES;
        syncType = pushLocalChanges ? NativeSyncRequestHint.PUSH_CHANGES : syncType;
        synchronized (document.getAnnotationProvider()) {
            NativeInstantError error = instantDocumentDescriptor.getNativeServerDocumentLayer().startSyncingWithHint(syncType);

            // A failure to start syncing is reported like any other sync failure.
            if (error != null) {
                didFailSyncing(instantDocumentDescriptor.getNativeServerDocumentLayer(), error);
            }
        }
    }

    /* delegate */

    @Override
    public void didBeginReceivingData(@NonNull NativeServerDocumentLayer documentLayer) {
        documentDelegate.notifyDocumentStateChanged();
    }

    @Override
    public void didBeginSyncCycle(@NonNull NativeServerDocumentLayer documentLayer) {
        documentDelegate.notifySyncStarted();
    }

    @Override
    public synchronized void didBeginTransfer(NativeServerDocumentLayer documentLayer, final NativeSyncRequestType requestType, NativeProgressReporter parentProgressReporter, NativeProgressReporter childProgressReporter) {
        // While a reporter is tracked, a transfer is followed only if its parent is that reporter,
        // which moves tracking to the child reporter; unrelated transfers are ignored.
        if (this.progressReporter != null && this.progressReporter != parentProgressReporter) {
            return;
        }
        this.progressReporter = childProgressReporter;
        // The observer captures the subject current at this moment, so its progress goes to that
        // sync's subscribers.
        this.progressObserver =  new AnnotationSyncProgressObserver(instantProgressPublishSubject);
        this.progressReporter.addObserver(this.progressObserver);
        // Listen-only transfers do not raise a document state change.
        if (requestType != NativeSyncRequestType.LISTEN_FOR_CHANGES) {
            documentDelegate.notifyDocumentStateChanged();
        }
    }

    @Override
    public void didFailSyncing(@NonNull NativeServerDocumentLayer documentLayer, @NonNull NativeInstantError error) {
        final InstantSyncException instantSyncException = getAnnotationSyncException(error);
        // The error must reach the current subject before resetSyncProgress replaces it; resetting
        // first would error the fresh, unused subject instead.
        instantProgressPublishSubject.onError(instantSyncException);
        resetSyncProgress();

        // Notify listeners before performing a re-sync.
        documentDelegate.notifySyncError(instantSyncException);
        documentDelegate.notifyDocumentStateChanged();

        // Errors classified as blocking sync are only logged; any other error restarts a sync that
        // does not push, and it listens or fetches depending on whether the document is listening
        // to server changes.
        if (HelpersKt.shouldErrorPreventServerSync(instantSyncException.getErrorCode())) {
            PdfLog.e(LOG_TAG, "Failed sync. ID: %s; Message: %s", instantSyncException.getErrorCode().name(), instantSyncException.getMessage());
        } else {
            startAnnotationSync(false, document.isListeningToServerChanges());
        }
    }

    @Override
    public void didFinishSyncing(@NonNull NativeServerDocumentLayer documentLayer) {
        // Subscribers always see 100 percent before completion, even if no progress observer was
        // attached.
        instantProgressPublishSubject.onNext(PROGRESS_FINAL_STATE);
        instantProgressPublishSubject.onComplete();
        resetSyncProgress();
        documentDelegate.notifySyncFinished();
        documentDelegate.notifyDocumentStateChanged();
    }

    @NonNull
    public Flowable<InstantProgress> syncAnnotationsAsync(final boolean pushLocalChanges, final boolean listenForIncomingChanges) {
        // Deferring starts the sync only on subscription, and the subject is read before the start
        // call so an early terminal event still reaches the subscriber.
        return Flowable.defer(() -> {
            final PublishSubject<InstantProgress> subject = instantProgressPublishSubject;
            startAnnotationSync(pushLocalChanges, listenForIncomingChanges);

            // BUFFER keeps every progress value for a downstream that requests slowly.
            return subject.toFlowable(BackpressureStrategy.BUFFER);
        });
    }

    @Override
    public void wantsToApplyChanges(NativeServerDocumentLayer documentLayer, NativeServerChangeApplicator applicator) {
        // Holding the write lock keeps rendering out while annotations change underneath it.
        document.getRenderingLock().writeLock().lock();
        try {
            applySyncChanges(applicator);
        } finally {
            document.getRenderingLock().writeLock().unlock();
        }
        // After applying the changes we tell the core.
        instantDocumentDescriptor.getNativeServerDocumentLayer().didRefreshAfterApplyingChanges(applicator, document.isListeningToServerChanges());
    }

    /**
     * Forwards native progress into the subject. The terminal callbacks are empty because
     * didFinishSyncing and didFailSyncing end the subject.
     */
    public static class AnnotationSyncProgressObserver extends NativeProgressObserver {

        private final Observer<InstantProgress> progressObserver;

        public AnnotationSyncProgressObserver(PublishSubject<InstantProgress> progressObserverSubject) {
           this.progressObserver = progressObserverSubject;
        }

        @Override
        public void onProgress(@NonNull NativeProgressReporter reporter) {
            // The cast narrows the reporter's progress value to an int.
            int progress = (int) reporter.getCurrentProgress();
            boolean isFinalState = reporter.isInFinalState();
            progressObserver.onNext(new InstantProgress(progress, isFinalState));
        }

        @Override
        public void onError(@NonNull NativeProgressReporter reporter, @Nullable NativeInstantError error) {
        }

        @Override
        public void onSuccess(@NonNull NativeProgressReporter reporter) {
        }

        @Override
        public void onCancellation(@NonNull NativeProgressReporter reporter) {
        }
    }
}
