/*
 * Hosts a React Native root view and a second TL container in one activity and switches between
 * them. loadApp creates and starts the React root, inflates activity_main, finds both FrameLayouts
 * through setupViews and attaches the React root to reactRoot. The isTLViewActive flag records
 * which side is current. activateTLView shows the TL layout, showTLView then fades React out, and
 * activateReactRootView restores React and hides the TL layout. onDestroy detaches and unmounts
 * the React root before the base delegate tears down.
 */
package co.quarira.mobilemanagebac.activities.support

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.activities.TLActivity
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactRootView

class MainActivityFragmentDelegate(
    private val activity: TLActivity,
    mainComponentName: String
) :
    ReactActivityDelegate(activity as ReactActivity, mainComponentName) {
    /**
     * Set by loadApp and cleared by onDestroy, so a non-null value means an app is running.
     */
    private var reactRootView: ReactRootView? = null
    var reactRootLayout: FrameLayout? = null

    var tlRootLayout: FrameLayout? = null
    private var isTLViewActive = false

    /**
     * True only once the TL side is active and the React view's alpha has reached exactly zero,
     * which happens at the end of showTLView's fade.
     */
    val isTLViewVisible: Boolean get() = isTLViewActive && reactRootView?.alpha == 0f

    override fun createRootView(): ReactRootView {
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
     * Has an effect only after activateTLView. The React view fades over 300 ms and is set GONE
     * when the fade ends.
     */
    fun showTLView() {
        if (isTLViewActive) {
            reactRootView?.animate()?.alpha(0.0f)
                ?.setDuration(300)
                ?.withEndAction { reactRootView?.visibility = View.GONE }
        }
    }

    fun setupViews() {
        if (reactRootLayout == null) {
            reactRootLayout = (context as MainActivity).findViewById<FrameLayout>(R.id.reactRoot)
        }
        if (tlRootLayout == null) {
            tlRootLayout = (context as MainActivity).findViewById<FrameLayout>(R.id.tlRoot)
        }
    }

    override fun getReactNativeHost(): ReactNativeHost {
        return activity.appReactNativeHost!!
    }

    override fun loadApp(appKey: String) {
        if (reactRootView != null) {
            throw IllegalStateException("Cannot loadApp while app is already running.");
        }
        // The React app is started before setContentView replaces the activity's layout.
        reactRootView = createRootView();
        reactRootView!!.startReactApplication(
            reactNativeHost.reactInstanceManager, appKey,
            launchOptions
        );
        (context as MainActivity).setContentView(R.layout.activity_main);
        // The layouts can only be found after setContentView, so this call must follow it. It
        // keeps any layouts already found.
        setupViews();
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        reactRootView!!.layoutParams = layoutParams

        reactRootLayout!!.addView(
            reactRootView
        );
    }

    override fun onDestroy() {
        if (reactRootView != null) {
            reactRootLayout?.removeView(reactRootView)
            reactRootView?.unmountReactApplication();
            reactRootView = null;
        }
        super.onDestroy();
    }
}
