/*
 * Holds an owner and a second object used three ways. invoke sends the second object as a
 * bounds-changed event to an AnnotationEvent. onConfigurationPicked forwards it as an Annotation
 * to AnnotationEditingInspectorFactory.t. run forwards it as an InternalPdfDocument, with the
 * coordinated views, to PdfFragmentViewCoordinator.b.
 */
package app.callbacks2;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.views.PdfFragmentViewCoordinator;
import com.pspdfkit.internal.views.inspector.AnnotationEditingInspectorFactory;
import com.pspdfkit.ui.inspector.views.MeasurementValueConfigurationPickerListener;

import mediacommon.ListenerRegistry;
import mediamodel.AnnotationBoxBoundsChangedEvent;

public final class RunnableAdapter implements ListenerRegistry.Callback, PdfFragmentViewCoordinator.OnViewsCreatedRunnable, MeasurementValueConfigurationPickerListener {

    public final Object owner;

    /**
     * Its type must match the one method the instance serves; any other use throws
     * ClassCastException at the cast.
     */
    public final Object result;

    public RunnableAdapter(Object owner, Object result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void invoke(Object obj) {
        // Only result is read here, so owner may hold anything when the adapter serves as a
        // registry callback.
        AnnotationBoxBoundsChangedEvent annotationBoxBoundsChangedEvent = (AnnotationBoxBoundsChangedEvent) this.result;
        ((AnnotationEvent) obj).onBoundsChanged(annotationBoxBoundsChangedEvent);
        int width = annotationBoxBoundsChangedEvent.width;
    }

    @Override
    public final void onConfigurationPicked(MeasurementValueConfiguration measurementValueConfiguration) {
        AnnotationEditingInspectorFactory.t((AnnotationEditingInspectorFactory) this.owner, (Annotation) this.result, measurementValueConfiguration);
    }

    @Override
    public final void run(PdfFragmentViewCoordinator.CoordinatedViews coordinatedViews) {
        PdfFragmentViewCoordinator.b((PdfFragmentViewCoordinator) this.owner, (InternalPdfDocument) this.result, coordinatedViews);
    }
}
