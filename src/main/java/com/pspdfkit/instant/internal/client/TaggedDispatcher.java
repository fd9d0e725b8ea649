/*
 * Forwards callbacks from several listener and functional interfaces to static methods elsewhere,
 * passing the target and argument captured at construction along with the callback's own value. In
 * accept, apply and invoke, the kind field picks the branch, and each branch casts target,
 * argument and value to the types that branch expects. In create, onPageRendered and run, kind is
 * ignored, so any instance calls the same method there.
 */
package com.pspdfkit.instant.internal.client;

import android.content.Context;

import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionSender;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.annotations.note.NoteEditorPresenter;
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract;
import com.pspdfkit.internal.media.MediaContent;
import com.pspdfkit.internal.utilities.recycler.Recycler;
import com.pspdfkit.internal.views.PdfFragmentViewCoordinator;
import com.pspdfkit.internal.views.annotations.AnnotationSelectionLayout;
import com.pspdfkit.internal.views.annotations.AnnotationViewsFactoryImpl;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.forms.TextFormElementView;
import com.pspdfkit.internal.views.page.AnnotationRenderingCoordinator;
import com.pspdfkit.internal.views.page.PageEditor;
import com.pspdfkit.ui.PdfFragment;

import java.util.List;

import functions.ResultConsumer;
import functions.ResultMapper;

import listeners.ListenerRegistry;

import app.callbacks2.AnnotationEvent;

/**
 * Forwards callbacks to the target and argument selected by {@code kind}.
 */
public final class TaggedDispatcher implements ResultMapper, ResultConsumer, ListenerRegistry.Listener, Recycler.RecyclableItemCreator, AnnotationRenderingCoordinator.OnPageRenderedListener, PdfFragmentViewCoordinator.OnDocumentViewReadyRunnable {
    /**
     * Values outside a method's listed cases fall through to that method's default branch; for
     * example, kind 2 in apply resolves a media URI.
     */
    public final int kind;
    /**
     * Target and argument must match the types the chosen branch casts to; a mismatch throws
     * ClassCastException only when the callback fires, not at construction.
     */
    public final Object target;
    public final Object argument;

    public TaggedDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void accept(Object value) {
        // Kind 0 takes a List, kind 1 a Boolean, and any other kind an Integer as the callback
        // value.
        switch (this.kind) {
            case 0:
                NoteEditorPresenter.applyItemsToView((NoteEditorPresenter) this.target, (NoteEditorContract.View) this.argument, (List) value);
                return;
            case 1:
                TextFormElementView.handleTextResult((TextFormElementView) this.target, (String) this.argument, (Boolean) value);
                return;
            default:
                PdfFragment.handleTextSelectionResult((PdfFragment) this.target, (TextSelection) this.argument, (Integer) value);
                return;
        }
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 0:
                // The JWT is passed along with the downloader and the error Throwable, so the
                // descriptor's handler can act on that download.
                return InternalInstantDocumentDescriptor.handleDownloadError((InstantDocumentDownloader) this.target, (InstantJwt) this.argument, (Throwable) value);
            default:
                // Any kind other than 0 lands here, mapping a LinkAnnotation to a playable URI
                // with the context and document.
                return MediaContent.resolvePlayableUri((Context) this.target, (PdfDocument) this.argument, (LinkAnnotation) value);
        }
    }

    @Override
    public Object create() {
        // Every instance builds a markup view from the factory target and document argument.
        return AnnotationViewsFactoryImpl.createMarkupView((AnnotationViewsFactoryImpl) this.target, (PdfDocument) this.argument);
    }

    @Override
    public void invoke(Object event) {
        // Each case only checks the event for null.
        switch (this.kind) {
            // The cast also throws ClassCastException if the event is not an AnnotationEvent.
            case 0:
                ((AnnotationEvent) event).getClass();
                return;
            case 1:
                ((AnnotationEvent) event).getClass();
                return;
            default:
                ((AnnotationEvent) event).getClass();
                return;
        }
    }

    @Override
    public void onPageRendered() {
        // Fires after a page render, using the page editor target and the selection layout
        // argument.
        PageEditor.removeSelectionLayout((PageEditor) this.target, (AnnotationSelectionLayout) this.argument);
    }

    @Override
    public void run(DocumentView view) {
        // The document view comes from the coordinator once it is ready; the action and its sender
        // come from construction.
        PdfFragment.executeActionOnDocumentView((Action) this.target, (ActionSender) this.argument, view);
    }
}
