/*
 * Bundles two objects and hands them to a different handler depending on which listener interface
 * calls it: a registry callback, a measurement configuration pick, a document interaction or a
 * popup toolbar click. Each method casts owner and textBlock to the types its target needs. The
 * pair given at construction therefore decides which entry point can run without a
 * ClassCastException.
 */
package app.callbacks2;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration;
import com.pspdfkit.internal.contentediting.models.TextBlock;
import com.pspdfkit.internal.views.PdfFragmentViewCoordinator;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.inspector.AnnotationEditingInspectorFactory;
import com.pspdfkit.internal.views.page.handler.ContentEditingModeHandler;
import com.pspdfkit.ui.PopupToolbar;
import com.pspdfkit.ui.inspector.views.MeasurementValueConfigurationPickerListener;
import com.pspdfkit.ui.toolbar.popup.PopupToolbarMenuItem;

import interaction.DocumentCallback;
import loading.LoadPayload;
import mediacommon.ListenerRegistry;

public final class ItemClickAdapter implements ListenerRegistry.Callback, DocumentCallback, DocumentView.OnDocumentInteractionListener, MeasurementValueConfigurationPickerListener, PopupToolbar.OnPopupToolbarItemClickedListener {

    public final Object owner;

    /**
     * Despite its name, invoke reads this as a LoadPayload, onConfigurationPicked as an Annotation
     * and onDocumentInteraction as a DocumentView.
     */
    public final Object textBlock;

    public ItemClickAdapter(Object owner, Object textBlock) {
        this.owner = owner;
        this.textBlock = textBlock;
    }

    @Override
    public final void invoke(Object obj) {
        AnnotationEvent.EventListener listener = (AnnotationEvent.EventListener) this.owner;
        LoadPayload payload = (LoadPayload) this.textBlock;
        ((AnnotationEvent) obj).onPayload(listener, payload);
    }

    @Override
    public final void onConfigurationPicked(MeasurementValueConfiguration measurementValueConfiguration) {
        AnnotationEditingInspectorFactory.n((AnnotationEditingInspectorFactory) this.owner, (Annotation) this.textBlock, measurementValueConfiguration);
    }

    @Override
    public final void onDocumentInteraction() {
        PdfFragmentViewCoordinator.d((PdfFragmentViewCoordinator) this.owner, (DocumentView) this.textBlock);
    }

    @Override
    public final boolean onItemClicked(PopupToolbarMenuItem popupToolbarMenuItem) {
        // Returns the handler's boolean unchanged, so the popup toolbar sees whatever
        // ContentEditingModeHandler.e reports for the click.
        return ContentEditingModeHandler.e((ContentEditingModeHandler) this.owner, (TextBlock) this.textBlock, popupToolbarMenuItem);
    }
}
