/*
 * Keeps the drawables supplied by a set of PdfDrawableProvider objects for the page a PageView is
 * bound to, draws them over that page and keeps their PDF-to-view matrix current.
 * setDrawableProviders drops the previous providers and registers this subview as an observer of
 * each new one. It then loads each provider's drawables and stores them through
 * addProviderDrawables. The drawableProviders map is the shared state: its keys are the providers
 * in use, and its values are what draw, managesDrawable and updateView walk. A change notification
 * reloads one provider's list and keeps it only if the same page state is still bound and that
 * provider is still a key.
 */
package com.pspdfkit.internal.views.page.subview;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.utilities.RxJavaUtils;
import com.pspdfkit.internal.utilities.rx.SimpleSingleObserver;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.internal.views.page.PageView;
import com.pspdfkit.ui.drawable.PdfDrawable;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;

import io.reactivex.rxjava3.core.o_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import k10.b_2;

import l10.c_2;

import q10.a_2;

import s10.k;

public class DrawableSubview extends PageView.Subview implements PdfDrawableProvider.DrawableProviderObserver {
    @Nullable
    private c_2 drawableProviderDisposable;
    @NonNull
    private final Matrix pdfToViewTransformation = new Matrix();
    @NonNull
    private final Map<PdfDrawableProvider, List<? extends PdfDrawable>> drawableProviders = new HashMap();

    public DrawableSubview(@NonNull PageView pageView) {
        super(pageView);
        // Filled here so drawables added before the first updateView already get a usable
        // transformation.
        pageView.getPdfToPageViewTransformation(this.pdfToViewTransformation);
    }

    private void clearDrawableProviders() {
        Modules.getThreading().ensureUiThread("Page drawables touched from non-main thread.");
        // The pending batch load is dropped before the map is emptied, so its pairs are not put
        // back afterwards.
        this.drawableProviderDisposable = RxJavaUtils.safelyDispose(this.drawableProviderDisposable);
        for (PdfDrawableProvider pdfDrawableProvider : this.drawableProviders.keySet()) {
            // Unregistering stops dropped providers from calling onDrawablesChanged on this
            // subview.
            pdfDrawableProvider.unregisterDrawableProviderObserver(this);
        }
        this.drawableProviders.clear();
        // Redraws so removed drawables vanish from the page.
        this.pageView.invalidate();
    }

    /**
     * Runs on a background scheduler after the observer was registered on the main thread, so a
     * change signalled during the query still reaches onDrawablesChanged. A null result becomes
     * an empty list so later loops never see null.
     */
    private List<? extends PdfDrawable> loadDrawables(@NonNull PdfDrawableProvider pdfDrawableProvider, @NonNull PageLayout.State state) throws Exception {
        List<? extends PdfDrawable> drawablesForPage = pdfDrawableProvider.getDrawablesForPage(this.pageView.getContext(), state.getDocument(), state.getPageIndex());
        return drawablesForPage == null ? Collections.emptyList() : drawablesForPage;
    }

    private void updateDrawable(@NonNull PdfDrawable pdfDrawable) {
        // The page view becomes the Drawable callback, so a drawable's invalidateSelf redraws the
        // page.
        pdfDrawable.setCallback(this.pageView);
        pdfDrawable.updatePdfToViewTransformation(this.pdfToViewTransformation);
    }

    private void addProviderDrawables(@NonNull Pair<PdfDrawableProvider, List<? extends PdfDrawable>> pair) {
        // The transformation and callback are set before the list enters the map, so the first
        // draw that sees these drawables already has the current matrix.
        for (PdfDrawable pdfDrawable : pair.second) {
            pdfDrawable.updatePdfToViewTransformation(this.pdfToViewTransformation);
            pdfDrawable.setCallback(this.pageView);
        }
        this.drawableProviders.put(pair.first, pair.second);
    }

    @Override // com.pspdfkit.internal.views.page.PageView.Subview
    public boolean draw(@NonNull Canvas canvas) {
        Modules.getThreading().ensureUiThread("Page drawables touched from non-main thread.");
        // Later providers and later list entries paint over earlier ones; true is returned even
        // when every list is empty.
        for (List<? extends PdfDrawable> list : this.drawableProviders.values()) {
            Iterator<? extends PdfDrawable> iterator = list.iterator();
            while (iterator.hasNext()) {
                iterator.next().draw(canvas);
            }
        }
        return true;
    }

    public boolean managesDrawable(@Nullable Drawable drawable) {
        Modules.getThreading().ensureUiThread("Page drawables touched from non-main thread.");
        for (List<? extends PdfDrawable> list : this.drawableProviders.values()) {
            Iterator<? extends PdfDrawable> iterator = list.iterator();
            while (iterator.hasNext()) {
                // Matches by identity, so an equal but distinct Drawable instance does not count
                // as managed.
                if (iterator.next() == drawable) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // com.pspdfkit.ui.drawable.PdfDrawableProvider.DrawableProviderObserver
    public void onDrawablesChanged(@NonNull PdfDrawableProvider pdfDrawableProvider, int i) {
        PageLayout.State state = this.state;
        // Changes on other pages are ignored once the view is bound.
        if (state != null && i != state.getPageIndex()) {
            return;
        }
        onDrawablesChanged(pdfDrawableProvider);
    }

    @Override // com.pspdfkit.ui.drawable.PdfDrawableProvider.DrawableProviderObserver
    public void onDrawablesChanged(@NonNull final PdfDrawableProvider pdfDrawableProvider) {
        // Local snapshot, compared in onSuccess to detect a rebind or recycle that happened during
        // the load.
        PageLayout.State state = this.state;
        if (state == null) {
            return;
        }
        pdfDrawableProvider.getDrawablesForPageAsync(this.pageView.getContext(), state.getDocument(), this.state.getPageIndex()).c(this::updateDrawable, a_2.c).r().l(b_2.a()).a(new SimpleSingleObserver<List<? extends PdfDrawable>>() {
            @Override
            public void onSuccess(@NonNull List<? extends PdfDrawable> list) {
                // A result is discarded if the view was rebound or recycled meanwhile, or if the
                // provider was removed by setDrawableProviders or clearDrawableProviders.
                if (DrawableSubview.this.state != state || !DrawableSubview.this.drawableProviders.containsKey(pdfDrawableProvider)) {
                    return;
                }
                // The provider's whole list is replaced, then the page is redrawn with it.
                DrawableSubview.this.drawableProviders.put(pdfDrawableProvider, list);
                DrawableSubview.this.pageView.invalidate();
            }
        });
    }

    @Override // com.pspdfkit.internal.views.page.PageView.Subview
    public void recycle() {
        super.recycle();
        // Leaves no provider registered or referenced once the view is recycled.
        clearDrawableProviders();
    }

    public void setDrawableProviders(@NonNull List<PdfDrawableProvider> list) {
        PageLayout.State state = this.state;
        if (state == null) {
            // Without a bound page, no provider is registered and the current ones stay in place.
            return;
        }
        Modules.getThreading().ensureUiThread("Page drawables touched from non-main thread.");
        clearDrawableProviders();
        this.drawableProviderDisposable = RxJavaUtils.safelyDispose(this.drawableProviderDisposable);
        ArrayList arrayList = new ArrayList();
        for (PdfDrawableProvider pdfDrawableProvider : list) {
            pdfDrawableProvider.registerDrawableProviderObserver(this);
            // The empty placeholder makes the provider a key at once, so an onSuccess result
            // arriving before the batch load finishes is accepted. A provider listed twice ends
            // with one map entry but is registered and loaded twice.
            this.drawableProviders.put(pdfDrawableProvider, Collections.emptyList());
            // Each load is paired with its provider so addProviderDrawables knows which map key to
            // fill.
            arrayList.add(o_2.f(() -> loadDrawables(pdfDrawableProvider, state)).i(drawables -> new Pair<>(pdfDrawableProvider, drawables)));
        }
        o_2 observable = o_2.b(arrayList).o(h20.a_2.c).j(b_2.a());
        a_2.k onError = a_2.e;
        Objects.requireNonNull(onError, "onError is null");
        k observer = new k<>(this::addProviderDrawables, onError);
        observable.a(observer);
        // Kept so a later clearDrawableProviders or setDrawableProviders can dispose this batch.
        this.drawableProviderDisposable = observer;
    }

    @Override // com.pspdfkit.internal.views.page.PageView.Subview
    public void updateView() {
        Modules.getThreading().ensureUiThread("Page drawables touched from non-main thread.");
        // Refreshed from the page view because zoom and scroll change it, then pushed to every
        // drawable.
        this.pageView.getPdfToPageViewTransformation(this.pdfToViewTransformation);
        for (List<? extends PdfDrawable> list : this.drawableProviders.values()) {
            Iterator<? extends PdfDrawable> iterator = list.iterator();
            while (iterator.hasNext()) {
                iterator.next().updatePdfToViewTransformation(this.pdfToViewTransformation);
            }
        }
    }
}
