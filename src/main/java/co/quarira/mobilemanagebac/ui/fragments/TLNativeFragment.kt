/*
 * Base for native pages that still take part in the Rentenix visit flow. onCreate reads the route
 * from ARG_ROUTE and keeps its last path segment as nativeView. onResume reports a completed visit
 * for a URL built from that name. If the route has an href, it then calls assignRoute, which binds
 * the session to this fragment's container and visits the route's web URL. The host must implement
 * TLManager.TLPageListener, checked in onAttach, and be a TLActivity. tlManager and
 * isActiveFragment also need a MainActivity. The class doubles as the message-bridge delegate and
 * forwards some actions back to the manager.
 */
package co.quarira.mobilemanagebac.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.View

import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.RNModules.TLManager
import co.quarira.mobilemanagebac.ui.activities.TLActivity
import co.quarira.mobilemanagebac.components.MsgBridgeActions
import co.quarira.mobilemanagebac.util.TLRoute
import co.quarira.rentenix.RentenixView

import java.net.URL
import java.util.Locale

/**
 * Native screens are registered as visits at a fake local URL, so the Rentenix manager tracks
 * them like web pages.
 */
abstract class TLNativeFragment : TLFragment(), TLManager.MsgBridgeDelegate {
    /**
     * True only when hosted by a MainActivity whose currentFragment is this instance.
     */
    val isActiveFragment: Boolean
        get() {
            val activity = this.activity as? MainActivity

            return activity?.currentFragment == this
        }
    val tlManager: TLManager?
        get() = (activity as? MainActivity)?.tlManager

    var nativeViewURL: String? = null
    var visitableURL: String? = null
    var nativeView = ""
    var renteNixView: RentenixView? = null
    var registerFragment: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            tlRoute = args.getParcelable<TLRoute>(ARG_ROUTE)

            // A route uri ending in /teacher/dashboard gives "dashboard"; a missing uri gives "".
            val path = tlRoute?.uri?.lastPathSegment ?: ""
            nativeView = path
        }
        // Native pages override the base default of true.
        _isWebViewVisitable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the argument route read in onCreate with the one stored by onSaveInstanceState.
        if (savedInstanceState != null) {
            tlRoute = savedInstanceState.getParcelable<TLRoute>("Route")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        tlPageListener = null
    }

    override fun onResume() {
        super.onResume()

        (requireActivity() as TLActivity?)?.let { activity ->
            activity.beforeVisitLocation(nativeView)

            nativeViewURL = "https://local.mobileapp/$nativeView"

            activity.tlManager?.visitCompleted(URL(nativeViewURL), data = null, restoreWebView = false)

            tlRoute?.let { route ->
                if (route.href != null) {
                    assignRoute(route, true)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        tlRoute?.let {
            outState.putParcelable("Route", it)
        }
    }

    fun assignVisitIdentifier(identifier: String) {
        _visitIdentifier = identifier
    }

    /**
     * Stores the route, derives visitableURL, registers the page with the listener and, when
     * possible, points the session at this fragment and starts a visit.
     */
    fun assignRoute(route: TLRoute, visitRoute: Boolean) {
        val activity = requireActivity() as TLActivity
        val manager = activity.requireTLManager

        tlRoute = route

        // Prefers orgHref, then href, then "/"; a route with only href "/x" resolves against the
        // base URL to that path.
        val path: String = route.orgHref ?: route.href ?: "/"

        // When the manager has no base URL, visitableURL keeps its earlier value.
        manager.baseURLString?.let {
            visitableURL = TLRoute.urlWithBaseURL(it, path).toString()
        }

        // Copies the activity's current full-screen state, so the page keeps the mode it opened
        // in.
        if (route.retainFullScreen) {
            _isFullScreen = activity.isFullScreenModeActive()
            _isFullScreenEnabled = activity.isFullScreenModeEnabled()
            _retainFullScreenPathRegEx = activity.retainFullScreenPathRegEx
        }

        tlPageListener?.registerPage(this, route)

        // Only layouts with a dashboardContainer view, as in DashboardFragment, get the session
        // bound.
        val webView: RentenixView? = this@TLNativeFragment.view?.findViewById(R.id.dashboardContainer)

        if (manager.sessionReady && visitRoute && webView != null) {
            manager.session.fragment(this).view(webView)

            manager.session.showProgressView()

            // A cold boot reset comes before the visit below.
            if (route.coldBoot) {
                manager.session.resetToColdBoot()
            }

            val title = tlRoute?.title ?: ""
            activity.updateTitle(title)

            // Local native routes get the title and progress view but no web visit.
            if (!route.isLocalNativeURL()) {
                activity.postOnMainThread {
                    manager.session.visit(visitableURL)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Any other host throws at attach, so every host activity must implement the listener.
        if (context is TLManager.TLPageListener) {
            tlPageListener = context
        } else throw RuntimeException("$context must implement TLFragmentListener")
    }

    override fun onDetach() {
        tlPageListener = null
        super.onDetach()
    }

    override fun resignFocus() {
        (activity as? TLActivity)?.hideSoftKeyboard()
    }

    override fun localeChanged(locale: Locale) {}

    override fun onActivityPaused(mainActivity: MainActivity) {}

    override fun onActivityResume(mainActivity: MainActivity) {}

    /**
     * Runs the completion at once and reports true.
     */
    override fun notificationWithData(activity: TLActivity, data: HashMap<String, Any?>, completed: (() -> Unit)?): Boolean {
        completed?.invoke()
        return true
    }

    /**
     * Runs the completion but reports false.
     */
    override fun authenticatedServiceWithData(activity: TLActivity, data: HashMap<String, Any?>, completed: (() -> Unit)?): Boolean {
        completed?.invoke()
        return false
    }

    override fun executeActionWithData(activity: TLActivity, data: HashMap<String, Any?>, completed: (() -> Unit)?): Boolean {
        // The action name has its first letter capitalized before it is matched, so "openDocument"
        // becomes OpenDocument; an unknown or missing action is only printed, and true is still
        // returned.
        val action = data["action"] as? String ?: ""

        when (MsgBridgeActions.values().firstOrNull { it.name == action.capitalize() }) {
            MsgBridgeActions.OpenDocument -> {
                val token = data["token"] as? String
                // Without a token, OpenDocument does nothing.
                if (token != null) {
                    val callback = data["callback"] as? String
                    val csrfToken = data["csrfToken"] as? String
                    activity.openInstantDocumentWithToken(token, callback, csrfToken)
                }
            }
            MsgBridgeActions.ForwardLinkAction,
            MsgBridgeActions.ForwardClickAction,
            MsgBridgeActions.ForwardFormSubmit,
            MsgBridgeActions.InboxChanged -> {
                activity.tlManager?.sendExecuteAction(data)
            }
            else -> print("Action: $action ignored")
        }
        return true
    }

    companion object {
        const val ARG_ROUTE = "route"

        fun getPathFor(viewName: String): String {
            return "https://local.mobileapp/native$viewName"
        }
    }
}
