/*
 * Base fragment that keeps full-screen flags, plus a page listener and route, for subclasses. Each
 * flag has a protected backing field that subclasses write and a read-only public property. The
 * open methods only flip those fields, so overrides can add behaviour around them.
 */
package co.quarira.mobilemanagebac.fragments

import androidx.fragment.app.Fragment

import co.quarira.mobilemanagebac.RNModules.TLManager
import co.quarira.mobilemanagebac.util.TLRoute

abstract class TLFragment : Fragment() {

    /*
     * MARK:- Class Properties
     */

    protected var _isFullScreen: Boolean = false
    val isFullScreen: Boolean
        get() {
            return _isFullScreen
        }

    protected var _isFullScreenEnabled : Boolean = false
    val isFullScreenEnabled: Boolean
        get() {
            return _isFullScreenEnabled
        }

    protected var _retainFullScreenPathRegEx: String? = null
    val retainFullScreenPathRegEx: String?
        get() {
            return this._retainFullScreenPathRegEx
        }

    protected var tlPageListener : TLManager.TLPageListener ? = null
    protected var tlRoute: TLRoute ? = null

    /*
     * MARK:- Instance Functions
     */

    open fun clearFullScreen() {
        this._isFullScreen = false
    }

    open fun enterFullScreen() {
        this._isFullScreen = true
    }

    open fun leaveFullScreen() {
        this._isFullScreen = false
    }

    /**
     * Separate from isFullScreen. Nothing in this class checks it before entering full screen.
     */
    open fun enableFullScreen(enabled: Boolean) {
        this._isFullScreenEnabled = enabled
    }

    open fun prepareReuse() { }

    /**
     * Defaults to true, and subclasses override it to return false.
     */
    open fun willRemoveOnBackPressed() : Boolean {
        return true
    }
}
