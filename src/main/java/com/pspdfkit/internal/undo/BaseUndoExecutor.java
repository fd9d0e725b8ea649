/*
 * Runs the undo and redo of one edit type and leaves the actual work to subclasses: redo and undo
 * first call the abstract perform method, then pass the executor and the edit to the optional
 * listener. If a perform method throws, the listener is not notified, because the exception leaves
 * before notifyListeners runs. The listener call goes through a callback observer, and any
 * exception the listener throws is logged instead of rethrown.
 */
package com.pspdfkit.internal.undo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.utilities.Preconditions;
import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.core.o_2;

import schedulers.SchedulerProvider;

import functions.CallbackFunctions;

import observers.CallbackObserver;

/**
 * Convenience {@link com.pspdfkit.internal.undo.UndoExecutor} base implementation.
 */
public abstract class BaseUndoExecutor<T extends Edit> implements UndoExecutor<T>  {
    private final String LOG_TAG = "PSPDF.BaseUndoExecutor";
    private final Class<T> editClass;

    /** Optional listener that gets notified if the state of an edit changes. */
    @Nullable private final UndoExecutorListener<? super T> listener;

    public BaseUndoExecutor(Class<T> editClass) {
        this(editClass, null);
    }

    /**
     * editClass must not be null, while a null listener just turns notifications off.
     */
    public BaseUndoExecutor(Class<T> editClass, @Nullable UndoExecutorListener<? super T> listener) {
        Preconditions.requireArgumentNotNull(editClass, "editClass");
        this.editClass = editClass;
        this.listener = listener;
    }

    @NonNull
    @Override
    public final Class<T> getEditClass() {
        return editClass;
    }

    @Override
    public final void redo(@NonNull final T edit) throws RedoEditFailedException {
        performRedo(edit);
        notifyListeners(edit);
    }

    public abstract void performRedo(@NonNull T edit) throws RedoEditFailedException;

    @Override
    public final void undo(@NonNull final T edit) throws UndoEditFailedException {
        performUndo(edit);
        notifyListeners(edit);
    }

    public abstract void performUndo(@NonNull T edit) throws UndoEditFailedException;

    private void notifyListeners(@NonNull final T edit) {
        // With no listener, no observable or observer is built.
        if (listener == null) { return; }

        final o_2<UndoExecutorListener<? super T>> listenerObservable =
                o_2.h(listener).j(SchedulerProvider.scheduler());

        listenerObservable.a(new CallbackObserver<>(
                (safeListener) -> {
                    // A listener failure is caught and logged here so it does not escape the
                    // callback.
                    try {
                        safeListener.onUndoRedo(this, edit);
                    } catch (Exception e) {
                        PdfLog.e(LOG_TAG, e, "UndoExecutorListener listener threw unexpected exception");
                    }
                },
                CallbackFunctions.ON_ERROR));
    }

    /**
     * The executor arrives as source, so one listener typed on a shared Edit supertype can serve
     * several executors.
     */
    public interface UndoExecutorListener<T extends Edit> {
        /** Invoked after an undo or redo operation was performed. */
        void onUndoRedo(@NonNull final BaseUndoExecutor<? extends T> source, @NonNull final T edit);
    }
}
