/*
 * Adapts one pair of objects to six callback interfaces, each casting owner and item to the types
 * of the call it forwards to. The methods feed an outline adapter to PdfOutlineView.n and create a
 * recyclable item through AnnotationViewsFactoryImpl.n. Others load an event batch for a context
 * from the uploader's store and send render counters to an AnnotationEvent. The rest pass a
 * rendered-page signal to FormEditor.d and forward a precision pick.
 */
package app.callbacks2;

import com.pspdfkit.annotations.measurements.MeasurementPrecision;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.utilities.LazyObjectHolder;
import com.pspdfkit.internal.utilities.recycler.Recycler;
import com.pspdfkit.internal.views.annotations.AnnotationViewsFactoryImpl;
import com.pspdfkit.internal.views.forms.FormElementView;
import com.pspdfkit.internal.views.page.AnnotationRenderingCoordinator;
import com.pspdfkit.internal.views.page.FormEditor;
import com.pspdfkit.ui.PdfOutlineView;
import com.pspdfkit.ui.inspector.annotation.DefaultAnnotationCreationInspectorController;
import com.pspdfkit.ui.inspector.views.PrecisionPickerInspectorView;

import counters.RenderCounters;
import guard.ExecutionGuard;
import mediacommon.ListenerRegistry;
import transport.EventContext;
import upload.Uploader;

public final class ViewBinder implements ListenerRegistry.Callback, ExecutionGuard.CriticalSection, Recycler.RecyclableItemCreator, AnnotationRenderingCoordinator.OnPageRenderedListener, LazyObjectHolder.Function, PrecisionPickerInspectorView.PrecisionPickerListener {

    public final Object owner;

    /**
     * Read as a DocumentOutlineProvider, PdfDocument, EventContext, RenderCounters,
     * FormElementView or InternalPdfDocument, depending on the method. Only the method matching
     * the constructed types runs without ClassCastException.
     */
    public final Object item;

    public ViewBinder(Object owner, Object item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void apply(Object obj) {
        PdfOutlineView.n((PdfOutlineView) this.owner, (PdfOutlineView.DocumentOutlineProvider) this.item, (PdfOutlineView.OutlinePagerAdapter) obj);
    }

    @Override
    public final Object create() {
        return AnnotationViewsFactoryImpl.n((AnnotationViewsFactoryImpl) this.owner, (PdfDocument) this.item);
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.owner;
        EventContext eventContext = (EventContext) this.item;
        // The loaded batch is returned as this critical section's result rather than being stored
        // here.
        return uploader.eventStore.loadBatch(eventContext);
    }

    @Override
    public final void invoke(Object obj) {
        // Only item is used; invoke does not read owner.
        RenderCounters renderCounters = (RenderCounters) this.item;
        AnnotationEvent annotationEvent = (AnnotationEvent) obj;
        annotationEvent.onCounters(renderCounters);
    }

    @Override
    public final void onPageRendered() {
        FormEditor.d((FormEditor) this.owner, (FormElementView) this.item);
    }

    @Override
    public final void onPrecisionPicked(MeasurementPrecision measurementPrecision) {
        DefaultAnnotationCreationInspectorController.c((DefaultAnnotationCreationInspectorController) this.owner, (InternalPdfDocument) this.item, measurementPrecision);
    }
}
