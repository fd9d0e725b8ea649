/*
 * Captures a document view's special-mode state as a Parcelable: the active annotation tool and
 * variant, the selected annotations, the selected form element, the text selection and the content
 * editing state. Annotations and the form element are kept as ParceledAnnotation wrappers, with
 * the form element stored as its widget annotation. They become live objects again only when a
 * document is passed to the getters. writeToParcel and the Parcel constructor must write and read
 * the six values in the same order.
 */
package com.pspdfkit.internal.views.document;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.annotations.ParceledAnnotation;
import com.pspdfkit.internal.contentediting.ContentEditingState;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import io.reactivex.rxjava3.core.k;
import io.reactivex.rxjava3.core.n_2;
import io.reactivex.rxjava3.core.o_2;
import io.reactivex.rxjava3.core.t_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import o10.e_2;

import x10.b0_2;

/**
 * Holds the special mode state of the document.
 */
public class SpecialModeState implements Parcelable {

    /**
     * The Parcelable machinery uses this to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<SpecialModeState> CREATOR =
            new Parcelable.Creator<SpecialModeState>() {
                @Override
                public SpecialModeState createFromParcel(Parcel in) {
                    return new SpecialModeState(in);
                }

                @Override
                public SpecialModeState[] newArray(int size) {
                    return new SpecialModeState[size];
                }
            };

    @Nullable
    private final AnnotationTool activeAnnotationTool;

    @Nullable
    private final AnnotationToolVariant activeAnnotationToolVariant;

    /**
     * Filled in both constructors, and may be empty. hasAnnotationSelection reports whether it
     * holds anything.
     */
    @NonNull
    private final List<ParceledAnnotation> selectedAnnotations;

    /**
     * Only the widget annotation of the selected form element is kept, and getSelectedFormElement
     * resolves it back to a form element.
     */
    @Nullable
    private final ParceledAnnotation selectedFormElementWidgetAnnotation;

    @Nullable
    private final TextSelection textSelection;

    @Nullable
    private final ContentEditingState contentEditingState;

    /**
     * Construct a {@link SpecialModeState} holder.
     *
     * @param selectedAnnotations Non-null list of selected annotations, can be empty.
     * @param selectedFormElement The selected form element, or null if none is selected.
     * @param textSelection       The text selection, or null if none is selected.
     */
    public SpecialModeState(
            @Nullable AnnotationTool activeAnnotationTool,
            @Nullable AnnotationToolVariant activeAnnotationToolVariant,
            @NonNull List<Annotation> selectedAnnotations,
            @Nullable FormElement selectedFormElement,
            @Nullable TextSelection textSelection,
            @Nullable ContentEditingState contentEditingState) {
        this.activeAnnotationTool = activeAnnotationTool;
        this.activeAnnotationToolVariant = activeAnnotationToolVariant;
        // The form element is reduced to its widget annotation so that it can be parceled like the
        // other selections.
        this.selectedFormElementWidgetAnnotation = selectedFormElement != null
                ? new ParceledAnnotation(selectedFormElement.getAnnotation())
                : null;
        this.textSelection = textSelection;
        // The list is sized to the input, and each selected annotation is wrapped in its own
        // ParceledAnnotation.
        this.selectedAnnotations = new ArrayList<>(selectedAnnotations.size());
        for (Annotation annotation : selectedAnnotations) {
            this.selectedAnnotations.add(new ParceledAnnotation(annotation));
        }
        this.contentEditingState = contentEditingState;
    }

    /**
     * Widget annotations are cast to WidgetAnnotation so that their form element can be fetched
     * with getFormElementAsync. Any other type maps to v10.f_2.b.
     */
    private static n_2 resolveFormElement(Annotation annotation) {
        return annotation.getType() == AnnotationType.WIDGET
                ? ((WidgetAnnotation) annotation).getFormElementAsync()
                : v10.f_2.b;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public AnnotationTool getActiveAnnotationTool() {
        return this.activeAnnotationTool;
    }

    @Nullable
    public AnnotationToolVariant getActiveAnnotationToolVariant() {
        return this.activeAnnotationToolVariant;
    }

    /**
     * Returns the currently active content editing state.
     */
    @Nullable
    public ContentEditingState getContentEditingState() {
        return this.contentEditingState;
    }

    /**
     * An empty selection returns at once with an empty list, without using the document. Otherwise
     * each wrapped annotation is emitted on the background scheduler from Modules.getThreading.
     * Each one is mapped to its annotation in the given document, or to v10.f_2.b when the
     * document is null, and the result goes through x10.o_2 and r().
     */
    @NonNull
    public t_2<List<Annotation>> getSelectedAnnotations(@Nullable InternalPdfDocument document) {
        if (this.selectedAnnotations.isEmpty()) {
            return t_2.j(Collections.<Annotation>emptyList());
        }

        b0_2 source = o_2
                .g(this.selectedAnnotations)
                .o(Modules.getThreading().getBackgroundScheduler());
        e_2<ParceledAnnotation, n_2> mapper = annotation -> document == null
                ? v10.f_2.b
                : annotation.getAnnotation(document);
        return new x10.o_2<>(source, mapper).r();
    }

    @NonNull
    public k<FormElement> getSelectedFormElement(@Nullable InternalPdfDocument document) {
        // Returns v10.f_2.b, cast to the form element type, when nothing is selected or no
        // document is given. Otherwise the widget annotation is looked up in the document and
        // passed through resolveFormElement.
        if (this.selectedFormElementWidgetAnnotation == null || document == null) {
            return (k<FormElement>) (k) v10.f_2.b;
        }

        return new v10.k<>(
                this.selectedFormElementWidgetAnnotation.getAnnotation(document), SpecialModeState::resolveFormElement);
    }

    @Nullable
    public TextSelection getTextSelection() {
        return this.textSelection;
    }

    public boolean hasAnnotationSelection() {
        return !this.selectedAnnotations.isEmpty();
    }

    public boolean hasFormsSelection() {
        return this.selectedFormElementWidgetAnnotation != null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here must match the Parcel constructor. The tool is written by its
        // enum name, or as a null string when there is no tool, so the reader can restore it with
        // valueOf.
        dest.writeString(this.activeAnnotationTool == null ? null : this.activeAnnotationTool.name());
        dest.writeParcelable(this.activeAnnotationToolVariant, 0);
        dest.writeTypedList(this.selectedAnnotations);
        dest.writeParcelable(this.selectedFormElementWidgetAnnotation, flags);
        dest.writeParcelable(this.textSelection, flags);
        dest.writeParcelable(this.contentEditingState, flags);
    }

    public SpecialModeState(Parcel in) {
        String tool = in.readString();
        // A null string means no tool was active. A name that matches no AnnotationTool constant
        // would make valueOf throw IllegalArgumentException.
        this.activeAnnotationTool = tool == null ? null : AnnotationTool.valueOf(tool);
        this.activeAnnotationToolVariant =
                in.readParcelable(AnnotationToolVariant.class.getClassLoader());
        // Reads the list written by writeTypedList and recreates each element through
        // ParceledAnnotation.CREATOR.
        this.selectedAnnotations = in.createTypedArrayList(ParceledAnnotation.CREATOR);
        this.selectedFormElementWidgetAnnotation =
                in.readParcelable(ParceledAnnotation.class.getClassLoader());
        this.textSelection = in.readParcelable(TextSelection.class.getClassLoader());
        this.contentEditingState = in.readParcelable(ContentEditingState.class.getClassLoader());
    }
}
