/*
 * Forwards a color pick to AnnotationCreationInspectorFactory.i or a slider value to
 * AnnotationEditingInspectorFactory.d, passing its three stored objects plus the view and the int;
 * invoke only casts its argument.
 */
package app.callbacks2;

import com.pspdfkit.internal.views.inspector.AnnotationCreationInspectorFactory;
import com.pspdfkit.internal.views.inspector.AnnotationEditingInspectorFactory;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;
import com.pspdfkit.ui.inspector.views.SliderPickerInspectorView;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import editing.AnnotationEditingState;
import mediacommon.ListenerRegistry;

import java.util.List;

public final class SliderColorAdapter implements ListenerRegistry.Callback, ColorPickerInspectorView.ColorPickerListener, SliderPickerInspectorView.SliderPickerListener {

    /**
     * onColorPicked reads this as an AnnotationCreationInspectorFactory and onValuePicked as an
     * AnnotationEditingInspectorFactory. The other two fields likewise switch between a tool and
     * variant and a List and AnnotationEditingState.
     */
    public final Object factory;

    public final Object tool;

    public final Object variant;

    public SliderColorAdapter(Object factory, Object tool, Object variant) {
        this.factory = factory;
        this.tool = tool;
        this.variant = variant;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnnotationEvent) obj).getClass();
    }

    @Override
    public final void onColorPicked(PropertyInspectorView propertyInspectorView, int i) {
        AnnotationCreationInspectorFactory.i((AnnotationCreationInspectorFactory) this.factory, (AnnotationTool) this.tool, (AnnotationToolVariant) this.variant, propertyInspectorView, i);
    }

    @Override
    public final void onValuePicked(SliderPickerInspectorView sliderPickerInspectorView, int i) {
        // An instance built for color picks throws ClassCastException here, and one built for
        // slider values throws it in onColorPicked, because the field types differ.
        AnnotationEditingInspectorFactory.d((AnnotationEditingInspectorFactory) this.factory, (List) this.tool, (AnnotationEditingState) this.variant, sliderPickerInspectorView, i);
    }
}
