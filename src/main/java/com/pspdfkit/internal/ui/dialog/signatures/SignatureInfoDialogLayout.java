/*
 * Builds the content of a dialog that reports a digital signature's validation result. The
 * constructor themes the context, inflates the layout and inserts a colored title view at the top
 * of the content area. Callers then set the status and summary and call showContent, or call
 * showValidationError if validation failed, to swap the progress indicator for the content with a
 * fade. The positive button reports dismissal through the OnDismissListener, and the delete button
 * appears only when a handler is supplied.
 */
package com.pspdfkit.internal.ui.dialog.signatures;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pspdfkit.R;
import com.pspdfkit.internal.ui.dialog.utils.ModalDialogStyle;
import com.pspdfkit.internal.utilities.ThemeUtils;
import com.pspdfkit.signatures.ValidationStatus;

import theming.ThemeContextWrapper;

import resources.ResourceColors;

public class SignatureInfoDialogLayout extends FrameLayout {
    /**
     * Theme attribute looked up first when theming the context in the constructor, with
     * DEF_STYLE_RES as the fallback style.
     */
    public static final int DEF_STYLE_ATTR = R.attr.pspdf__sharingDialogStyle;
    public static final int DEF_STYLE_RES = R.style.PSPDFKit_SharingDialog;
    private final View root;
    private final ViewGroup signatureContent;
    private final View signatureThrobber;
    private final TextView signatureSummary;
    private final SignatureInfoDialogTitleView signatureStatus;

    public interface OnDismissListener {
        void onDismiss(SignatureInfoDialogLayout signatureInfoDialogLayout);
    }

    public SignatureInfoDialogLayout(@NonNull Context context, @NonNull final OnDismissListener listener) {
        // Views inflated below take their styling from this wrapped context.
        super(new ThemeContextWrapper(context, ThemeUtils.getThemeResourceId(context, DEF_STYLE_ATTR, DEF_STYLE_RES)));
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.pspdf__signature_info_dialog, (ViewGroup) this, true);
        this.root = inflate;
        this.signatureContent = (ViewGroup) inflate.findViewById(R.id.pspdf__signature_info_content);
        this.signatureThrobber = this.root.findViewById(R.id.pspdf__signature_info_throbber);
        this.signatureSummary = (TextView) this.root.findViewById(R.id.pspdf__signature_info_summary);
        this.signatureStatus = new SignatureInfoDialogTitleView(context, new ModalDialogStyle(context));
        // Index 0 places the title view above every view the layout already holds in the content
        // group.
        this.signatureContent.addView(this.signatureStatus, 0);
        this.root.findViewById(R.id.pspdf__positive_button).setOnClickListener(view -> onPositiveButtonClicked(listener, view));
    }

    private void onPositiveButtonClicked(OnDismissListener listener, View view) {
        listener.onDismiss(this);
    }

    private void hideThrobberAfterContent() {
        this.signatureThrobber.setVisibility(4);
    }

    private void hideThrobberAfterError() {
        this.signatureThrobber.setVisibility(4);
    }

    public void setOnDeleteSignatureHandler(Runnable onDeleteSignatureHandler) {
        View deleteSignatureButton = this.root.findViewById(R.id.pspdf__remove_signature_button);
        // A null handler hides the button, so the delete action is offered only when the caller
        // supplies a handler for it.
        if (onDeleteSignatureHandler != null) {
            deleteSignatureButton.setOnClickListener(view -> deleteSignature(onDeleteSignatureHandler, view));
            deleteSignatureButton.setVisibility(0);
            return;
        }
        deleteSignatureButton.setVisibility(8);
    }

    /**
     * The title text is set for every status. VALID, WARNING and ERROR each get their own title
     * background and text color, and any other status leaves the colors as they were.
     */
    public void setStatus(ValidationStatus status) {
        this.signatureStatus.setTitle((int) R.string.pspdf__signature);
        switch (status) {
            case VALID:
                this.signatureStatus.setTitleColor(ResourceColors.ColorResolver.getColor(getContext(), R.color.pspdf__color_signature_green));
                this.signatureStatus.setTitleTextColor(-1);
                return;
            case WARNING:
                this.signatureStatus.setTitleColor(ResourceColors.ColorResolver.getColor(getContext(), R.color.pspdf__color_signature_yellow));
                this.signatureStatus.setTitleTextColor(-16777216);
                return;
            case ERROR:
                this.signatureStatus.setTitleColor(ResourceColors.ColorResolver.getColor(getContext(), R.color.pspdf__color_signature_red));
                this.signatureStatus.setTitleTextColor(-1);
                return;
            default:
                return;
        }
    }

    public void setSummary(CharSequence summary) {
        this.signatureSummary.setText(summary);
    }

    public void showContent() {
        // The throbber is fully hidden only in the end action, after its fade to 0 completes. The
        // content starts at alpha 0 so that it fades in while the throbber fades out.
        this.signatureThrobber.animate().alpha(0.0f).withEndAction(() -> hideThrobberAfterContent());
        this.signatureContent.setVisibility(0);
        this.signatureContent.setAlpha(0.0f);
        this.signatureContent.animate().alpha(1.0f);
    }

    public void showValidationError() {
        this.signatureThrobber.animate().alpha(0.0f).withEndAction(() -> hideThrobberAfterError());
        // Forces the error colors and replaces the title, overriding anything setStatus applied,
        // and also hides the summary view.
        this.signatureStatus.setTitleColor(ResourceColors.ColorResolver.getColor(getContext(), R.color.pspdf__color_signature_red));
        this.signatureStatus.setTitleTextColor(-1);
        this.signatureStatus.setTitle(R.string.pspdf__digital_signature_error_validation_failed);
        this.signatureContent.setVisibility(0);
        this.signatureContent.setAlpha(0.0f);
        this.signatureSummary.setVisibility(8);
        this.signatureContent.animate().alpha(1.0f);
    }

    /**
     * Runs the handler first, then clicks the positive button in code so the dialog is dismissed
     * through the same listener path as a normal close.
     */
    private void deleteSignature(Runnable handler, View view) {
        handler.run();
        this.root.findViewById(R.id.pspdf__positive_button).callOnClick();
    }
}
