/*
 * Reads the theme's toolbar icon style once and turns the undo, redo and delete icons into
 * white-tinted drawables. NoteEditorToolbarManager builds one instance and puts these drawables on
 * its menu items.
 */
package com.pspdfkit.internal.annotations.note.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.pspdfkit.R;
import com.pspdfkit.internal.utilities.ViewUtils;

/**
 * A configuration for the {@link NoteEditorToolbarManager}.
 */
class NoteEditorToolbarStyleResolver {

    /**
     * All three drawables are resolved in the constructor; the getters return these stored
     * instances.
     */
    private final Drawable undoIconDrawable;
    private final Drawable redoIconDrawable;
    private final Drawable deleteIconDrawable;

    public NoteEditorToolbarStyleResolver(@NonNull Context context) {
        // No AttributeSet is passed, so values come only from the style named by the theme
        // attribute.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(null, R.styleable.pspdf__AnnotationEditingToolbarIcons, R.attr.pspdf__annotationEditingToolbarIconsStyle, 0);
        // Each icon uses the bundled drawable when the theme does not set that attribute.
        @DrawableRes int undoIcon = typedArray.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__undoIcon, R.drawable.pspdf__ic_undo);
        @DrawableRes int redoIcon = typedArray.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__redoIcon, R.drawable.pspdf__ic_redo);
        @DrawableRes int deleteIcon = typedArray.getResourceId(R.styleable.pspdf__AnnotationEditingToolbarIcons_pspdf__deleteIcon, R.drawable.pspdf__ic_delete);
        // Recycled only after all three resource IDs have been read, because reads after recycling
        // are not allowed.
        typedArray.recycle();

        // Pre-resolve drawables so they can be tinted.
        undoIconDrawable = ViewUtils.getDrawable(context, undoIcon, Color.WHITE);
        redoIconDrawable = ViewUtils.getDrawable(context, redoIcon, Color.WHITE);
        deleteIconDrawable = ViewUtils.getDrawable(context, deleteIcon, Color.WHITE);
    }

    @NonNull
    public Drawable getDeleteIcon() {
        return deleteIconDrawable;
    }

    @NonNull
    public Drawable getRedoIcon() {
        return redoIconDrawable;
    }

    @NonNull
    public Drawable getUndoIcon() {
        return undoIconDrawable;
    }
}
