/*
 * Base dialog for editing one annotation. It keeps the annotation in a parcelable wrapper, saves
 * that wrapper with the instance state, and after recreation resolves it against the document and
 * passes the result to onAnnotationBound. The host sets it up through setFragment or restore,
 * which copy the configuration, preferences and document from a PdfFragment and register the
 * editor for annotation updates. onStart and onStop add and remove that registration again. Dialog
 * style and size depend on whether the device is a tablet, and dismissal tells the
 * OnDismissListener whether dismissAndDeleteAnnotation asked for removal.
 */
package com.pspdfkit.internal.annotations.editors;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry;
import com.pspdfkit.annotations.defaults.AnnotationPreferencesManager;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.annotations.ParceledAnnotation;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.undo.annotations.OnEditRecordedListener;
import com.pspdfkit.internal.utilities.DeviceUtils;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.core.k;

import java.util.List;

import q10.a_2;

import v10.q_2;

public abstract class AnnotationEditorFragment extends DialogFragment
        implements AnnotationProvider.OnAnnotationUpdatedListener {

    private static final String LOG_TAG = "PSPDF.AnnotEditorFrag";

    /**
     * Bundle key under which onSaveInstanceState writes boundAnnotation and onViewCreated reads it
     * back.
     */
    private static final String STATE_ANNOTATION = "annotation";

    public interface OnDismissListener {
        /**
         * Called from onDismiss on every dismissal; annotationRemoved is true only when
         * dismissAndDeleteAnnotation started the dismissal.
         */
        void onEditorFragmentDismissed(@NonNull AnnotationEditorFragment fragment, boolean annotationRemoved);
    }

    @Nullable private InternalPdfDocument document;
    /**
     * Null until bindAnnotation runs or saved state is read back; getAnnotation needs it to be
     * set.
     */
    @Nullable private ParceledAnnotation boundAnnotation;
    protected OnEditRecordedListener onEditRecordedListener;
    protected PdfFragment fragment;
    private PdfConfiguration configuration;
    private AnnotationPreferencesManager annotationPreferences;
    private AnnotationConfigurationRegistry annotationConfiguration;

    private OnDismissListener onDismissListener;
    /**
     * Only dismissAndDeleteAnnotation sets this flag, and onDismiss forwards it to the listener.
     */
    private boolean removeAnnotationOnDismiss = false;

    public AnnotationEditorFragment() {}

    /**
     * Does nothing when the wrapper already holds this annotation, so onAnnotationBound fires only
     * when a different annotation is bound.
     */
    public final void bindAnnotation(@NonNull Annotation annotation) {
        if (boundAnnotation == null || !boundAnnotation.holds(annotation)) {
            boundAnnotation = new ParceledAnnotation(annotation);
            onAnnotationBound(annotation);
        }
    }

    /**
     * Subclass hook, also reached asynchronously from internalRestore once a saved annotation has
     * been resolved.
     */
    public void onAnnotationBound(@NonNull Annotation annotation) {}

    /**
     * Will dismiss the fragment and tell the dismiss listener to remove its annotation.
     */
    public void dismissAndDeleteAnnotation() {
        removeAnnotationOnDismiss = true;
        dismiss();
    }

    /**
     * Returns a source that will contain this editor's annotation once it's ready.
     * If the editor is restoring its internal state the returned source might be
     * empty for some time.
     * @return A source of the restored annotation of this editor.
     */
    public final k<Annotation> getAnnotation(InternalPdfDocument document) {
        // Precondition: bindAnnotation or a state restore must have set boundAnnotation, otherwise
        // this dereferences null.
        return boundAnnotation.getAnnotation(document);
    }

    /**
     * Closes the keyboard if available.
     */
    public void hideKeyboard() {
        Context context = getContext();
        Dialog dialog = getDialog();
        // The focused view supplies the window token for the input method call; with no focused
        // view the call is skipped.
        if (context != null && dialog != null && dialog.getCurrentFocus() != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public AnnotationConfigurationRegistry getAnnotationConfiguration() {
        return annotationConfiguration;
    }

    public AnnotationPreferencesManager getAnnotationPreferences() {
        return annotationPreferences;
    }

    public PdfConfiguration getConfiguration() {
        return configuration;
    }

    public InternalPdfDocument getDocument() {
        return document;
    }

    @Override
    public void onAnnotationCreated(@NonNull Annotation annotation) {}

    @Override
    public void onAnnotationUpdated(@NonNull Annotation annotation) {}

    @Override
    public void onAnnotationRemoved(@NonNull Annotation annotation) {}

    @Override
    public void onAnnotationZOrderChanged(
            final int pageIndex, final @NonNull List<Annotation> oldOrder, final @NonNull List<Annotation> newOrder) {}

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // We will use either the full screen style for phones or the plain style for tablets.
        if (DeviceUtils.isTablet(getActivity())) {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PSPDFKit_Dialog_Light);
        } else {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PSPDFKit_Dialog_Light_Panel_FullScreen);
        }

        // setStyle has to run before super.onCreateDialog, because the style is applied when the
        // dialog is built.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Dismiss the dialog when the back key is pressed.
        dialog.setOnKeyListener(
                (di, i, keyEvent) -> {
                    // Returning true consumes the back key so it dismisses this editor; false
                    // leaves all other keys to the dialog.
                    if (i == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                        return true;
                    } else {
                        return false;
                    }
                });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the framework dismissal; the flag tells the listener whether to delete the
        // annotation.
        if (onDismissListener != null) {
            onDismissListener.onEditorFragmentDismissed(this, removeAnnotationOnDismiss);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // boundAnnotation may be null here, and onViewCreated then reads back null.
        outState.putParcelable(STATE_ANNOTATION, boundAnnotation);
    }

    @Override
    public void onStart() {
        super.onStart();

        // On tablets the editor dialog only covers a part of the screen.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null && DeviceUtils.isTablet(getActivity())) {

            // Figure out how large the screen is.
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Compute the dialog width and the height factor.
            int border;
            double height;
            // Portrait screens get a wide, shorter dialog and landscape screens a narrow, tall
            // one; for example, 1600x2560 gives 1360x1792, and 2560x1600 gives 1280x1360.
            if (metrics.heightPixels > metrics.widthPixels) {
                border = (int) (metrics.widthPixels * 0.85);
                height = 0.7;
            } else {
                border = (int) (metrics.widthPixels * 0.5);
                height = 0.85;
            }

            // Set the size.
            dialog.getWindow().setLayout(border, (int) (metrics.heightPixels * height));
        }

        // Registers again on each start because onStop removes the listener; fragment stays null
        // until setFragment or restore has run.
        if (fragment != null) {
            fragment.addOnAnnotationUpdatedListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (fragment != null) {
            fragment.removeOnAnnotationUpdatedListener(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            // internalRestore proceeds only if a document is already set; otherwise a later
            // restoreAnnotation call triggers the lookup.
            boundAnnotation = savedInstanceState.getParcelable(STATE_ANNOTATION);
            internalRestore();
        }
    }

    /**
     * Reattaches the editor to a PdfFragment after recreation, then resolves the saved annotation
     * using the document field that setFragment may just have replaced.
     */
    public void restore(
            @NonNull final PdfFragment anotherFragment, @NonNull final OnEditRecordedListener editListener) {
        setFragment(anotherFragment, editListener);
        restoreAnnotation(document);
    }

    /**
     * Error path for internalRestore, reached through CallbackDispatcher kind 0.
     */
    public static void logRestoreFailure(Throwable t) {
        PdfLog.w(LOG_TAG, t, "Could not restore annotation from instance state.");
    }

    public final void restoreAnnotation(@Nullable final InternalPdfDocument document) {
        this.document = document;
        internalRestore();
    }

    private void internalRestore() {
        // Needs both the saved wrapper and a document. Because onViewCreated and restoreAnnotation
        // both call this, whichever of them supplies the second value starts the lookup. The
        // resolved annotation goes to onAnnotationBound through DispatchingConsumer kind 0, and a
        // Throwable goes to logRestoreFailure.
        if (boundAnnotation != null && document != null) {
            new q_2<>(boundAnnotation.getAnnotation(document), k10.b_2.a())
                    .e(new DispatchingConsumer(0, this), new CallbackDispatcher(0), a_2.c);
        }
    }

    public void setConfiguration(@NonNull final PdfConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setDocument(@Nullable final InternalPdfDocument document) {
        this.document = document;
    }

    public void setFragment(
            @NonNull final PdfFragment pdfFragment, @NonNull final OnEditRecordedListener editListener) {
        this.fragment = pdfFragment;
        this.onEditRecordedListener = editListener;
        // These cached values are what the getters return.
        annotationConfiguration = pdfFragment.getAnnotationConfiguration();
        annotationPreferences = pdfFragment.getAnnotationPreferences();
        configuration = pdfFragment.getConfiguration();
        // An existing document is kept when the PdfFragment has none loaded.
        if (pdfFragment.getDocument() != null) {
            document = (InternalPdfDocument) pdfFragment.getDocument();
        }
        // Registers right away, even before onStart; onStop removes the registration.
        pdfFragment.addOnAnnotationUpdatedListener(this);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
