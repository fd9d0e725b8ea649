/*
 * Acts as one callback object for many listener interfaces: the constructor stores a kind number
 * and a target, and whichever interface method the caller invokes casts the target and forwards to
 * a fixed static method or call. Only accept, invoke and run read kind, and each gives the numbers
 * its own meaning, so one kind value selects unrelated branches in different methods. The other
 * methods ignore kind and depend only on the target's type. A target whose type does not match the
 * branch taken throws ClassCastException at the cast.
 */
package com.pspdfkit.internal.specialMode.handler;

import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.stamps.StampPickerItem;
import com.pspdfkit.internal.ui.dialog.stamps.CustomStampCreatorLayout;
import com.pspdfkit.internal.ui.dialog.stamps.StampPickerLayout;
import com.pspdfkit.internal.utilities.recycler.Recycler;
import com.pspdfkit.internal.views.PdfFragmentViewCoordinator;
import com.pspdfkit.internal.views.annotations.AnnotationViewsFactoryImpl;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.outline.BookmarkListView;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;
import com.pspdfkit.ui.signatures.ElectronicSignatureFragment;
import com.pspdfkit.ui.special_mode.manager.ContentEditingManager;
import com.pspdfkit.ui.special_mode.manager.FormManager;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;

import pagechange.PageChangeSource;

import textsource.TextSource;

import java.util.List;

import consumers.ResultConsumer;

import listeners.ListenerRegistry;

import selection.PageSelection;

import events.AnnotationEventListener;

import presenters.PresenterHost;

import presenters.ViewState;

import tasks.Task;

public final class EventTypeEnum implements ResultConsumer, ListenerRegistry.Callback, PageChangeSource.PageChangeListener, TextSource.ItemListener, CustomStampCreatorLayout.StampCreatorLayoutListener, Recycler.RecyclableItemCreator, PdfFragmentViewCoordinator.OnDocumentViewReadyRunnable, FontPickerInspectorView.FontPickerListener {
    /**
     * Selects a branch in accept, invoke and run; values a method does not list fall to that
     * method's default branch.
     */
    public final int kind;
    public final Object target;

    public EventTypeEnum(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 0 passes the result as a Throwable to the text selection error handler, 1 treats it as
     * a bookmark list, and any other value treats it as a certificate list.
     */
    @Override // consumers.ResultConsumer
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                TextSelectionSpecialModeHandler.onError((TextSelectionSpecialModeHandler) obj2, (Throwable) obj);
                return;
            case 1:
                BookmarkListView.setBookmarks((BookmarkListView) obj2, (List) obj);
                return;
            default:
                ElectronicSignatureFragment.setCertificates((ElectronicSignatureFragment) obj2, (List) obj);
                return;
        }
    }

    @Override // com.pspdfkit.internal.utilities.recycler.Recycler.RecyclableItemCreator
    public final Object create() {
        return AnnotationViewsFactoryImpl.createIconView((AnnotationViewsFactoryImpl) this.target);
    }

    /**
     * Runs the target Task on the calling thread and returns whatever its call returns.
     */
    @Override
    public final Object execute() {
        return ((Task) this.target).call();
    }

    @Override // com.pspdfkit.ui.inspector.views.FontPickerInspectorView.FontPickerListener
    public final void onFontSelected(Font font) {
        FontPickerInspectorView.applyFont((FontPickerInspectorView) this.target, font);
    }

    @Override // com.pspdfkit.internal.ui.dialog.stamps.CustomStampCreatorLayout.StampCreatorLayoutListener
    public final void onStampCreated(StampPickerItem stampPickerItem) {
        StampPickerLayout.applyStampItem((StampPickerLayout) this.target, stampPickerItem);
    }

    /**
     * Receives each listener as obj: kind 0 passes the target PageSelection's selection, 1 passes
     * the target view state, and other kinds forward nothing and only dereference obj, which
     * throws NullPointerException for a null listener.
     */
    @Override
    public final void invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0: {
                PageSelection pageSelection = (PageSelection) obj2;
                ((PresenterHost.Presenter) obj).onSelectionChanged(pageSelection.selection);
                return;
            }
            case 1: {
                ViewState viewState = (ViewState) obj2;
                ((PresenterHost.Presenter) obj).onViewStateChanged(viewState);
                return;
            }
            default:
                ((AnnotationEventListener) obj).getClass();
                return;
        }
    }

    /**
     * Uses its own kind range: 7 to 10 pick the annotation, form deselection, text selection or
     * content editing notifier, and every other value, including 0 and 1, treats the target as a
     * drawable provider.
     */
    @Override // com.pspdfkit.internal.views.PdfFragmentViewCoordinator.OnDocumentViewReadyRunnable
    public final void run(DocumentView documentView) {
        switch (this.kind) {
            case 7:
                PdfFragment.notifyAnnotationUpdatedListener((AnnotationProvider.OnAnnotationUpdatedListener) this.target, documentView);
                return;
            case 8:
                PdfFragment.notifyFormElementDeselectedListener((FormManager.OnFormElementDeselectedListener) this.target, documentView);
                return;
            case 9:
                PdfFragment.notifyTextSelectionModeChangeListener((TextSelectionManager.OnTextSelectionModeChangeListener) this.target, documentView);
                return;
            case 10:
                PdfFragment.notifyContentEditingModeChangeListener((ContentEditingManager.OnContentEditingModeChangeListener) this.target, documentView);
                return;
            default:
                PdfFragment.notifyDrawableProvider((PdfDrawableProvider) this.target, documentView);
                return;
        }
    }
}
