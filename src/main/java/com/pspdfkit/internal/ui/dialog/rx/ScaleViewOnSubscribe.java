/*
 * Animates a view's scale on both axes to 0 or 1 as an RxJava Completable source, and completes
 * the emitter once the animation ends. Each subscription makes the view visible, jumps it to the
 * opposite end of the range and animates toward the target. Scaling down uses a decelerating curve
 * and scaling up an accelerating one. After a scale-down the view is hidden, and the invisible
 * flag chooses which hidden visibility value is used.
 */
package com.pspdfkit.internal.ui.dialog.rx;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import viewcompat.ViewAnimatorBuilder;
import viewcompat.ViewAnimatorCompat;

public class ScaleViewOnSubscribe implements CompletableOnSubscribe {
    private final long durationMs;
    private final ScaleType scaleType;
    private final View view;
    private final Interpolator scaleDownInterpolator = new DecelerateInterpolator();
    private final Interpolator scaleUpInterpolator = new AccelerateInterpolator();
    /**
     * Chooses between the two hidden visibility values applied after a scale-down; the
     * three-argument constructor leaves it false.
     */
    private final boolean invisible;

    public enum ScaleType {
        SCALE_DOWN,
        SCALE_UP
    }

    public ScaleViewOnSubscribe(View view, ScaleType scaleType, long durationMs) {
        this.view = view;
        this.scaleType = scaleType;
        this.durationMs = durationMs;
        this.invisible = false;
    }

    private void onSubscribeAnimationEnd(CompletableEmitter emitter) {
        if (this.scaleType == ScaleType.SCALE_DOWN) {
            this.view.setVisibility(this.invisible ? 4 : 8);
        }
        emitter.onComplete();
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        this.view.setVisibility(0);
        ScaleType scaleType = this.scaleType;
        ScaleType scaleDown = ScaleType.SCALE_DOWN;
        float targetValue = 1.0f;
        // The start value is the opposite of the target, so SCALE_DOWN runs from 1 to 0 and
        // SCALE_UP runs from 0 to 1.
        float offValue = scaleType == scaleDown ? 1.0f : 0.0f;
        if (scaleType == scaleDown) {
            targetValue = 0.0f;
        }
        // Already at the target scale, so complete without animating.
        if (this.view.getScaleX() == targetValue && this.view.getScaleY() == targetValue) {
            // For SCALE_DOWN with the view already at scale 0 on both axes, the view is hidden
            // here just as the end action would hide it, so the outcome matches an animated run.
            if (this.scaleType == scaleDown) {
                this.view.setVisibility(this.invisible ? 4 : 8);
            }
            emitter.onComplete();
            return;
        }
        // Resetting to the start value makes every animation cover the full range, even if an
        // earlier one left the view halfway.
        this.view.setScaleX(offValue);
        this.view.setScaleY(offValue);
        ViewAnimatorBuilder animator = ViewAnimatorCompat.animate(this.view);
        animator.scaleX(targetValue);
        animator.scaleY(targetValue);
        animator.setDuration(this.durationMs);
        animator.setInterpolator(this.scaleType == scaleDown ? this.scaleDownInterpolator : this.scaleUpInterpolator);
        // Completion waits for the end action, so subscribers are notified only after the final
        // visibility has been applied.
        animator.withEndAction(() -> onSubscribeAnimationEnd(emitter));
    }

    public ScaleViewOnSubscribe(View view, ScaleType scaleType, long durationMs, boolean invisible) {
        this.view = view;
        this.scaleType = scaleType;
        this.durationMs = durationMs;
        this.invisible = invisible;
    }
}
