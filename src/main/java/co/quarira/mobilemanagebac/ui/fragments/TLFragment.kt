/*
 * Base for the app's pages. It holds the per-page state that the host reads: route, visit
 * identifier, full-screen flags and whether the page can be visited in the web view. Subclasses
 * write the underscored fields, and others see them through read-only properties. Each time the
 * view is created and on each resume, it asks a MainActivity host to refresh its navigation
 * buttons. The open hooks default to granting an unload at once and removing the page on back
 * press.
 */
package co.quarira.mobilemanagebac.ui.fragments

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.RNModules.TLManager
import co.quarira.mobilemanagebac.util.TLRoute

abstract class TLFragment : Fragment() {
    protected var tlPageListener: TLManager.TLPageListener? = null
    protected var _visitIdentifier: String? = null
    protected var _isFullScreen: Boolean = false
    protected var _isFullScreenEnabled: Boolean = false
    protected var _retainFullScreenPathRegEx: String? = null
    protected var _isWebViewVisitable = true

    protected var tlRoute: TLRoute? = null

    val isFullScreen: Boolean
        get() = _isFullScreen

    val isFullScreenEnabled: Boolean
        get() = _isFullScreenEnabled

    val retainFullScreenPathRegEx: String?
        get() = _retainFullScreenPathRegEx

    val isWebViewVisitable: Boolean
        get() = _isWebViewVisitable

    val route: TLRoute?
        get() = tlRoute

    /**
     * Falls back to the fragment's tag when no identifier was assigned.
     */
    val visitIdentifier: String?
        get() = _visitIdentifier ?: this.tag

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNavigationButtons()
    }

    override fun onResume() {
        super.onResume()
        setupNavigationButtons()
    }

    open fun requestPageUnload(requestComplete: (Boolean) -> Unit) {
        requestComplete(true)
    }

    open fun prepareReuse() {}

    /**
     * In this base class, clearing and leaving full screen both just reset the flag.
     */
    open fun clearFullScreen() {
        _isFullScreen = false
    }
    open fun enterFullScreen() {
        _isFullScreen = true
    }
    open fun leaveFullScreen() {
        _isFullScreen = false
    }
    open fun enableFullScreen(enabled: Boolean) {
        _isFullScreenEnabled = enabled
    }

    open fun willRemoveOnBackPressed(): Boolean {
        return true
    }

    private fun setupNavigationButtons() {
        // requireActivity throws when detached; both callers run while the fragment is attached.
        val activity = requireActivity()

        if (activity is MainActivity) {
            activity.postOnMainThread {
                activity.setupNavigationButtons()
            }
        }
    }
}
