/*
 * When the detector reports all annotation views ready, casts the emitter captured at construction
 * to c_2.a_2 and calls a() on it.
 */
package com.pspdfkit.internal.views.page;

import com.pspdfkit.internal.views.annotations.AnnotationViewsReadyDetector;

import t10.c_2;

public final class ViewsReadyCompletableListener implements AnnotationViewsReadyDetector.OnAllViewsReadyListener {
    /**
     * Must be a c_2.a_2 at runtime, or onAllViewsReady throws ClassCastException.
     */
    public final io.reactivex.rxjava3.core.b_2 emitter;

    public ViewsReadyCompletableListener(io.reactivex.rxjava3.core.b_2 emitter) {
        this.emitter = emitter;
    }

    @Override // com.pspdfkit.internal.views.annotations.AnnotationViewsReadyDetector.OnAllViewsReadyListener
    public final void onAllViewsReady() {
        ((c_2.a_2) this.emitter).a();
    }
}
