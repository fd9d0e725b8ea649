/*
 * Hosts a React Native component as a page in the TLActivity page stack. The Builder and the
 * private newInstance put the route, tag, component name and launch options into the fragment
 * arguments, and onAttach and onCreate read them back. onCreateView starts that component on a
 * fresh ReactRootView using the activity's ReactNativeHost, and onDestroyView unmounts it. For
 * routes on the fixed local host, onResume and onPause send view appear and disappear events
 * through the activity's TLManager; onResume also sets the title and reports the visit as
 * completed. Bridge actions are forwarded or open documents, and back and key presses go to the
 * React instance manager.
 */
package co.quarira.mobilemanagebac.ui.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.RNModules.RNTLEvent
import co.quarira.mobilemanagebac.RNModules.TLManager
import co.quarira.mobilemanagebac.ui.activities.TLActivity
import co.quarira.mobilemanagebac.components.MsgBridgeActions
import co.quarira.mobilemanagebac.util.LocaleManager
import co.quarira.mobilemanagebac.util.TLRoute
import com.facebook.infer.annotation.Assertions
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactRootView
import com.facebook.react.devsupport.DoubleTapReloadRecognizer
import java.util.Locale

class TLReactFragment : TLFragment(), TLManager.MsgBridgeDelegate {
    private var componentName: String? = null
    private var doubleTapReloadRecognizer: DoubleTapReloadRecognizer? = null
    private var launchOptions: Bundle? = null
    private var reactRootView: ReactRootView? = null
    /**
     * When false, onAttach skips the listener type check and does not register the page.
     */
    var registerFragment = true

    /**
     * While true, onResume and onPause do not forward host resume and pause to the React instance
     * manager.
     */
    protected val usesSharedHost = true

    /**
     * Returns the [ReactNativeHost] of the hosting [TLActivity].
     */
    protected val reactNativeHost: ReactNativeHost
        get() { val activity = activity as TLActivity
                // Requires the fragment to be attached to a TLActivity whose appReactNativeHost is
                // set; otherwise the cast or the !! throws.
                return activity.appReactNativeHost!!
        }

    companion object {
        /**
         * Argument keys written by newInstance and read back in onCreate and onAttach.
         */
        val ARG_ROUTE = "arg_route"
        val ARG_COMPONENT_NAME = "arg_component_name"
        val ARG_LAUNCH_OPTIONS = "arg_launch_options"

        private fun newInstance(route: TLRoute, componentName: String, launchOptions: Bundle?, tag: String): TLReactFragment {
            val args = Bundle()
            args.putParcelable(ARG_ROUTE, route)
            args.putString("TAG", tag)
            args.putString(ARG_COMPONENT_NAME, componentName)
            args.putBundle(ARG_LAUNCH_OPTIONS, launchOptions)

            val fragment = TLReactFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /** A simple Builder for [TLReactFragment].  */
    class Builder(private val mComponentName: String) {
        /**
         * Stays null unless setLaunchOptions is called; null is stored in the arguments unchanged.
         */
        private var mLaunchOptions: Bundle? = null

        /**
         * (Optional) Sets the launch options that will be passed to the new fragment.
         *
         * @param launchOptions the new launch options
         * @return this
         */
        fun setLaunchOptions(launchOptions: Bundle): Builder {
            mLaunchOptions = launchOptions
            return this
        }

        /**
         * Builds the [TLReactFragment] instance.
         *
         * @return the new [TLReactFragment]
         */
        fun build(route: TLRoute, tag: String): TLReactFragment {
            return newInstance(route, mComponentName, mLaunchOptions, tag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // With no arguments, componentName stays null and the checkNotNull below throws
            // IllegalStateException.
            tlRoute = args.getParcelable(ARG_ROUTE)
            componentName = args.getString(ARG_COMPONENT_NAME)
            launchOptions = args.getBundle(ARG_LAUNCH_OPTIONS)
        }

        _isWebViewVisitable = false
        checkNotNull(componentName) { "Cannot loadApp if component name is null" }
        // Created here and set to null in onDestroyView; onKeyUp asserts that it is not null.
        doubleTapReloadRecognizer = DoubleTapReloadRecognizer()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new root view is made for each view creation and runs componentName with launchOptions
        // on the host's instance manager.
        reactRootView = ReactRootView(context)
        reactRootView!!.startReactApplication(reactNativeHost.reactInstanceManager, componentName, launchOptions)

        if (savedInstanceState != null) {
            // A route saved by onSaveInstanceState under "Route" replaces the one read from the
            // arguments.
            tlRoute = savedInstanceState.getParcelable("Route")
        }

        return reactRootView as View
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (registerFragment) {
            // The host context must implement TLPageListener, or attaching fails with a
            // RuntimeException.
            if (context !is TLManager.TLPageListener) {
                throw RuntimeException("$context must implement TLFragmentListener")
            }
            tlPageListener = context
            // onCreate, which reads tlRoute, runs after onAttach, so on first attach it is read
            // from the arguments here.
            if (tlRoute == null) tlRoute = arguments?.getParcelable(ARG_ROUTE)
            // The page is registered only when a route is known.
            tlRoute?.let { context.registerPage(this, it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener set in onAttach is released here.
        tlPageListener = null
    }

    override fun onResume() {
        super.onResume()

        if (!usesSharedHost && reactNativeHost.hasInstance()) {
            reactNativeHost.reactInstanceManager.onHostResume(activity as Activity?)
        }

        val tlActivity = requireActivity() as TLActivity?

        if (tlActivity != null) {
            var title: String? = ""

            // Looks for a string resource named after the component, so "Inbox" becomes
            // "Inbox_title"; getIdentifier returns 0 when none exists, and then the route title is
            // used, or "" if that is null too.
            val idTitle = resources.getIdentifier("${componentName}_title", "string", requireContext().packageName)
            if (idTitle > 0) {
                title = LocaleManager.getLocaleManager()?.getString(idTitle)
            } else {
                tlRoute?.title?.let {
                    title = it
                }
            }

            if (tlRoute?.href != null) {
                // The host is lowercased before comparison, so only routes on the fixed local host
                // send these events.
                val host = tlRoute?.uri?.getHost()?.lowercase(Locale.getDefault())
                if (host == "local.mobileapp") {
                    // The React side receives href, path and the resolved title with the appear
                    // event.
                    val eventParams = hashMapOf("href" to tlRoute?.href, "path" to tlRoute?.uri?.path, "title" to title)
                    tlActivity.tlManager?.sendEvent(RNTLEvent.RNViewAppear, eventParams)

                    tlActivity.beforeVisitLocation(tlRoute?.href)
                    // Copies title into a val so the posted lambda uses the value resolved now.
                    val _title = title
                    // The title update and visitCompleted run later on the main thread, after
                    // beforeVisitLocation.
                    tlActivity.postOnMainThread {
                        tlActivity.updateTitle(_title)
                        tlActivity.tlManager?.visitCompleted(tlRoute?.url!!, null, true)
                    }
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()
        if (!usesSharedHost && reactNativeHost.hasInstance()) {
            reactNativeHost.reactInstanceManager.onHostPause(activity as Activity?)
        }

        val tlActivity = requireActivity() as TLActivity?
        if (tlActivity != null) {
            if (tlRoute?.href != null) {
                val host = tlRoute?.uri?.getHost()?.lowercase(Locale.getDefault())
                if (host == "local.mobileapp") {
                    val path = tlRoute?.uri?.path
                    // Unlike onResume, the disappear event uses only the route title, with no
                    // resource lookup.
                    val title = tlRoute?.title ?: ""
                    val eventParams = hashMapOf("href" to tlRoute?.href, "path" to path, "title" to title)
                    tlActivity?.tlManager?.sendEvent(RNTLEvent.RNViewDisappear, eventParams)
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        doubleTapReloadRecognizer = null
        if (reactRootView != null) {
            // Unmounting detaches the React application from the root view before the reference is
            // dropped.
            reactRootView?.unmountReactApplication()
            reactRootView = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tlRoute?.let {
            // Read back under "Route" in onCreateView.
            outState.putParcelable("Route", it)
        }
    }

    override fun resignFocus() {
        (activity as? TLActivity)?.hideSoftKeyboard()
    }

    override fun notificationWithData(activity: TLActivity, data: java.util.HashMap<String, Any>, completed: (() -> Unit)?): Boolean {
        TODO("not implemented")
    }

    override fun authenticatedServiceWithData(activity: TLActivity, data: java.util.HashMap<String, Any>, completed: (() -> Unit)?): Boolean {
        TODO("not implemented")
    }

    override fun executeActionWithData(activity: TLActivity, data: java.util.HashMap<String, Any>, completed: (() -> Unit)?): Boolean {
        // The first letter is title-cased to match enum names, so "openDocument" matches
        // OpenDocument; a missing or unknown action falls to the else branch and is ignored, and
        // the method still returns true.
        val actionString = data["action"] as? String ?: ""
        val action = MsgBridgeActions.values().find { it.name == actionString.replaceFirstChar { it.titlecase(Locale.getDefault()) } }
        when (action) {
            MsgBridgeActions.ForwardClickAction, MsgBridgeActions.ForwardLinkAction, MsgBridgeActions.ForwardFormSubmit, MsgBridgeActions.InboxChanged -> {
                // These actions pass the whole data map unchanged to the TLManager.
                activity.tlManager?.sendExecuteAction(data)
            }
            MsgBridgeActions.OpenDocument -> {
                val token = data["token"] as? String
                // Opens a document only when a token string is present; callback and csrfToken may
                // be null.
                token?.let {
                    val callback = data["callback"] as? String
                    val csrfToken = data["csrfToken"] as? String
                    activity.openInstantDocumentWithToken(token, callback, csrfToken)
                }
            }
            else -> System.out.print("Action: $actionString ignored")
        }
        return true
    }

    override fun localeChanged(locale: Locale) {
    }

    fun onBackPressed() {
        // Back presses reach React only when the host already has an instance.
        if (reactNativeHost.hasInstance()) {
            reactNativeHost.reactInstanceManager.onBackPressed()
        }
    }

    /**
     * Works only in developer-support mode with a live instance: the menu key opens the dev
     * options dialog, and a double tap of R reloads the JS bundle and returns true at once;
     * otherwise it returns whether the menu key was handled.
     */
    fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        var handled = false
        if (reactNativeHost.useDeveloperSupport) {
            if (reactNativeHost.hasInstance()) {
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    reactNativeHost.reactInstanceManager.showDevOptionsDialog()
                    handled = true
                }

                // Throws if called after onDestroyView has cleared the recognizer.
                val didDoubleTapR = Assertions.assertNotNull(doubleTapReloadRecognizer).didDoubleTapR(keyCode, requireActivity().currentFocus)
                if (didDoubleTapR) {
                    reactNativeHost.reactInstanceManager.devSupportManager.handleReloadJS()
                    return true
                }
            }
        }
        return handled
    }

    override fun onActivityPaused(mainActivity: MainActivity) {
    }

    override fun onActivityResume(mainActivity: MainActivity) {
    }
}
