/*
 * Adapts one object to several callback interfaces. Each interface method casts target to the type
 * that callback needs and forwards to a static method of that type, passing the callback argument
 * along. The kind field matters only in onCollectionChanged and run, where it picks between two
 * handlers. Whoever builds an instance must match target to the interface it is registered
 * through, because any other target fails with ClassCastException at call time.
 */
package app.callbacks;

import com.pspdfkit.annotations.stamps.StampPickerItem;
import com.pspdfkit.internal.ui.dialog.signatures.SignatureInfoDialogLayout;
import com.pspdfkit.internal.ui.dialog.stamps.StampGridLayout;
import com.pspdfkit.internal.ui.dialog.stamps.StampPickerLayout;
import com.pspdfkit.internal.utilities.LazyObjectHolder;
import com.pspdfkit.internal.utilities.ListenerCollection;
import com.pspdfkit.internal.utilities.recycler.Recycler;
import com.pspdfkit.internal.views.PdfFragmentViewCoordinator;
import com.pspdfkit.internal.views.annotations.AnnotationViewsFactoryImpl;
import com.pspdfkit.internal.views.document.AnnotationListenersCollection;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.drawables.PageObjectProviderCollection;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.PdfOutlineView;
import com.pspdfkit.ui.outline.BookmarkViewAdapter;
import com.pspdfkit.ui.overlay.OverlayViewProvider;
import com.pspdfkit.ui.signatures.SignatureInfoDialog;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;

import app.media.Player;
import app.util.ListenerRegistry;

public final class CallbackDispatcher implements ListenerRegistry.Callback,
        StampGridLayout.StampPickerLayoutListener, Recycler.RecyclableItemCreator,
        ListenerCollection.OnCollectionChangedListener,
        PdfFragmentViewCoordinator.OnDocumentViewReadyRunnable, LazyObjectHolder.Function,
        SignatureInfoDialogLayout.OnDismissListener {
    /**
     * Read only by onCollectionChanged, where 3 selects the AnnotationListenersCollection handler,
     * and by run, where 5 selects the OverlayViewProvider handler; every other value takes the
     * default branch.
     */
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void apply(Object arg) {
        // Here target must be a BookmarkViewAdapter and arg an outline pager adapter.
        PdfOutlineView.k((BookmarkViewAdapter) target, (PdfOutlineView.OutlinePagerAdapter) arg);
    }

    @Override
    public Object create() {
        return AnnotationViewsFactoryImpl.k((AnnotationViewsFactoryImpl) target);
    }

    @Override
    public void invoke(Object listener) {
        // The session is read from holder.current on each call, so every listener gets the session
        // that is current at dispatch time, not the one at construction.
        SessionHolder holder = (SessionHolder) target;
        ((Player.Listener) listener).onSessionChanged(holder.current.session);
    }

    @Override
    public void onCollectionChanged(ListenerCollection collection) {
        switch (kind) {
            // The default branch is listed first but still catches every kind except 3, so kind 5
            // lands here too.
            default:
                PageObjectProviderCollection.c((PageObjectProviderCollection) target, collection);
                break;
            case 3:
                AnnotationListenersCollection.d((AnnotationListenersCollection) target, collection);
                break;
        }
    }

    @Override
    public void onDismiss(SignatureInfoDialogLayout signatureInfoDialogLayout) {
        SignatureInfoDialog.e((SignatureInfoDialog) target, signatureInfoDialogLayout);
    }

    @Override
    public void onStampPicked(StampPickerItem stampPickerItem) {
        StampPickerLayout.c((StampPickerLayout) target, stampPickerItem);
    }

    @Override
    public void run(DocumentView documentView) {
        switch (kind) {
            default:
                PdfFragment.d0((TextSelectionManager.OnTextSelectionChangeListener) target, documentView);
                break;
            case 5:
                PdfFragment.V((OverlayViewProvider) target, documentView);
                break;
        }
    }
}
