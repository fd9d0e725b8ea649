package com.pspdfkit.instant.internal.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.instant.client.InstantProgress;
import com.pspdfkit.instant.exceptions.InstantDownloadException;
import com.pspdfkit.instant.exceptions.InstantErrorCode;
import com.pspdfkit.instant.internal.core.NativeConverters;
import com.pspdfkit.instant.internal.jni.NativeInstantError;
import com.pspdfkit.instant.internal.jni.NativeProgressObserver;
import com.pspdfkit.instant.internal.jni.NativeProgressReporter;
import com.pspdfkit.instant.internal.jni.NativeProgressReporterResult;
import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;

/**
 * Internal document downloader used by {@code InternalInstantDocumentDescriptor}.
 */
public final class InstantDocumentDownloader {

    /**
     * Progress value sent to clients when the download is finished.
     */
    public static final InstantProgress PROGRESS_FINAL_STATE = new InstantProgress(100, true);

    /** Current state of the downloader. */
    private State state = State.IDLE;

    /** Wrapped native document object. */
    private final NativeServerDocumentLayer nativeServerDocument;

    /**
     * Instantiates a new InstantDocumentDownloader.
     *
     * @param nativeServerDocument native object to use for downloading the document
     */
    public InstantDocumentDownloader(@NonNull NativeServerDocumentLayer nativeServerDocument) {
        this.nativeServerDocument = nativeServerDocument;
    }


    /**
     * Downloads the document of the wrapped native document asynchronously.
     *
     * @param jwt Client's authentication token for the current session.
     * @return Flowable that will emit download progress.
     */
    @NonNull
    public Flowable<InstantProgress> downloadDocumentAsync(@NonNull InstantJwt jwt) {
        // Check if the document has already been downloaded.
        if (state == State.FINISHED) {
            // A finished downloader never contacts the server again; each new subscriber gets the
            // single final progress value and completion.
            return Flowable.fromArray(PROGRESS_FINAL_STATE);
        }

        // LATEST keeps only the newest progress value when the subscriber falls behind, so a slow
        // consumer never holds up the native reporter.
        return Flowable.create(emitter -> startDownload(jwt, emitter), BackpressureStrategy.LATEST);
    }

    /**
     * Start the downloading process.
     *
     * @param jwt Client's authentication token for the current session.
     * @param emitter Emitter object used to send progress information and possible errors.
     */
    private void startDownload(@NonNull InstantJwt jwt, @NonNull FlowableEmitter<InstantProgress> emitter) {
        // Start download only if idle.
        synchronized (this) {
            // Only an idle downloader may start. A second subscriber arriving while a download
            // runs, or after it has finished but before this check sees FINISHED, gets this error
            // instead of a parallel download.
            if (state != State.IDLE) {
                emitter.onError(new InstantDownloadException("Download is already running."));
                return;
            }
            // The state is set inside the lock so two concurrent subscribers cannot both pass the
            // IDLE check.
            state = State.RUNNING;
        }

        // Start downloading, keeping a reference to the observer while the download runs.
        nativeProgressObserver = getProgressObserver(emitter);
        // The observer field keeps the callback object reachable for as long as the native
        // download may still call it; finish clears it.
        NativeProgressReporterResult result = nativeServerDocument.downloadDocument(jwt.getNativeJwt(), nativeProgressObserver);
        if (result.isError()) {
            nativeProgressReporter = null;
            NativeInstantError error = result.error();
            final InstantErrorCode errorCode = NativeConverters.convertNativeErrorCodeToInstantErrorCode(error.getCode());
            emitter.onError(new InstantDownloadException(errorCode, "Could not start document download: " + error.getMessage(), error.getUnderlyingError()));
            // Calling finish with false returns the state to IDLE, so a later subscription can
            // retry after a failed start.
            finish(false);
        } else {
            nativeProgressReporter = result.value();
        }
    }

    /**
     * Finish the downloading process.
     *
     * @param success {@code true} if successful, {@code false} otherwise.
     */
    private synchronized void finish(boolean success) {
        // Callbacks can arrive after an earlier finish, as when the start failed or a second
        // terminal event follows; the guard makes finish idempotent so FINISHED is never
        // overwritten by IDLE.
        if (state != State.RUNNING) {
            return;
        }

        // Reset the state.
        nativeProgressObserver = null;
        nativeProgressReporter = null;
        // Only success makes the state sticky; cancellation and errors allow another download
        // attempt.
        state = success ? State.FINISHED : State.IDLE;
    }

    /**
     * Converts error from NativeInstantError to the proper InstantDownloadException.
     *
     * @param nativeError Native error.
     * @return Java exception.
     */
    @NonNull
    private InstantDownloadException getDownloadException(@NonNull NativeInstantError nativeError) {
        return new InstantDownloadException(
            NativeConverters.convertNativeErrorCodeToInstantErrorCode(nativeError.getCode()),
            nativeError.getMessage(),
            nativeError.getUnderlyingError());
    }

    /**
     * Returns the native progress observer used by this class.
     *
     * @param emitter Emitter used to report the progress and errors.
     * @return progress observer instance.
     */
    @NonNull
    private NativeProgressObserver getProgressObserver(@NonNull FlowableEmitter<InstantProgress> emitter) {
        return new NativeProgressObserver() {
            @Override
            public void onSuccess(@NonNull NativeProgressReporter progressReporter) {
                // The state changes before anything is emitted, so a subscriber reacting to
                // completion already sees FINISHED and gets the cached final state.
                finish(true);
                // A cancelled emitter must not receive further events; the state is still reset
                // above so the downloader does not stay RUNNING.
                if (!emitter.isCancelled()) {
                    emitter.onNext(PROGRESS_FINAL_STATE);
                    emitter.onComplete();
                }
            }

            @Override
            public void onCancellation(@NonNull NativeProgressReporter progressReporter) {
                finish(false);
                if (!emitter.isCancelled()) {
                    emitter.onError(new InstantDownloadException(InstantErrorCode.USER_CANCELLED,"Download canceled", null));
                }
            }

            @Override
            public void onError(@NonNull NativeProgressReporter progressReporter, @NonNull NativeInstantError error) {
                finish(false);
                if (!emitter.isCancelled()) {
                    emitter.onError(getDownloadException(error));
                }
            }

            @Override
            public void onProgress(@NonNull NativeProgressReporter progressReporter) {
                // A cancelled subscription stops the native transfer at its next progress report;
                // the reporter then calls back, and the terminal callbacks reset the state.
                if (emitter.isCancelled()) {
                    progressReporter.cancel();
                } else {
                    // The native progress is narrowed to int by truncation, so a value of 99.9 is
                    // reported as 99.
                    emitter.onNext(new InstantProgress((int) progressReporter.getCurrentProgress(), progressReporter.isInFinalState()));
                }
            }
        };
    }

    @Nullable
    private NativeProgressReporter nativeProgressReporter;
    @Nullable
    private NativeProgressObserver nativeProgressObserver;

    /**
     * Current state of the document downloader.
     */
    public enum State {
        IDLE, RUNNING, FINISHED
    }
}
