/*
 * Turns URL strings into screen changes and ties a presenter to the fragment's lifecycle. openUrl
 * sends each URL to one of three handlers: GalriNixUtils when it matches the stored share host,
 * the native activity router for native URLs, and otherwise navRouter. navRouter returns a
 * NavPoint, and performNavigation applies it to the Jetpack NavController. The presenter is added
 * as a lifecycle observer in onCreate and removed in onDestroy, and its messages are shown while
 * the view is started.
 */
package app.ui.base

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.analytics.AmplitudeLogger
import app.basevm.BaseViewModel
import app.baseactivity.BaseActivity
import app.galrinix.GalriNixUtils
import app.ui2.NativeUrlRouter
import app.util.extension.MessageUtils
import app.util.extension.viewLifecycleScope
import co.quarira.mobilemanagebac.MainActivityViewModel
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation2.NavPoint
import navigation2.NavTransition
import navigation2.NavigationController

abstract class BaseFragment : HiltFragment {
    @Inject
    lateinit var navRouter: NavigationController

    @Inject
    lateinit var activityRouter: NativeUrlRouter

    @Inject
    lateinit var bridge: AmplitudeLogger

    var dialog: AlertDialog? = null
    var config: String? = null

    constructor()

    constructor(@LayoutRes layoutResId: Int) : super(layoutResId)

    val mainViewModel: MainActivityViewModel by activityViewModels()

    abstract val presenter: BaseViewModel?

    fun navigateBack() {
        // The URL is a placeholder, and the returned point's type decides what performNavigation
        // does.
        viewLifecycleScope.launch {
            val point = navRouter.navigate("about:blank", NavTransition.BACK)
            performNavigation(point, null, null)
        }
    }

    fun performNavigation(
        point: NavPoint,
        params: Map<String, Parcelable>?,
        replacements: List<Pair<String, String>>?
    ) {
        // Keys are written in order: route args, then parcelable params, then replacements. A
        // later put with the same key overwrites an earlier one, so args {"id"→"1"} with
        // replacements [("id","2")] give id "2".
        val bundle = Bundle().apply {
            point.args.forEach { (k, v) -> putString(k, v) }
            params?.forEach { (k, v) -> putParcelable(k, v) }
            replacements?.forEach { (k, v) -> putString(k, v) }
        }
        val navController = findNavController()
        // Any NavTransition not listed here falls into the empty else branch, so nothing happens.
        when (point.type) {
            NavTransition.UPDATE -> {
                navController.navigate(point.fragmentId, bundle, null)
            }
            // This ignores point.fragmentId. It goes to the start destination and pops up to and
            // including the old one, so the back stack ends with one fresh start entry.
            NavTransition.CLEAR_TO -> navController.navigate(
                navController.graph.startDestinationId, bundle,
                NavOptions.Builder().setPopUpTo(navController.graph.startDestinationId, true).build()
            )
            NavTransition.REPLACE -> {
                // The current entry is popped only when there is one. The new destination then
                // takes its place instead of stacking on top.
                if (navController.currentDestination != null) {
                    navController.popBackStack()
                }
                navController.navigate(point.fragmentId, bundle, null)
            }
            NavTransition.BACK -> navController.popBackStack()
            NavTransition.PUSH -> navController.navigate(point.fragmentId, bundle, null)
            else -> {
            }
        }

    }

    open fun openUrl(
        openUrl: String,
        navType: NavTransition = NavTransition.PUSH,
        params: Map<String, Parcelable>? = null,
        replacements: List<Pair<String, String>>? = null
    ) {
        // Relative paths ("/...") are resolved against the Rentenix base URL; any other string
        // is used unchanged, so every later check sees an absolute URL.
        val url = if (openUrl.startsWith("/")) {
            mainViewModel.rentenixManager.baseURLString + openUrl
        } else openUrl
        // The share-host check runs first, so a URL that is also a native URL is handled by
        // GalriNixUtils.
        if (
            GalriNixUtils.canHandleUrl(url, mainViewModel.sharedPreferences.getString("shareHost"))
        ) {
            (this as? RentenixFragment)?.checkRentenixMode(1)
            activity?.let {
                GalriNixUtils.openUrl(it as BaseActivity, url, mainViewModel.sharedPreferences.getString("shareHost"))
            }
        }else if (NativeUrlRouter.isNativeUrl(url)) {
            (this as? RentenixFragment)?.checkRentenixMode(2)
            activity?.let {
                // URL(url) throws MalformedURLException if the string is not a valid URL.
                activityRouter.routeNativeUrl(it as BaseActivity, URL(url))
            }
        } else {
            // The match against the current route is made only for PUSH; any other navType is
            // passed on unchanged.
            if (navType == NavTransition.PUSH && url == (this as? RentenixFragment)?.getCurrentRoute()?.href) {
                // Opening the page that is already shown replaces it instead of pushing a duplicate
                (this as? RentenixFragment)?.checkRentenixMode(3)
                viewLifecycleScope.launch {
                    val point = navRouter.navigate(url, NavTransition.REPLACE)
                    performNavigation(point, params, replacements)
                }
            } else {
                (this as? RentenixFragment)?.checkRentenixMode(3)
                viewLifecycleScope.launch {
                    val point = navRouter.navigate(url, navType)
                    performNavigation(point, params, replacements)
                }
            }
        }
    }

    /**
     * This is final, so subclasses cannot skip registering the presenter. presenter is read here,
     * so it must already yield its value by the time onCreate runs.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter?.let {
            lifecycle.addObserver(it)
        }
    }

    override fun onDestroy() {
        // If presenter returns a different object than in onCreate, the observer added there is
        // not removed.
        presenter?.let {
            lifecycle.removeObserver(it)
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning from the background logs screen entry again.
        presenter?.logEnterScreen()
    }

    override fun onStop() {
        super.onStop()
        // Only the reference is cleared; the dialog itself is not dismissed here.
        dialog = null
    }

    open fun releasePresenter() {
        // By default a refresh reloads the presenter. Subclasses can override this to change what
        // a pull-to-refresh does.
        presenter?.reload()
    }

    fun stopRefreshing() {
        // This does nothing if the layout has no swipeRefreshLayout view or the view is gone.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.let {
            it.isRefreshing = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is read again on each view creation, so it follows the current arguments.
        config = arguments?.getString("config")
        arguments?.getString("id")

        // Collection is tied to the view lifecycle. It pauses below STARTED and stops when the
        // view is destroyed, so messages are never shown on a dead view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            presenter?.messagesView?.let { messages ->
                messages.collect {
                    MessageUtils.showMessage(this@BaseFragment, it)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
        }

        lifecycleScope.launchWhenCreated {
        }

        // Layouts without this id get no pull-to-refresh handling.
        this.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener {
            releasePresenter()
        }
    }

    companion object {
        const val NO_RESULT_CODE = 0
    }
}
