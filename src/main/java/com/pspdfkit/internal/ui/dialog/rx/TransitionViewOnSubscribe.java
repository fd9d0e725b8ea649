/*
 * Slides a view horizontally by a fixed pixel distance while fading it, as an RxJava Completable
 * source that completes when the animation ends. Entering types start off to one side and
 * transparent, then move to translation 0 with full alpha. Exiting types start at rest, move off
 * to one side while fading to zero alpha, and then hide the view. The two NONE types apply the end
 * state at once and complete without animating.
 */
package com.pspdfkit.internal.ui.dialog.rx;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import viewcompat.ViewAnimatorBuilder;
import viewcompat.ViewAnimatorCompat;

public class TransitionViewOnSubscribe implements CompletableOnSubscribe {
    private final long durationMs;
    private final Interpolator interpolator = new DecelerateInterpolator();
    /**
     * Distance in pixels; moves to or from the left use its negation, and moves to or from the
     * right use it as is.
     */
    private final float translationPx;
    private final TransitionType transitionType;
    private final View view;

    public enum TransitionType {
        ENTER_NONE,
        EXIT_NONE,
        ENTER_FROM_RIGHT,
        ENTER_FROM_LEFT,
        EXIT_TO_LEFT,
        EXIT_TO_RIGHT
    }

    public TransitionViewOnSubscribe(View view, TransitionType transitionType, long durationMs, float translationPx) {
        this.view = view;
        this.transitionType = transitionType;
        this.durationMs = durationMs;
        this.translationPx = translationPx;
    }

    /**
     * Only exits hide the view, and only after the fade has finished, so the view stays visible
     * for the whole slide-out.
     */
    private void onTransitionEnd(boolean enter, CompletableEmitter emitter) {
        if (!enter) {
            this.view.setVisibility(8);
        }
        emitter.onComplete();
    }

    @Override
    public void subscribe(final CompletableEmitter emitter) throws Exception {
        float finalTranslation;
        float finalAlpha;
        float initialTranslation;
        float initialAlpha;
        // The NONE cases return before the switches, so the first switch's default branch serves
        // only the exit types and the second's serves only the enter types.
        if (this.transitionType == TransitionType.ENTER_NONE) {
            this.view.setVisibility(0);
            this.view.setTranslationX(0.0f);
            this.view.setAlpha(1.0f);
            emitter.onComplete();
            return;
        }
        if (this.transitionType == TransitionType.EXIT_NONE) {
            this.view.setVisibility(8);
            emitter.onComplete();
            return;
        }
        // Example with translationPx 100: ENTER_FROM_RIGHT starts at x 100 with alpha 0, and
        // ENTER_FROM_LEFT starts at x -100. Both exit types start at x 0 with alpha 1.
        switch (this.transitionType) {
            case ENTER_FROM_LEFT:
                initialTranslation = -this.translationPx;
                initialAlpha = 0.0f;
                break;
            case ENTER_FROM_RIGHT:
                initialTranslation = this.translationPx;
                initialAlpha = 0.0f;
                break;
            case EXIT_TO_LEFT:
            case EXIT_TO_RIGHT:
            default:
                initialAlpha = 1.0f;
                initialTranslation = 0.0f;
                break;
        }
        this.view.setTranslationX(initialTranslation);
        this.view.setAlpha(initialAlpha);
        // With translationPx 100, EXIT_TO_LEFT ends at x -100 and EXIT_TO_RIGHT ends at x 100,
        // both at alpha 0. The enter types end at x 0 with alpha 1.
        switch (this.transitionType) {
            case EXIT_TO_LEFT:
                finalTranslation = -this.translationPx;
                finalAlpha = 0.0f;
                break;
            case EXIT_TO_RIGHT:
                finalTranslation = this.translationPx;
                finalAlpha = 0.0f;
                break;
            case ENTER_FROM_LEFT:
            case ENTER_FROM_RIGHT:
            default:
                finalTranslation = 0.0f;
                finalAlpha = 1.0f;
                break;
        }
        final boolean enter = this.transitionType == TransitionType.ENTER_FROM_LEFT || this.transitionType == TransitionType.ENTER_FROM_RIGHT;
        // Entering views are made visible before animating so the fade-in can be seen; exiting
        // views keep their current visibility until the end action runs.
        if (enter) {
            this.view.setVisibility(0);
        }
        ViewAnimatorBuilder animator = ViewAnimatorCompat.animate(this.view);
        animator.translationX(finalTranslation);
        animator.alpha(finalAlpha);
        animator.setInterpolator(this.interpolator);
        animator.setDuration(this.durationMs);
        animator.withEndAction(() -> onTransitionEnd(enter, emitter));
    }
}
