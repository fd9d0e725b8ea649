/*
 * Forwards a color pick to AnnotationEditingInspectorFactory.a, passing the stored owner, item
 * list and editing state along with the picking view and the color int; invoke only casts its
 * argument to AnnotationEvent.
 */
package app.callbacks2;

import com.pspdfkit.internal.views.inspector.AnnotationEditingInspectorFactory;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

import editing.AnnotationEditingState;
import mediacommon.ListenerRegistry;

import java.util.List;

public final class ColorPickAdapter implements ListenerRegistry.Callback, ColorPickerInspectorView.ColorPickerListener {

    public final Object owner;

    public final Object items;

    public final Object colorSource;

    public ColorPickAdapter(Object owner, Object items, Object colorSource) {
        this.owner = owner;
        this.items = items;
        this.colorSource = colorSource;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnnotationEvent) obj).getClass();
    }

    @Override
    public final void onColorPicked(PropertyInspectorView propertyInspectorView, int i) {
        // The three fields must hold an AnnotationEditingInspectorFactory, a List and an
        // AnnotationEditingState, in that order, or the casts throw ClassCastException.
        AnnotationEditingInspectorFactory.a((AnnotationEditingInspectorFactory) this.owner, (List) this.items, (AnnotationEditingState) this.colorSource, propertyInspectorView, i);
    }
}
