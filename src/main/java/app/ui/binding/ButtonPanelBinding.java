/*
 * Holds references to a button panel's views: a ConstraintLayout root, positive and negative
 * MaterialButtons, and a nested ProgressBinding. The constructor only stores the views it is
 * given, and getRoot returns the stored root.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonPanelBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton positiveButton;

    public final MaterialButton negativeButton;

    public final ProgressBinding buttonsPanel;

    public ButtonPanelBinding(
        ConstraintLayout rootView,
        MaterialButton positiveButton,
        MaterialButton negativeButton,
        ProgressBinding buttonsPanel) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.buttonsPanel = buttonsPanel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
