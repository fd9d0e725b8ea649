package app.ui.base

import android.animation.AnimatorListenerAdapter

/**
 * An animator listener whose callbacks all do nothing; subclasses override only the ones they need.
 */
open class SimpleAnimatorListener : AnimatorListenerAdapter()
