/*
 * Shows a password prompt for signing and a progress indicator in the same frame, switching
 * between them on request. A text watcher keeps the sign button enabled only while the field holds
 * non-blank text, and the sign and cancel buttons forward to one optional listener. Callers switch
 * to showSignatureThrobber while signing runs. They switch back to showPasswordDialog, which also
 * clears any error, when a password is needed again.
 */
package com.pspdfkit.internal.ui.dialog.signatures;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.google.android.material.textfield.TextInputEditText;
import com.pspdfkit.R;
import com.pspdfkit.internal.utilities.listeners.SimpleTextWatcher;

public class SigningProgressDialog extends FrameLayout {

    @AttrRes public static final int DEF_STYLE_ATTR = R.attr.pspdf__sharingDialogStyle;
    @StyleRes public static final int DEF_STYLE_RES = R.style.PSPDFKit_SharingDialog;

    public interface OnSignClickedListener {

        void onPasswordEntered(String password);

        void onPasswordCanceled();
    }

    @Nullable private OnSignClickedListener listener;
    private View textContainer;
    private TextInputEditText passwordEditText;
    private TextView signButton;
    private View signingThrobber;

    public SigningProgressDialog(Context context) {
        super(context);
        init(context);
    }

    public SigningProgressDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SigningProgressDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.pspdf__signature_list_dialog, this, true);

        textContainer = rootView.findViewById(R.id.pspdf__signature_text_container);
        passwordEditText = rootView.findViewById(R.id.pspdf__signature_password_edittext);
        // The watcher uses signButton, which is assigned below; this works because the callback
        // only runs on later text changes, not when it is registered.
        passwordEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank input such as three spaces counts as empty and disables the button, but a
                // typed value is passed on untrimmed when Sign is tapped.
                boolean emptyText = s.toString().trim().length() == 0;
                signButton.setEnabled(!emptyText);
            }
        });
        signingThrobber = rootView.findViewById(R.id.pspdf__signature_throbber);

        signButton = rootView.findViewById(R.id.pspdf__signature_sign_button);
        signButton.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onPasswordEntered(passwordEditText.getText().toString());
            }
        });

        View signCancelButton = rootView.findViewById(R.id.pspdf__signature_sign_cancel);
        signCancelButton.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onPasswordCanceled();
            }
        });
    }

    /**
     * @param listener a listener for sign clicked events.
     */
    public void setListener(@Nullable OnSignClickedListener listener) {
        this.listener = listener;
    }

    public void showError(String message) {
        passwordEditText.setError(message);
    }

    public void showPasswordDialog() {
        textContainer.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps each hidden view taking part in layout while the other
        // one shows.
        signingThrobber.setVisibility(View.INVISIBLE);
        passwordEditText.setError(null);
    }

    public void showPasswordError() {
        // Uses a fixed English message, whereas showError sets caller-supplied text on the same
        // field.
        passwordEditText.setError("Invalid password.");
    }

    public void showSignatureThrobber() {
        signingThrobber.setVisibility(View.VISIBLE);
        textContainer.setVisibility(View.INVISIBLE);
    }
}
