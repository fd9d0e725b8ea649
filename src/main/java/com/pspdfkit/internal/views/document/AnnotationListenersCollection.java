/*
 * Collects listeners for annotation selection, deselection, creation mode, creation settings,
 * editing mode and annotation updates, and passes each event to the listeners registered for it.
 * Selection and mode events arrive through the notify methods. Each of these first runs the
 * UI-thread check in threading, then calls every listener in the matching collection. Annotation
 * updates come from the document's annotation provider. This object registers with that provider
 * only while it has a document and at least one update listener, and it forwards those callbacks
 * through threading.runOnTheMainThread. Provider forwarding needs setDocument to be called, and
 * setDocument moves the registration when the document changes.
 */
package com.pspdfkit.internal.views.document;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.specialMode.AnnotationEventDispatcher;
import com.pspdfkit.internal.utilities.ListenerCollection;
import com.pspdfkit.internal.utilities.Threading;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;

import java.util.ArrayList;
import java.util.List;

public class AnnotationListenersCollection implements AnnotationEventDispatcher, AnnotationProvider.OnAnnotationUpdatedListener {

    @NonNull
    private final ListenerCollection<AnnotationManager.OnAnnotationSelectedListener> annotationSelectedListeners = new ListenerCollection<>();

    @NonNull
    private final ListenerCollection<AnnotationManager.OnAnnotationDeselectedListener> annotationDeselectedListeners = new ListenerCollection<>();

    @NonNull
    private final ListenerCollection<AnnotationManager.OnAnnotationCreationModeChangeListener> annotationCreationModeChangeListeners = new ListenerCollection<>();

    @NonNull
    private final ListenerCollection<AnnotationManager.OnAnnotationCreationModeSettingsChangeListener> annotationCreationModeSettingsChangeListeners = new ListenerCollection<>();

    @NonNull
    private final ListenerCollection<AnnotationManager.OnAnnotationEditingModeChangeListener> annotationEditingModeChangeListeners = new ListenerCollection<>();

    /**
     * This collection is built with a callback to onAnnotationUpdatedListenersChanged, which keeps
     * this object's registration with the provider in step with whether any update listeners are
     * present.
     */
    @NonNull
    private final ListenerCollection<AnnotationProvider.OnAnnotationUpdatedListener> annotationUpdatedListeners = new ListenerCollection<>(listener -> onAnnotationUpdatedListenersChanged());

    /**
     * This is the document whose annotation provider this object registers with. It is null until
     * setDocument supplies one, and no provider registration happens while it is null.
     */
    @Nullable
    private PdfDocument document;

    /**
     * Used both for the thread check in the notify methods and for posting provider callbacks in
     * the onAnnotation methods.
     */
    @NonNull
    private final Threading threading;

    public AnnotationListenersCollection(@NonNull Threading threading) {
        this.threading = threading;
    }

    /**
     * Every notify method calls this before touching its listeners, and passes the message that
     * goes with the thread check.
     */
    private void ensureUiThread() {
        threading.ensureUiThread("Annotation listeners touched on non ui thread.");
    }

    /**
     * Registers this object with the provider when there is at least one update listener, and
     * unregisters it when there are none, so provider events arrive only while something will
     * consume them. Example: the first listener added to an empty collection makes it non-empty
     * and registers; removing the last one unregisters. With no document nothing happens, and
     * setDocument runs this again once a document is set.
     */
    private void onAnnotationUpdatedListenersChanged() {
        if (document == null) {
            return;
        }

        if (annotationUpdatedListeners.isEmpty()) {
            document.getAnnotationProvider().removeOnAnnotationUpdatedListener(this);
        } else {
            document.getAnnotationProvider().addOnAnnotationUpdatedListener(this);
        }
    }

    @Override
    public void addOnAnnotationCreationModeChangeListener(@NonNull AnnotationManager.OnAnnotationCreationModeChangeListener listener) {
        annotationCreationModeChangeListeners.add(listener);
    }

    @Override
    public void addOnAnnotationCreationModeSettingsChangeListener(@NonNull AnnotationManager.OnAnnotationCreationModeSettingsChangeListener listener) {
        annotationCreationModeSettingsChangeListeners.add(listener);
    }

    @Override
    public void addOnAnnotationDeselectedListener(@NonNull AnnotationManager.OnAnnotationDeselectedListener listener) {
        annotationDeselectedListeners.add(listener);
    }

    @Override
    public void addOnAnnotationEditingModeChangeListener(@NonNull AnnotationManager.OnAnnotationEditingModeChangeListener listener) {
        annotationEditingModeChangeListeners.add(listener);
    }

    @Override
    public void addOnAnnotationSelectedListener(@NonNull AnnotationManager.OnAnnotationSelectedListener listener) {
        annotationSelectedListeners.add(listener);
    }

    /**
     * Goes through annotationUpdatedListeners, the collection that carries the
     * provider-registration callback.
     */
    @Override
    public void addOnAnnotationUpdatedListener(@NonNull AnnotationProvider.OnAnnotationUpdatedListener listener) {
        annotationUpdatedListeners.add(listener);
    }

    /**
     * Clears up all the registered listeners.
     */
    public void clear() {
        // All six collections are emptied, including the update listeners that decide the provider
        // registration.
        annotationUpdatedListeners.clear();
        annotationCreationModeChangeListeners.clear();
        annotationCreationModeSettingsChangeListeners.clear();
        annotationEditingModeChangeListeners.clear();
        annotationSelectedListeners.clear();
        annotationDeselectedListeners.clear();
    }

    /**
     * Each of these getters returns a new ArrayList built from the collection's current contents.
     * Callers can change or keep the returned list without affecting the registered listeners.
     */
    @NonNull
    public List<AnnotationManager.OnAnnotationDeselectedListener> getAnnotationDeselectedListeners() {
        return new ArrayList<>(annotationDeselectedListeners.get());
    }

    @NonNull
    public List<AnnotationManager.OnAnnotationSelectedListener> getAnnotationSelectedListeners() {
        return new ArrayList<>(annotationSelectedListeners.get());
    }

    @NonNull
    public List<AnnotationProvider.OnAnnotationUpdatedListener> getAnnotationUpdatedListeners() {
        return new ArrayList<>(annotationUpdatedListeners.get());
    }

    /**
     * The three creation-mode notifications share one listener collection and differ only in the
     * callback they invoke: change, enter or exit.
     */
    @Override
    public void notifyAnnotationCreationModeChanged(@NonNull AnnotationCreationController controller) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationCreationModeChangeListener listener : annotationCreationModeChangeListeners) {
            listener.onChangeAnnotationCreationMode(controller);
        }
    }

    @Override
    public void notifyAnnotationCreationModeEntered(@NonNull AnnotationCreationController controller) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationCreationModeChangeListener listener : annotationCreationModeChangeListeners) {
            listener.onEnterAnnotationCreationMode(controller);
        }
    }

    @Override
    public void notifyAnnotationCreationModeExited(@NonNull AnnotationCreationController controller) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationCreationModeChangeListener listener : annotationCreationModeChangeListeners) {
            listener.onExitAnnotationCreationMode(controller);
        }
    }

    /**
     * Settings changes have their own collection, separate from the creation-mode change
     * listeners.
     */
    @Override
    public void notifyAnnotationCreationModeSettingsChanged(@NonNull AnnotationCreationController controller) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationCreationModeSettingsChangeListener listener : annotationCreationModeSettingsChangeListeners) {
            listener.onAnnotationCreationModeSettingsChange(controller);
        }
    }

    @Override
    public void notifyAnnotationDeselected(@NonNull Annotation annotation, boolean fromUser) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationDeselectedListener listener : annotationDeselectedListeners) {
            listener.onAnnotationDeselected(annotation, fromUser);
        }
    }

    /**
     * The editing-mode notifications follow the same pattern as creation mode: one collection,
     * with a change, enter or exit callback.
     */
    @Override
    public void notifyAnnotationEditingModeChanged(@NonNull AnnotationEditingController controller) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationEditingModeChangeListener listener : annotationEditingModeChangeListeners) {
            listener.onChangeAnnotationEditingMode(controller);
        }
    }

    @Override
    public void notifyAnnotationEditingModeEntered(@NonNull AnnotationEditingController controller) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationEditingModeChangeListener listener : annotationEditingModeChangeListeners) {
            listener.onEnterAnnotationEditingMode(controller);
        }
    }

    @Override
    public void notifyAnnotationEditingModeExited(@NonNull AnnotationEditingController controller) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationEditingModeChangeListener listener : annotationEditingModeChangeListeners) {
            listener.onExitAnnotationEditingMode(controller);
        }
    }

    @Override
    public void notifyAnnotationSelected(@NonNull Annotation annotation, boolean fromUser) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationSelectedListener listener : annotationSelectedListeners) {
            listener.onAnnotationSelected(annotation, fromUser);
        }
    }

    /**
     * Selection finished goes to the same listeners as selection, not to a separate collection,
     * together with the deselect flag.
     */
    @Override
    public void notifyAnnotationSelectionFinished(@NonNull List<Annotation> annotations, boolean deselectAnnotation) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationSelectedListener listener : annotationSelectedListeners) {
            listener.onAnnotationSelectionFinished(annotations, deselectAnnotation);
        }
    }

    /**
     * Asks each selection listener in turn whether the selection may proceed, and stops at the
     * first one that returns false, so later listeners are not asked. Example: with listeners
     * answering true, false, true, the third is never called and the result is false. With no
     * listeners the loop is skipped and the result is true.
     */
    @Override
    public boolean notifyPrepareAnnotationSelection(@NonNull AnnotationSelectionController controller, @NonNull Annotation annotation, boolean fromUser) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationSelectedListener listener : annotationSelectedListeners) {
            if (!listener.onPrepareAnnotationSelection(controller, annotation, fromUser)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Provider callbacks skip the UI-thread check. Instead, the whole loop over the update
     * listeners is handed to threading.runOnTheMainThread, and the lambda captures the annotation.
     */
    @Override
    public void onAnnotationCreated(@NonNull Annotation annotation) {
        threading.runOnTheMainThread(() -> {
            for (AnnotationProvider.OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                listener.onAnnotationCreated(annotation);
            }
        });
    }

    /**
     * Forwarded in the same way as onAnnotationCreated, with the removed annotation captured by
     * the lambda.
     */
    @Override
    public void onAnnotationRemoved(@NonNull Annotation annotation) {
        threading.runOnTheMainThread(() -> {
            for (AnnotationProvider.OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                listener.onAnnotationRemoved(annotation);
            }
        });
    }

    /**
     * Forwarded in the same way as onAnnotationCreated, with the updated annotation captured by
     * the lambda.
     */
    @Override
    public void onAnnotationUpdated(@NonNull Annotation annotation) {
        threading.runOnTheMainThread(() -> {
            for (AnnotationProvider.OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                listener.onAnnotationUpdated(annotation);
            }
        });
    }

    /**
     * The page index and both order lists are captured and passed unchanged to every update
     * listener.
     */
    @Override
    public void onAnnotationZOrderChanged(int pageIndex, @NonNull List<Annotation> oldOrder, @NonNull List<Annotation> newOrder) {
        threading.runOnTheMainThread(() -> {
            for (AnnotationProvider.OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                listener.onAnnotationZOrderChanged(pageIndex, oldOrder, newOrder);
            }
        });
    }

    @Override
    public void removeOnAnnotationCreationModeChangeListener(@NonNull AnnotationManager.OnAnnotationCreationModeChangeListener listener) {
        annotationCreationModeChangeListeners.remove(listener);
    }

    @Override
    public void removeOnAnnotationCreationModeSettingsChangeListener(@NonNull AnnotationManager.OnAnnotationCreationModeSettingsChangeListener listener) {
        annotationCreationModeSettingsChangeListeners.remove(listener);
    }

    @Override
    public void removeOnAnnotationDeselectedListener(@NonNull AnnotationManager.OnAnnotationDeselectedListener listener) {
        annotationDeselectedListeners.remove(listener);
    }

    @Override
    public void removeOnAnnotationEditingModeChangeListener(@NonNull AnnotationManager.OnAnnotationEditingModeChangeListener listener) {
        annotationEditingModeChangeListeners.remove(listener);
    }

    @Override
    public void removeOnAnnotationSelectedListener(@NonNull AnnotationManager.OnAnnotationSelectedListener listener) {
        annotationSelectedListeners.remove(listener);
    }

    /**
     * Goes through annotationUpdatedListeners, whose change callback re-checks the provider
     * registration.
     */
    @Override
    public void removeOnAnnotationUpdatedListener(@NonNull AnnotationProvider.OnAnnotationUpdatedListener listener) {
        annotationUpdatedListeners.remove(listener);
    }

    /**
     * Unregisters from the previous document's provider only when a different document or null
     * replaces it, then re-checks the registration for the new one. Example: switching from
     * document A to B removes this object from A's provider and, if update listeners exist, adds
     * it to B's. Passing null removes it from A, and the re-check returns early.
     */
    public void setDocument(@Nullable PdfDocument document) {
        if (this.document != null && this.document != document) {
            // Remove listener from previous document.
            this.document.getAnnotationProvider().removeOnAnnotationUpdatedListener(this);
        }
        // Must be assigned before the re-check, because onAnnotationUpdatedListenersChanged reads
        // this.document.
        this.document = document;
        onAnnotationUpdatedListenersChanged();
    }
}
