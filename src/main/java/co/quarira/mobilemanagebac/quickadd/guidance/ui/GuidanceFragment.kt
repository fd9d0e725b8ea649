/*
 * Shows the guidance screen as Compose content inside a fragment. Back navigation and link clicks
 * are wrapped in a callbacks object, which is passed to GuidanceScreen together with the view
 * model's state. The fragment-scoped GuidanceViewModel supplies that state and receives link
 * events. The activity-scoped MainActivityViewModel gets refreshData(true) on resume and
 * refreshData(false) on pause. A nested helper builds the navigation destination that carries the
 * portfolio item type.
 */
package co.quarira.mobilemanagebac.quickadd.guidance.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui2.ArgumentsParcelable
import app.route.NavigateToUrl
import co.quarira.mobilemanagebac.MainActivityViewModel
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import quickadd.guidance.base.GuidanceFragmentBase
import quickadd.guidance.base.GuidanceScreen
import co.quarira.mobilemanagebac.quickadd.guidance.viewModel.GuidanceUiState
import co.quarira.mobilemanagebac.quickadd.guidance.viewModel.GuidanceViewModel
import portfolio.itemType.PortfolioItemType

class GuidanceFragment : GuidanceFragmentBase<GuidanceViewModel, GuidanceUiState>() {
    /**
     * Scoped to this fragment, while mainActivityViewModel is shared with the host activity.
     */
    private val guidanceViewModel by viewModels<GuidanceViewModel>()
    private val mainActivityViewModel by activityViewModels<MainActivityViewModel>()

    /**
     * Exposes the fragment-scoped instance to the base class.
     */
    override val viewModel: GuidanceViewModel
        get() = guidanceViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Looked up once here; the back callback then pops this captured controller.
            val navController = findNavController()
            val callbacks = GuidanceCallbacks(
                onNavigationBackClick = { navController.popBackStack() },
                onLinkClick = { ev -> guidanceViewModel.sendEvent(NavigateToUrl(ev)) }
            )

            setContent {
                FariaTheme {
                    GuidanceScreen(
                        uiState = guidanceViewModel.state,
                        callbacks = callbacks
                    )
                }
            }
        }
    }

    override fun onPause() {
        // The refresh call runs before the superclass handler in both onPause and onResume.
        mainActivityViewModel.refreshData(false)
        super.onPause()
    }

    override fun onResume() {
        mainActivityViewModel.refreshData(true)
        super.onResume()
    }

    object GuidanceNavigation {
        fun createDestination(itemType: PortfolioItemType): ArgumentsParcelable {
            // Targets R.id.GuidanceFragment and stores the item type in the arguments under the
            // key "ARG_TYPE".
            return ArgumentsParcelable(
                id = R.id.GuidanceFragment,
                arguments = bundleOf(
                    "ARG_TYPE" to itemType
                )
            )
        }
    }
}
