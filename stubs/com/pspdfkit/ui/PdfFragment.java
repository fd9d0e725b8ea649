// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.actions.UriAction;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.DocumentActionListener;
import com.pspdfkit.document.ImageDocument;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.PdfDocumentLoader;
import com.pspdfkit.internal.views.PdfFragmentViewCoordinator;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.listeners.OnDocumentLongPressListener;
import com.pspdfkit.listeners.OnPreparePopupToolbarListener;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;
import com.pspdfkit.ui.overlay.OverlayViewProvider;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;
import com.pspdfkit.ui.special_mode.manager.ContentEditingManager;
import com.pspdfkit.ui.special_mode.manager.FormManager;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Shows a PDF document. The stand-in opens the file and reads its pages but renders nothing: each
 * page is a blank sheet. Listeners hear of loading, page changes, page clicks and long presses.
 */
public class PdfFragment extends Fragment implements AnnotationManager {
    private static final String ARG_URI = "pspdfkit.document_uri";
    private static final String ARG_CONFIGURATION = "pspdfkit.configuration";

    private final List<DocumentListener> documentListeners = new CopyOnWriteArrayList<>();
    private final List<PdfDrawableProvider> drawableProviders = new CopyOnWriteArrayList<>();
    private final List<AnnotationProvider.OnAnnotationUpdatedListener> annotationUpdatedListeners = new ArrayList<>();
    private final PdfFragmentViewCoordinator viewCoordinator = new PdfFragmentViewCoordinator();
    private OnDocumentLongPressListener onDocumentLongPressListener;
    private PdfDocument document;
    private int pageIndex;
    private Disposable loading;

    public static PdfFragment newInstance(Uri documentUri, PdfConfiguration configuration) {
        PdfFragment fragment = new PdfFragment();
        fragment.setArguments(createArguments(documentUri, configuration));
        return fragment;
    }

    protected static Bundle createArguments(Uri documentUri, PdfConfiguration configuration) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_URI, documentUri);
        arguments.putSerializable(ARG_CONFIGURATION, configuration);
        return arguments;
    }

    public PdfConfiguration getConfiguration() {
        Bundle arguments = getArguments();
        Object configuration = arguments == null ? null : arguments.getSerializable(ARG_CONFIGURATION);
        return configuration instanceof PdfConfiguration
                ? (PdfConfiguration) configuration : new PdfConfiguration.Builder().build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        DocumentView documentView = new DocumentView(inflater.getContext());
        documentView.setPageGestureListener(new DocumentView.PageGestureListener() {
            @Override
            public boolean onPageTap(int page, MotionEvent event, PointF position) {
                if (document == null) {
                    return false;
                }
                for (DocumentListener listener : documentListeners) {
                    // The clicked annotation is always passed as null in this stub, so listeners
                    // never see one, whereas the library passes the annotation under the tap when
                    // there is one.
                    if (listener.onPageClick(document, page, event, position, null)) {
                        return true;
                    }
                }
                for (DocumentListener listener : documentListeners) {
                    if (listener.onDocumentClick()) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onPageLongPress(int page, MotionEvent event, PointF position) {
                // As with taps, the annotation argument is always null here, unlike the library,
                // which passes the long-pressed annotation when one is hit.
                return document != null && onDocumentLongPressListener != null
                        && onDocumentLongPressListener.onDocumentLongPress(document, page, event, position, null);
            }
        });
        root.addView(documentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout root = (FrameLayout) view;
        viewCoordinator.onViewsCreated(new PdfFragmentViewCoordinator.CoordinatedViews(root,
                (DocumentView) root.getChildAt(0)));
        if (document != null) {
            showDocument();
        } else {
            load();
        }
    }

    @Override
    public void onDestroyView() {
        viewCoordinator.onViewsDestroyed();
        if (loading != null) {
            loading.dispose();
            loading = null;
        }
        super.onDestroyView();
    }

    /** Opens the document named in the arguments; subclasses may open documents another way. */
    protected void load() {
        Bundle arguments = getArguments();
        Uri uri = arguments == null ? null : arguments.getParcelable(ARG_URI);
        if (uri == null) {
            return;
        }
        loading = PdfDocumentLoader.openDocumentAsync(requireContext().getApplicationContext(), uri)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setDocument, this::notifyLoadFailed);
    }

    /** Shows a loaded document and tells the listeners. */
    public void setDocument(PdfDocument document) {
        this.document = document;
        for (AnnotationProvider.OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
            document.getAnnotationProvider().addOnAnnotationUpdatedListener(listener);
        }
        if (viewCoordinator.getViews() != null) {
            showDocument();
        }
    }

    private void showDocument() {
        viewCoordinator.getViews().documentView.setDocument(document);
        viewCoordinator.getViews().documentView.setPageIndex(pageIndex);
        for (DocumentListener listener : documentListeners) {
            listener.onDocumentLoaded(document);
        }
    }

    protected void notifyLoadFailed(Throwable error) {
        for (DocumentListener listener : documentListeners) {
            listener.onDocumentLoadFailed(error);
        }
    }

    public PdfDocument getDocument() {
        return document;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        setPageIndex(pageIndex, true);
    }

    public void setPageIndex(int pageIndex, boolean animated) {
        if (document != null && (pageIndex < 0 || pageIndex >= document.getPageCount())) {
            return;
        }
        this.pageIndex = pageIndex;
        PdfFragmentViewCoordinator.CoordinatedViews views = viewCoordinator.getViews();
        if (views != null) {
            views.documentView.setPageIndex(pageIndex);
        }
        if (document != null) {
            for (DocumentListener listener : documentListeners) {
                listener.onPageChanged(document, pageIndex);
            }
        }
    }

    public void addDocumentListener(DocumentListener listener) {
        if (!documentListeners.contains(listener)) {
            documentListeners.add(listener);
        }
    }

    public void removeDocumentListener(DocumentListener listener) {
        documentListeners.remove(listener);
    }

    public void setOnDocumentLongPressListener(OnDocumentLongPressListener listener) {
        this.onDocumentLongPressListener = listener;
    }

    public void addDrawableProvider(PdfDrawableProvider provider) {
        // Providers are only kept in this stub and their drawables are never drawn, since no page
        // is rendered; the library draws them over the pages.
        if (!drawableProviders.contains(provider)) {
            drawableProviders.add(provider);
        }
    }

    public void removeDrawableProvider(PdfDrawableProvider provider) {
        drawableProviders.remove(provider);
    }

    public void addOnAnnotationUpdatedListener(AnnotationProvider.OnAnnotationUpdatedListener listener) {
        annotationUpdatedListeners.add(listener);
        if (document != null) {
            document.getAnnotationProvider().addOnAnnotationUpdatedListener(listener);
        }
    }

    @Override
    public void addOnAnnotationCreationModeChangeListener(OnAnnotationCreationModeChangeListener listener) {
        viewCoordinator.executeOnDocumentViewReady(view -> i0(listener, view));
    }

    @Override
    public void addOnAnnotationEditingModeChangeListener(OnAnnotationEditingModeChangeListener listener) {
        viewCoordinator.executeOnDocumentViewReady(view -> view.addListener(listener));
    }

    @Override
    public void addOnAnnotationSelectedListener(OnAnnotationSelectedListener listener) {
        viewCoordinator.executeOnDocumentViewReady(view -> view.addListener(listener));
    }

    public PdfFragmentViewCoordinator getViewCoordinator() {
        return viewCoordinator;
    }

    private static void register(Object listener, DocumentView view) {
        if (view != null) {
            view.addListener(listener);
        }
    }

    /** Registers a creation mode listener with the document view. */
    public static void i0(OnAnnotationCreationModeChangeListener listener, DocumentView view) {
        register(listener, view);
    }

    /** Unregisters a creation mode listener from the document view. */
    public static void D0(OnAnnotationCreationModeChangeListener listener, DocumentView view) {
        if (view != null) {
            view.removeListener(listener);
        }
    }

    /** Registers a content editing listener with the document view. */
    public static void L(ContentEditingManager.OnContentEditingContentChangeListener listener, DocumentView view) {
        register(listener, view);
    }

    /** Registers a popup toolbar listener with the document view. */
    public static void applyPopupToolbarListener(OnPreparePopupToolbarListener listener, DocumentView view) {
        register(listener, view);
    }

    /** Shows the fragment's document in its document view. */
    public static void onDocumentViewReady(PdfFragment fragment, DocumentView view) {
        if (view != null && fragment.document != null) {
            view.setDocument(fragment.document);
            view.setPageIndex(fragment.pageIndex);
        }
    }

    /** Registers a form update listener with the document view. */
    public static void F(FormManager.OnFormElementUpdatedListener listener, DocumentView view) {
        register(listener, view);
    }

    /** Registers a document action listener with the document view. */
    public static void p(DocumentActionListener listener, DocumentView view) {
        register(listener, view);
    }

    /** Opens a link's URI from the link dialog and closes the dialog. */
    public static void x0(PdfFragment fragment, UriAction action, Object dialog, View view) {
        if (dialog instanceof Dialog) {
            ((Dialog) dialog).dismiss();
        }
        if (action.getUri() != null && fragment.getContext() != null) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action.getUri())));
        }
    }

    /** Registers a text selection listener with the document view. */
    public static void d0(TextSelectionManager.OnTextSelectionChangeListener listener, DocumentView view) {
        register(listener, view);
    }

    /** Registers an overlay view provider with the document view. */
    public static void V(OverlayViewProvider provider, DocumentView view) {
        register(provider, view);
    }

    /** Shows the fragment's document in the created views. */
    public static void x(PdfFragment fragment, PdfFragmentViewCoordinator.CoordinatedViews views) {
        onDocumentViewReady(fragment, views.documentView);
    }

    /** Redraws the document view after the given annotations changed. */
    public static void V0(PdfFragment fragment, List<?> annotations, DocumentView view) {
        if (view != null) {
            view.invalidate();
        }
    }

    /** Sets the long press listener once the views exist. */
    public static void s0(PdfFragment fragment, OnDocumentLongPressListener listener,
                          PdfFragmentViewCoordinator.CoordinatedViews views) {
        fragment.setOnDocumentLongPressListener(listener);
    }

    /** Registers a form click listener with the document view. */
    public static void h0(FormManager.OnFormElementClickedListener listener, DocumentView view) {
        register(listener, view);
    }

    /** Registers a form editing mode listener with the document view. */
    public static void G(FormManager.OnFormElementEditingModeChangeListener listener, DocumentView view) {
        register(listener, view);
    }

    /** Shows an opened image document, or reports why it failed to open. */
    public static void o(PdfFragment fragment, ImageDocument imageDocument, Throwable error) {
        if (imageDocument != null) {
            fragment.setDocument(imageDocument.getDocument());
        } else if (error != null) {
            fragment.notifyLoadFailed(error);
        }
    }
}
