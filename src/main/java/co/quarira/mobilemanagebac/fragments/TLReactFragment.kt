/*
 * Embeds a React Native component in a fragment by mounting it into a ReactRootView driven by the
 * activity's ReactNativeHost. Builder or newInstance put the route, component name and launch
 * options into the arguments. onCreate reads them back, onCreateView starts the React application,
 * and onDestroyView unmounts it. For routes whose URI host is the React Native local host,
 * onResume and onPause send appear, disappear and visit-completed events through the activity's
 * tlManager. Message-bridge actions that reach executeActionWithData either open a document
 * directly or are forwarded to tlManager.
 */
package co.quarira.mobilemanagebac.fragments

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.RNModules.RNTLEvent
import co.quarira.mobilemanagebac.RNModules.TLManager
import co.quarira.mobilemanagebac.activities.TLActivity
import co.quarira.mobilemanagebac.components.MsgBridgeActions
import co.quarira.mobilemanagebac.util.LocaleManager
import co.quarira.mobilemanagebac.util.TLRoute
import com.facebook.infer.annotation.Assertions
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactRootView
import com.facebook.react.devsupport.DoubleTapReloadRecognizer
import java.util.Locale

class TLReactFragment : TLFragment(), TLManager.MsgBridgeDelegate {

    /**
     * Fixed at true, so the host onHostResume and onHostPause calls in onResume and onPause are
     * never made from this fragment.
     */
    protected val usesSharedHost: Boolean = true

    /**
     * The cast and !! require the fragment to be attached to a TLActivity whose appReactNativeHost
     * is set; otherwise every access throws.
     */
    protected val reactNativeHost: ReactNativeHost
        get() = (activity as TLActivity).appReactNativeHost!!

    private var reactRootView: ReactRootView? = null
    private var componentName: String? = null
    private var launchOptions: Bundle? = null
    private var doubleTapReloadRecognizer: DoubleTapReloadRecognizer? = null
    /**
     * When false, onAttach neither checks the context for TLPageListener nor registers the page
     * with it.
     */
    var registerFragment = true

    /**
     * Collects the component name and optional launch options, then build pairs them with a route
     * in newInstance; launch options stay null unless setLaunchOptions was called.
     */
    class Builder(private val mComponentName: String) {
        private var mLaunchOptions: Bundle? = null

        fun setLaunchOptions(launchOptions: Bundle): Builder {
            mLaunchOptions = launchOptions
            return this
        }

        fun build(route: TLRoute): TLReactFragment {
            return newInstance(route, mComponentName, mLaunchOptions)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            tlRoute = args.getParcelable(ARG_ROUTE)
            componentName = args.getString(ARG_COMPONENT_NAME)
            launchOptions = args.getBundle(ARG_LAUNCH_OPTIONS)
        }
        // startReactApplication in onCreateView needs a component name, so missing arguments or a
        // missing name fail here at creation.
        componentName ?: throw IllegalStateException("Cannot loadApp if component name is null")
        doubleTapReloadRecognizer = DoubleTapReloadRecognizer()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        reactRootView = ReactRootView(context)
        // The component starts with launchOptions, which may be null when the Builder never set
        // any.
        reactRootView!!.startReactApplication(reactNativeHost!!.reactInstanceManager, componentName, launchOptions)
        // A route saved under "Route" by onSaveInstanceState replaces the one onCreate took from
        // the arguments.
        savedInstanceState?.let {
            tlRoute = it.getParcelable("Route")
        }
        return reactRootView as View
    }

    /**
     * Runs before onCreate, so on first attach tlRoute is read from the arguments; on reattach it
     * holds the earlier route.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (registerFragment) {
            if (context !is TLManager.TLPageListener) {
                throw RuntimeException(context.toString() + " must implement TLFragmentListener")
            }
            tlPageListener = context
            if (tlRoute == null) {
                tlRoute = arguments?.getParcelable(ARG_ROUTE)
            }
            // The page is registered only when a route is known; without one the fragment is
            // attached but never registered.
            if (tlRoute != null) {
                context.registerPage(this, tlRoute!!)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener so the destroyed fragment stops referring to the activity.
        tlPageListener = null
    }

    override fun onResume() {
        super.onResume()
        if (!usesSharedHost && reactNativeHost.hasInstance()) {
            reactNativeHost.reactInstanceManager.onHostResume(activity)
        }
        (requireActivity() as TLActivity)?.let {
            // Events are sent only when the route has an href and its URI host, lowercased, equals
            // RN_LOCAL_HOST; other routes resume without events.
            tlRoute?.href?.let { _ ->
                if (tlRoute?.uri?.getHost()?.lowercase(Locale.getDefault()) == RN_LOCAL_HOST) {
                    val resId = resources.getIdentifier("${componentName}_title", "string", requireContext().packageName)
                    // The title comes from a string resource named after the component (for a
                    // component named "Home", the resource "Home_title"); if LocaleManager is
                    // unset or yields null, the route's title is used, then an empty string.
                    val title = LocaleManager.localeManager?.getString(resId) ?: tlRoute?.title ?: ""
                    val props =
                        hashMapOf<String, Any?>(
                            "href" to tlRoute?.href,
                            "path" to tlRoute?.uri?.getPath(),
                            "title" to title,
                        )
                    // RNViewAppear is sent at once, while the title update and VisitCompleted wait
                    // for the posted block below, which runs after beforeVisitLocation.
                    it.tlManager?.sendEvent(RNTLEvent.RNViewAppear, props)

                    it.beforeVisitLocation(tlRoute?.href)
                    // The isWebView flag travels as the string "false", not as a boolean.
                    it.postOnMainThread {
                        val props =
                            hashMapOf<String, Any?>(
                                "href" to tlRoute?.href,
                                "path" to tlRoute?.uri?.getPath(),
                                "isWebView" to false.toString(),
                            )
                        it.updateTitle(title)
                        it.tlManager?.sendEvent(RNTLEvent.VisitCompleted, props)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (!usesSharedHost && reactNativeHost.hasInstance()) {
            reactNativeHost.reactInstanceManager.onHostPause(activity)
        }
        (requireActivity() as TLActivity)?.let {
            tlRoute?.href?.let { _ ->
                if (tlRoute?.uri?.getHost()?.lowercase(Locale.getDefault()) == RN_LOCAL_HOST) {
                    // Unlike onResume, the disappear event carries only the route's own title, not
                    // the localized resource title.
                    val path = tlRoute?.uri?.getPath()
                    val title = tlRoute?.title ?: ""
                    val props =
                        hashMapOf<String, Any?>(
                            "href" to tlRoute?.href,
                            "path" to path,
                            "title" to title,
                        )
                    it.tlManager?.sendEvent(RNTLEvent.RNViewDisappear, props)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The recognizer is recreated only in onCreate, so onKeyUp after this point fails its
        // assertNotNull.
        doubleTapReloadRecognizer = null
        reactRootView?.let {
            // Unmounting detaches the React component; clearing the field makes the next
            // onCreateView build a fresh root view.
            it.unmountReactApplication()
            reactRootView = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same "Route" key that onCreateView reads back.
        tlRoute?.let {
            outState.putParcelable("Route", tlRoute)
        }
    }

    fun onBackPressed() {
        // With no React instance, the back press is dropped and nothing is reported to the caller.
        if (reactNativeHost.hasInstance()) {
            reactNativeHost.reactInstanceManager.onBackPressed()
        }
    }

    fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        var handled = false
        // Developer shortcuts work only when developer support is on and an instance exists: the
        // menu key opens the dev options dialog and a double R tap reloads the JavaScript; either
        // returns true.
        if (reactNativeHost.useDeveloperSupport && reactNativeHost.hasInstance()) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                reactNativeHost.reactInstanceManager.showDevOptionsDialog()
                handled = true
            }
            val didDoubleTapR = Assertions.assertNotNull(doubleTapReloadRecognizer).didDoubleTapR(keyCode, requireActivity().currentFocus)
            if (didDoubleTapR) {
                reactNativeHost.reactInstanceManager.devSupportManager.handleReloadJS()
                return true
            }
        }
        return handled
    }

    override fun onActivityResume(mainActivity: MainActivity) {
    }

    override fun onActivityPaused(mainActivity: MainActivity) {
    }

    override fun localeChanged(locale: Locale) {
        // TODO reload js or home only?
    }

    override fun resignFocus() {
        val tlActivity = (activity as? TLActivity)
        tlActivity?.hideSoftKeyboard()
    }

    override fun notificationWithData(activity: TLActivity, data: java.util.HashMap<String, Any>, completed: (() -> Unit)?): Boolean {
        TODO("not implemented")
    }

    override fun authenticateServiceWithData(activity: TLActivity, data: java.util.HashMap<String, Any>, completed: (() -> Unit)?): Boolean {
        TODO("not implemented")
    }

    override fun executeActionWithData(activity: TLActivity, data: java.util.HashMap<String, Any>, completed: (() -> Unit)?): Boolean {
        // Matching capitalizes the first character, so "openDocument" selects OpenDocument; a
        // missing action becomes "" and matches nothing.
        val action = data["action"] as? String ?: ""
        val msgBridgeAction = MsgBridgeActions.values().firstOrNull { it.name == action.replaceFirstChar { it.titlecase() } }
        msgBridgeAction?.let {
            when (it) {
                // Returns true even when the token is absent or not a String, in which case
                // nothing is opened.
                MsgBridgeActions.OpenDocument -> {
                    if (data["token"] is String) {
                        activity?.openInstantDocumentWithToken(
                            token = data["token"] as String,
                            callback = data["callback"] as? String,
                            csrfToken = data["csrfToken"] as? String,
                        )
                    }
                    return true
                }
                else -> {}
            }
        }
        // Every action other than OpenDocument, named or not, is forwarded to tlManager, and the
        // method reports it as handled.
        activity?.tlManager?.sendExecuteAction(data)
        return true
    }

    companion object {
        /**
         * Routes whose URI host equals this value get the view appear, disappear and visit events
         * in onResume and onPause.
         */
        val RN_LOCAL_HOST = "reactnative.local"
        /**
         * Argument keys written by newInstance and read by onCreate and onAttach.
         */
        val ARG_ROUTE = "arg_route"
        val ARG_COMPONENT_NAME = "arg_component_name"
        val ARG_LAUNCH_OPTIONS = "arg_launch_options"

        /**
         * Factory method for this fragment
         *
         * @param route            Route shown by the fragment
         * @param componentName    Component name
         * @param launchOptions    Launch options to be passed to initialProps in RN
         * @return A new instance of fragment TLReactFragment
         */
        private fun newInstance(route: TLRoute, componentName: String, launchOptions: Bundle?): TLReactFragment {
            // Private, so callers outside this class create instances through Builder.build.
            val fragment = TLReactFragment()
            val args = Bundle()
            args.putParcelable(ARG_ROUTE, route)
            args.putString(ARG_COMPONENT_NAME, componentName)
            args.putBundle(ARG_LAUNCH_OPTIONS, launchOptions)
            fragment.arguments = args
            return fragment
        }
    }
}
