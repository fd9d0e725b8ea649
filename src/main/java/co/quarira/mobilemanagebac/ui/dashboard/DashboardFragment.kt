/*
 * Shows the native dashboard screen. It inflates its layout and hands the container to the base
 * fragment as its Rentenix view. A button asks the manager to visit the teacher portfolios path as
 * an advance, with navigation hidden. Instances should come from newInstance, so that the base
 * onCreate finds the route under ARG_ROUTE. Each resume asks a MainActivity host to hide its
 * toolbar.
 */
package co.quarira.mobilemanagebac.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.ui.fragments.TLNativeFragment
import co.quarira.mobilemanagebac.util.TLAction
import co.quarira.mobilemanagebac.util.TLRoute

class DashboardFragment : TLNativeFragment() {

    companion object {
        /**
         * Builds a DashboardFragment with the route under ARG_ROUTE and the tag under "TAG".
         */
        fun newInstance(route: TLRoute, tag: String): DashboardFragment {
            val fragment = DashboardFragment()
            val args = Bundle()
            args.putParcelable(ARG_ROUTE, route)
            args.putString("TAG", tag)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onViewCreated, so it stays null until the view exists.
     */
    var button: Button? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =  inflater.inflate(R.layout.fragment_native_dashboard, container, false)

        // The base class reads this view as the Rentenix container, so it must be set before the
        // view is returned.
        renteNixView = view.findViewById(R.id.dashboardContainer)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        button = view.findViewById<View>(R.id.button) as Button

        button?.setOnClickListener {
            // Options that travel with the visit event: the page title, the navigation action, and
            // a flag to hide navigation.
            val map: HashMap<String, Any?> = hashMapOf(
                "title" to "Portfolio",
                "action" to TLAction.advance,
                "hideNavigation" to true
            )

            // tlManager is null unless the host is a MainActivity, and the click then does
            // nothing.
            tlManager?.sendVisitEvent("/teacher/portfolios", map)
        }
    }

    override fun onResume() {
        super.onResume()
        // The activity may be null or of another type; in that case the toolbar is left as it is.
        val activity = activity

        if (activity is MainActivity) {
            // This runs after super.onResume, which has already reported the native visit and
            // re-applied the route.
            activity.postOnMainThread {
                activity.hideToolbar()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }
}
