/*
 * Forwards either a precision pick to AnnotationEditingInspectorFactory.j or a ready document view
 * to PdfFragment.V0, using its two stored objects; invoke only casts its argument to
 * AnnotationEvent.
 */
package app.callbacks2;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.measurements.MeasurementPrecision;
import com.pspdfkit.internal.views.PdfFragmentViewCoordinator;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.inspector.AnnotationEditingInspectorFactory;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.inspector.views.PrecisionPickerInspectorView;

import mediacommon.ListenerRegistry;

import java.util.List;

public final class PrecisionAdapter implements ListenerRegistry.Callback, PrecisionPickerInspectorView.PrecisionPickerListener, PdfFragmentViewCoordinator.OnDocumentViewReadyRunnable {

    public final Object owner;

    /**
     * Read as an Annotation by onPrecisionPicked but as a List by run, so an instance fits only
     * the callback that matches what it was built with.
     */
    public final Object annotation;

    public PrecisionAdapter(Object owner, Object annotation) {
        this.owner = owner;
        this.annotation = annotation;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnnotationEvent) obj).getClass();
    }

    @Override
    public final void onPrecisionPicked(MeasurementPrecision measurementPrecision) {
        AnnotationEditingInspectorFactory.j((AnnotationEditingInspectorFactory) this.owner, (Annotation) this.annotation, measurementPrecision);
    }

    @Override
    public final void run(DocumentView documentView) {
        PdfFragment.V0((PdfFragment) this.owner, (List) this.annotation, documentView);
    }
}
