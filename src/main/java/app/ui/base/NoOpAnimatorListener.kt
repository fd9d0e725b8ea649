/*
 * Lets subclasses handle only onAnimationEnd; the other three callbacks are fixed empty and cannot
 * be overridden.
 */
package app.ui.base

import android.animation.Animator

abstract class NoOpAnimatorListener : Animator.AnimatorListener {

    final override fun onAnimationRepeat(animation: Animator) {}
    final override fun onAnimationCancel(animation: Animator) {}
    final override fun onAnimationStart(animation: Animator) {}
}
