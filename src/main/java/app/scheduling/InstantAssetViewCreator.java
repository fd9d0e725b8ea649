/*
 * Bundles two untyped values behind four callback interfaces, and each callback casts primary and
 * secondary to the types it needs. An instance therefore works only for the callback whose types
 * match its constructor arguments. Calling any other callback throws ClassCastException at call
 * time.
 */
package app.scheduling;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.instant.internal.views.annotations.InstantAnnotationViewsFactoryImpl;
import com.pspdfkit.internal.utilities.recycler.Recycler;
import com.pspdfkit.internal.views.inspector.AnnotationEditingInspectorFactory;
import com.pspdfkit.ui.inspector.views.TogglePickerInspectorView;

import java.util.List;

import app.callbacks2.AnnotationEvent;
import callbacks.EditorCallbacks;

import listeners.ListenerRegistry;

import media.FlagSet;
import media.Player;

import app.task.TaskRunner;

import transport.EventContext;

/** Shared callback; each method casts the two held values to the types it needs. */
public final class InstantAssetViewCreator implements TaskRunner.Task, Recycler.RecyclableItemCreator,
        ListenerRegistry.Listener, TogglePickerInspectorView.TogglePickerListener
{
    /**
     * Its type depends on the callback used: EditorCallbacks, InstantAnnotationViewsFactoryImpl,
     * FilterCategory or AnnotationEditingInspectorFactory.
     */
    public final Object primary;
    /**
     * Player, PdfDocument, EventContext or List, paired with primary in that same order.
     */
    public final Object secondary;
    
    public InstantAssetViewCreator(final Object primary, final Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
    
    @Override
    public final void bind(final Object o, final FlagSet flags) {
        // Wraps the flags with the editor's eventTimes into one Events object and hands it, with
        // the Player, to the AnnotationEvent passed in.
        final EditorCallbacks editorCallbacks = (EditorCallbacks)this.primary;
        ((AnnotationEvent)o).onEvents((Player)this.secondary, new AnnotationEvent.Events(flags, editorCallbacks.eventTimes));
    }
    
    @Override
    public final Object create() {
        return InstantAnnotationViewsFactoryImpl.o((InstantAnnotationViewsFactoryImpl)this.primary, (PdfDocument)this.secondary);
    }
    
    @Override
    public final Object execute() {
        // Asks the owner's event store whether this context has pending events and returns that
        // answer.
        return ((FilterCategory)this.primary).eventStore.hasPendingEventsFor((EventContext)this.secondary);
    }
    
    @Override
    public final void onSelectionChanged(final TogglePickerInspectorView togglePickerInspectorView, final boolean b) {
        AnnotationEditingInspectorFactory.e((AnnotationEditingInspectorFactory)this.primary, (List)this.secondary, togglePickerInspectorView, b);
    }
}
