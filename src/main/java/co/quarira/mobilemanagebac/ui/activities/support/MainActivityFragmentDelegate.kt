/*
 * Hosts a React Native root view and a second native layout inside one activity and switches which
 * of the two is shown. `loadApp` runs first: it creates the root view, starts the React
 * application, inflates the activity layout, looks up both container layouts and adds the root
 * view to the React container. After that, the `isTLViewActive` flag ties the switching methods
 * together. `activateTLView` must be called before `showTLView`, because the fade-out of the React
 * view only runs while the flag is set. `onDestroy` detaches and unmounts the root view before the
 * base delegate shuts down.
 */
package co.quarira.mobilemanagebac.ui.activities.support

import android.view.View
import android.widget.FrameLayout
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.ui.activities.TLActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactRootView

class MainActivityFragmentDelegate(
        private val activity: TLActivity,
        mainComponentName: String
) : ReactActivityDelegate(activity, mainComponentName) {
    /**
     * Stays null until `loadApp` runs and is null again after `onDestroy`; `loadApp` uses this to
     * refuse a second start.
     */
    private var reactRootView: ReactRootView? = null
    var reactRootLayout: FrameLayout? = null
    var tlRootLayout: FrameLayout? = null
    /**
     * Set by `activateTLView` and cleared by `activateReactRootView`, so calling either method
     * twice in a row does nothing the second time.
     */
    private var isTLViewActive = false

    override fun getReactNativeHost(): ReactNativeHost {
        // Throws a NullPointerException if the activity has no React Native host yet.
        return activity.appReactNativeHost!!
    }

    override fun createRootView(): ReactRootView? {
        return ReactRootView(context)
    }

    fun activateTLView() {
        if (!isTLViewActive) {
            tlRootLayout?.alpha = 1.0f
            tlRootLayout?.visibility = View.VISIBLE
            isTLViewActive = true
        }
    }

    fun activateReactRootView() {
        if (isTLViewActive) {
            reactRootView?.alpha = 1.0f
            reactRootView?.visibility = View.VISIBLE

            tlRootLayout?.visibility = View.GONE

            isTLViewActive = false
        }
    }

    /**
     * Returns true only after the fade started by `showTLView` has brought the React view's alpha
     * down to 0, not while the fade is still running.
     */
    fun isTLViewVisible(): Boolean = isTLViewActive && reactRootView?.alpha == 0.0f

    fun showTLView() {
        if (isTLViewActive) {
            // Fades the React view over 300 ms and then sets it to GONE, which uncovers the native
            // layout that `activateTLView` made visible.
            reactRootView?.animate()
                    ?.alpha(0f)
                    ?.setDuration(300)
                    ?.withEndAction { reactRootView?.visibility = View.GONE}
        }
    }

    override fun onDestroy() {
        reactRootView?.let {
            reactRootLayout?.removeView(it)
            it.unmountReactApplication()
            reactRootView = null
        }
        super.onDestroy()
    }

    override fun loadApp(appKey: String) {
        // A second call without `onDestroy` in between throws IllegalStateException.
        check(reactRootView == null) { "Cannot loadApp while app is already running." }
        reactRootView = createRootView()
        reactRootView!!.apply {
            startReactApplication(reactNativeHost.reactInstanceManager, appKey, launchOptions)
            (context as MainActivity).setContentView(R.layout.activity_main)
            setupViews()
            layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            )
            // Throws if the inflated layout has no view with the `reactRoot` id.
            reactRootLayout!!.addView(this)
        }
    }

    fun setupViews() {        //Setup Views
        // Each container is only looked up while its field is null, so repeated calls keep the
        // views found the first time.
        if (reactRootLayout == null) {
            reactRootLayout = (context as MainActivity).findViewById(R.id.reactRoot)
        }

        if (tlRootLayout == null) {
            tlRootLayout = (context as MainActivity).findViewById(R.id.tlRoot)
        }
    }
}
