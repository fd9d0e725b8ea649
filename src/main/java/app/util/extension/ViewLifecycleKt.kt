package app.util.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

/**
 * Function forms of [viewLifecycle] and [viewLifecycleScope], for callers that read the view
 * lifecycle with a call; both throw before the view exists or after it is destroyed.
 */
fun Fragment.getViewLifecycle() = viewLifecycleOwner.lifecycle

/**
 * Coroutines launched here are cancelled when the view is destroyed, not when the fragment is.
 */
fun Fragment.getViewLifecycleScope() = viewLifecycleOwner.lifecycleScope
