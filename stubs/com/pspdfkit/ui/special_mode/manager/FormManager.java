// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.special_mode.manager;

/** Registers listeners for form filling. */
public interface FormManager {

    /** Told when a form element's value changes. */
    interface OnFormElementUpdatedListener {
        void onFormElementUpdated(Object formElement);
    }

    /** Asked when a form element is clicked; returning true means the click was handled. */
    interface OnFormElementClickedListener {
        boolean onFormElementClicked(Object formElement);
    }

    /** Told when form editing mode starts, changes and ends. */
    interface OnFormElementEditingModeChangeListener {
        void onEnterFormElementEditingMode(Object controller);

        void onChangeFormElementEditingMode(Object controller);

        void onExitFormElementEditingMode(Object controller);
    }

    void addOnFormElementUpdatedListener(OnFormElementUpdatedListener listener);

    void addOnFormElementClickedListener(OnFormElementClickedListener listener);

    void addOnFormElementEditingModeChangeListener(OnFormElementEditingModeChangeListener listener);
}
