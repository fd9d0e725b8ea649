/*
 * Dispatches to one of five actions built from two stored objects, depending on which interface
 * calls it. then records the outcome of a config fetch task in stored metadata and passes the task
 * through. execute marks a batch of events processed on the uploader. invoke either only casts or
 * delivers a playback event, and onNameChanged and run forward to static handlers.
 */
package app.callbacks2;

import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration;
import com.pspdfkit.internal.views.PdfFragmentViewCoordinator;
import com.pspdfkit.listeners.OnDocumentLongPressListener;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.inspector.annotation.DefaultAnnotationCreationInspectorController;
import com.pspdfkit.ui.inspector.views.ScaleNameInspectorView;

import configfetch.FetchStatusException;
import guard.ExecutionGuard;
import mediacommon.ListenerRegistry;
import mediamodel.PlaybackEvent;
import tasks.TaskContinuation;
import tasks.TaskResult;
import upload.Uploader;

import java.util.Date;

public final class RemoteConfigCallback implements ListenerRegistry.Callback, ExecutionGuard.CriticalSection, TaskContinuation, PdfFragmentViewCoordinator.OnViewsCreatedRunnable, ScaleNameInspectorView.NameChangeListener {

    /**
     * Only invoke reads this: 0 means cast only, and any other value delivers the PlaybackEvent
     * held in argument.
     */
    public final int kind;

    public final Object owner;

    public final Object argument;

    public RemoteConfigCallback(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object then(TaskResult task) {
        com.google.firebase.remoteconfig.internal.a_2 fetchHandler = (com.google.firebase.remoteconfig.internal.a_2) this.owner;
        Date date = (Date) this.argument;
        int[] codes = com.google.firebase.remoteconfig.internal.a_2.j;
        fetchHandler.getClass();
        // A successful task stores status -1 together with the fetch time, taken from argument as
        // epoch milliseconds.
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.g;
            // Each edit is made while holding the monitor of metadata.b, so writes made under that
            // same monitor run one at a time.
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                // A FetchStatusException stores status 2 and any other exception stores 1. A
                // failed task with no exception leaves the stored status untouched.
                if (exception instanceof FetchStatusException) {
                    com.google.firebase.remoteconfig.internal.b_2 metadata2 = fetchHandler.g;
                    synchronized (metadata2.b) {
                        metadata2.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.b_2 metadata3 = fetchHandler.g;
                    synchronized (metadata3.b) {
                        metadata3.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // The task is returned as is, so later continuations see the same result.
        return task;
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.owner;
        Iterable iterable = (Iterable) this.argument;
        // Marks every event in the iterable processed in one call to the event store.
        uploader.eventStore.markProcessed(iterable);
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                AnnotationEvent annotationEvent = (AnnotationEvent) obj;
                annotationEvent.getClass();
                return;
            default:
                // Here argument must hold a PlaybackEvent, whereas then and execute read it as a
                // Date and an Iterable.
                PlaybackEvent playbackEvent = (PlaybackEvent) this.argument;
                AnnotationEvent annotationEvent2 = (AnnotationEvent) obj;
                annotationEvent2.onPlaybackEvent(playbackEvent);
                return;
        }
    }

    @Override
    public final void onNameChanged(String str) {
        DefaultAnnotationCreationInspectorController.g((DefaultAnnotationCreationInspectorController) this.owner, (MeasurementValueConfiguration) this.argument, str);
    }

    @Override
    public final void run(PdfFragmentViewCoordinator.CoordinatedViews coordinatedViews) {
        PdfFragment.s0((PdfFragment) this.owner, (OnDocumentLongPressListener) this.argument, coordinatedViews);
    }
}
