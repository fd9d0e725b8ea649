/*
 * Base for screens that route URLs. openUrl sends a link to one of three places: the GalriNix
 * handler, the native-URL activity router, or the navigation controller. The navigation controller
 * turns the link into a NavPoint, and navigateTo applies that point to the fragment's
 * NavController. navigateTo packs the point's args, optional parcelable params and header pairs
 * into one Bundle, then performs the push, pop, replace or clear-to-start step that the point's
 * transition names. On view creation the fragment looks up the optional progress and swipe-refresh
 * views, then calls onReady before initViews, so both hooks see those fields already set.
 */
package app.base

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.AmplitudeLogger
import app.baseactivity.BaseActivity
import app.galrinix.GalriNixUtils
import app.ui2.NativeUrlRouter
import app.util.extension.viewLifecycleScope
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import navigation2.NavPoint
import navigation2.NavTransition
import navigation2.NavigationController
import secure.prefs.SecurePrefs
import java.net.URL

abstract class BaseFragmentNew : HiltBaseFragment {

    @Inject
    lateinit var navRouter: NavigationController

    @Inject
    lateinit var activityRouter: NativeUrlRouter

    @Inject
    lateinit var rentenixManager: RentenixManager

    @Inject
    lateinit var mbSharedPreferences: SecurePrefs

    @Inject
    lateinit var navigationHelper: AmplitudeLogger

    /**
     * Null when the inflated layout has no llProgressRoot view; it is filled in onViewCreated.
     */
    var progressRoot: LinearLayout? = null

    /**
     * Null when the inflated layout has no swipeRefreshLayout view; it is set alongside
     * progressRoot.
     */
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    constructor() : super()

    constructor(layId: Int) : super(layId)

    /**
     * Called from onViewCreated just before initViews, after the progress and refresh views are
     * looked up; it does nothing by default.
     */
    protected open fun onReady() {}

    protected abstract fun initViews()

    /**
     * Asks the navigation controller for a BACK point for a blank URL and applies it, which pops
     * the top destination.
     */
    fun navigateBack() {
        viewLifecycleScope.launch {
            navigateTo(
                navRouter.navigate("about:blank", NavTransition.BACK),
                null,
                null
            )
        }
    }

    protected fun navigateTo(
        point: NavPoint,
        params: Map<String, Parcelable>?,
        headers: List<Pair<String, String>>?
    ) {
        val bundle = Bundle()

        // Keys are written in order: point args, then params, then headers. A later source with
        // the same key replaces the earlier value in the Bundle.
        point.args.forEach {
            bundle.putString(it.key, it.value)
        }
        params?.forEach {
            bundle.putParcelable(it.key, it.value)
        }
        headers?.forEach {
            bundle.putString(it.first, it.second)
        }

        // Navigation waits until the fragment is resumed, so a call made while it is paused or
        // stopped runs only on resume, and is dropped if the fragment is destroyed first.
        lifecycleScope.launchWhenResumed {
            val navController = NavHostFragment.findNavController(this@BaseFragmentNew)
            when (point.type) {
                NavTransition.PUSH -> {
                    navController.navigate(point.fragmentId, bundle)
                }

                NavTransition.CLEAR_TO -> {
                    // Back to the graph's start screen, with everything above it popped.
                    val root = navController.graph.startDestinationId
                    // Popping up to the root inclusively also removes the old start entry, so the
                    // stack ends with one fresh start screen that carries the bundle.
                    navController.navigate(root, bundle, NavOptions.Builder().setPopUpTo(root, true).build())
                }

                NavTransition.REPLACE -> {
                    // The pop is skipped when nothing is shown yet, so the new screen then simply
                    // becomes the first entry.
                    if (navController.currentDestination != null) {
                        navController.popBackStack()
                    }
                    navController.navigate(point.fragmentId, bundle)
                }

                NavTransition.BACK -> {
                    // BACK ignores both the bundle and the point's fragment id.
                    navController.popBackStack()
                }

                NavTransition.UPDATE -> {
                    // Navigates exactly as PUSH does.
                    navController.navigate(point.fragmentId, bundle)
                }
            }
        }
    }

    /**
     * Checks run in a fixed order: the GalriNix handler first, then native URLs, then in-app
     * navigation. navType, params and headers are used only by the last path.
     */
    fun openUrl(
        openUrl: String,
        navType: NavTransition = NavTransition.PUSH,
        params: Map<String, Parcelable>? = null,
        headers: List<Pair<String, String>>? = null,
    ) {
        var openUrl = openUrl
        // A leading slash marks a path relative to the Rentenix base URL, so it is made absolute
        // before any of the checks below.
        if (openUrl.startsWith("/")) {
            // For example, a base URL B and the path "/a" give B + "/a".
            openUrl = rentenixManager.baseURLString.toString() + openUrl
        }
        val shareHost: String? = mbSharedPreferences.getString("shareHost")
        if (GalriNixUtils.canHandleUrl(openUrl, shareHost)) {
            // Nothing happens when the fragment has no activity, and the hosting activity must be
            // a BaseActivity or the cast throws; the return stops any further routing either way.
            activity?.let {
                GalriNixUtils.openUrl(
                    it as BaseActivity,
                    openUrl,
                    shareHost
                )
            }
            return
        }
        if (NativeUrlRouter.isNativeUrl(openUrl)) {
            activity?.let {
                activityRouter.routeNativeUrl(
                    it as BaseActivity,
                    URL(openUrl)
                )
            }
        } else {
            viewLifecycleScope.launch {
                navigateTo(navRouter.navigate(openUrl, navType), params, headers)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getString("id")
        arguments?.getString("config")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view?.let {
            progressRoot = it.findViewById(R.id.llProgressRoot)
            swipeRefreshLayout = it.findViewById(R.id.swipeRefreshLayout)
        }

        onReady()
        // Runs after onReady on every view creation, so it runs again each time the view is
        // recreated.
        initViews()
    }

    companion object {
        const val NO_FLAGS = 0x00
    }


}
