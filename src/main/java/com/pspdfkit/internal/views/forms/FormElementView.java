package com.pspdfkit.internal.views.forms;

import android.view.View;

import androidx.annotation.NonNull;

import com.pspdfkit.forms.FormElement;
import com.pspdfkit.ui.special_mode.manager.FormManager;

import io.reactivex.rxjava3.core.t_2;

/**
 * Base type definition needed for creation of a form element view.
 */
public interface FormElementView<T extends FormElement> extends FormManager.OnFormElementEditingModeChangeListener {

    /**
     * @return This form element view as a {@link View}.
     */
    @NonNull
    View asView();

    /**
     * @return Form element for that view.
     */
    @NonNull
    T getFormElement();

    /**
     * Sets the form element object associated with this view.
     * @param field form element field to set.
     */
    void setFormElement(@NonNull T field);

    /** Indicates that the view associated with this {@link FormElement} has been attached. */
    void onAttached();

    /** Indicates that the view associated with this {@link FormElement} has been detached. */
    void onDetached();

    /**
     * Called when the underlying corresponding form element is updated.
     */
    void onFormElementUpdated();

    /**
     * Changes the editing mode to "disabled" and applies all changes.
     * @return An async result that emits true if changes have been applied.
     */
    @NonNull
    t_2<Boolean> disableAndApplyChangesAsync();
}
