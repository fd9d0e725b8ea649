/*
 * Holds three untyped objects and forwards them, cast per callback, to a static handler: c passes
 * them with an emitter to TextSearch.b, onBorderStylePicked passes them with the picker view and
 * preset to AnnotationCreationInspectorFactory.n, and invoke only casts its argument to
 * AnnotationEvent. Because c and onBorderStylePicked cast the same fields to different types, an
 * instance works only through the callback whose types it was built with.
 */
package app.callbacks2;

import com.pspdfkit.document.search.SearchOptions;
import com.pspdfkit.document.search.TextSearch;
import com.pspdfkit.internal.views.inspector.AnnotationCreationInspectorFactory;
import com.pspdfkit.ui.inspector.views.BorderStylePickerInspectorView;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import mediacommon.ListenerRegistry;
import reactive.CreateSource;

public final class BorderStyleAdapter implements ListenerRegistry.Callback, io.reactivex.rxjava3.core.i_2, BorderStylePickerInspectorView.BorderStylePickerListener {

    /**
     * In c this is cast to TextSearch and in onBorderStylePicked to
     * AnnotationCreationInspectorFactory; an object of any other type makes the cast throw
     * ClassCastException.
     */
    public final Object factory;

    public final Object tool;

    public final Object variant;

    public BorderStyleAdapter(Object factory, Object tool, Object variant) {
        this.factory = factory;
        this.tool = tool;
        this.variant = variant;
    }

    @Override
    public final void c(CreateSource.Emitter callback) {
        TextSearch.b((TextSearch) this.factory, (SearchOptions) this.tool, (String) this.variant, callback);
    }

    @Override
    public final void invoke(Object obj) {
        ((AnnotationEvent) obj).getClass();
    }

    @Override
    public final void onBorderStylePicked(BorderStylePickerInspectorView borderStylePickerInspectorView, BorderStylePreset borderStylePreset) {
        AnnotationCreationInspectorFactory.n((AnnotationCreationInspectorFactory) this.factory, (AnnotationTool) this.tool, (AnnotationToolVariant) this.variant, borderStylePickerInspectorView, borderStylePreset);
    }
}
