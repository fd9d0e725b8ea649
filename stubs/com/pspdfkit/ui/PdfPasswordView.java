// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Asks for the password of a protected document. */
public class PdfPasswordView extends FrameLayout {
    public PdfPasswordView(Context context) {
        super(context);
    }

    public PdfPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told of the password entered. */
    public interface OnPasswordSubmitListener {
        void onPasswordSubmit(PdfPasswordView view, String password);
    }

    private OnPasswordSubmitListener onPasswordSubmitListener;
    private String password = "";

    public void setOnPasswordSubmitListener(OnPasswordSubmitListener listener) {
        this.onPasswordSubmitListener = listener;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    private void submit() {
        if (onPasswordSubmitListener != null) {
            onPasswordSubmitListener.onPasswordSubmit(this, password);
        }
    }

    /** The submit button: passes on the password. */
    public static void g(PdfPasswordView view, View button) {
        view.submit();
    }

    /** The keyboard's done action: passes on the password. */
    public static boolean h(PdfPasswordView view, TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
            view.password = String.valueOf(textView.getText());
            view.submit();
            return true;
        }
        return false;
    }

    /** The password field gained or lost focus: shows or hides the keyboard. */
    public static void f(PdfPasswordView view, View field, boolean hasFocus) {
        InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (keyboard == null) {
            return;
        }
        if (hasFocus) {
            keyboard.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        } else {
            keyboard.hideSoftInputFromWindow(field.getWindowToken(), 0);
        }
    }
}
