/*
 * Fragment shortcuts for the view lifecycle, keyboard hiding, opening URLs and passing results
 * between navigation back stack entries through SavedStateHandle.
 */
package app.util.extension

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BaseComposeFragment
import timber.log.Timber

/**
 * viewLifecycleOwner throws when the fragment has no view, so these work only between onCreateView
 * and onDestroyView.
 */
val Fragment.viewLifecycleScope get() = viewLifecycleOwner.lifecycleScope

val Fragment.viewLifecycle get() = viewLifecycleOwner.lifecycle

fun Fragment.hideKeyboard() {
    view?.hideKeyboard()
}

fun BaseComposeFragment<*, *>.openUrl(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (exception: ActivityNotFoundException) {
        // When no app can handle the URL, the error is logged and otherwise ignored.
        Timber.e(exception)
    }
}

/**
 * Writes to the entry this fragment returns to; that screen reads the value with
 * getSavedStateLiveData under the same key.
 */
fun <T> Fragment.setPreviousBackStackResult(value: T, key: String) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
}

fun <T> Fragment.getSavedStateLiveData(key: String): MutableLiveData<T>? {
    return findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)
}
