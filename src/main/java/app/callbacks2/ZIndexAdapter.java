/*
 * Forwards a z-index move on an annotation to AnnotationEditingInspectorFactory.g, passing the
 * stored factory and annotation with the inspector view and the move; invoke only casts its
 * argument.
 */
package app.callbacks2;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationZIndexMove;
import com.pspdfkit.internal.views.inspector.AnnotationEditingInspectorFactory;
import com.pspdfkit.ui.inspector.views.ZIndexInspectorView;

import mediacommon.ListenerRegistry;

public final class ZIndexAdapter implements ListenerRegistry.Callback, ZIndexInspectorView.ZIndexChangeListener {

    /**
     * Read only by invoke, where 0 and all other values take the same cast.
     */
    public final int kind;

    public final Object factory;

    public final Object annotation;

    public ZIndexAdapter(int kind, Object factory, Object annotation) {
        this.kind = kind;
        this.factory = factory;
        this.annotation = annotation;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((AnnotationEvent) obj).getClass();
                return;
            default:
                ((AnnotationEvent) obj).getClass();
                return;
        }
    }

    @Override
    public final void onMoveExecuted(ZIndexInspectorView zIndexInspectorView, AnnotationZIndexMove annotationZIndexMove) {
        // factory and annotation must be an AnnotationEditingInspectorFactory and an Annotation,
        // or the casts throw ClassCastException.
        AnnotationEditingInspectorFactory.g((AnnotationEditingInspectorFactory) this.factory, (Annotation) this.annotation, zIndexInspectorView, annotationZIndexMove);
    }
}
