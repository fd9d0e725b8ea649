/*
 * Shows a grid of applications from ZalleToViewModel under a header for the signed-in account. On
 * view creation it collects the view model's uiState and loading flows for the view's lifecycle,
 * starts the load, fills the header, passes the display size to the view model and sets the grid
 * up for phone or tablet. Profile taps and the toolbar's navigation button go through the
 * navigation controller.
 */
package co.quarira.mobilemanagebac.zalleto.ui

import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.findNavController
import app.basevm.BaseViewModel
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.zalleto.viewModel.ZalleToViewModel
import rosterui.BaseViewModelFragment
import co.quarira.mobilemanagebac.databinding.ZalleToFragmentBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.network.DeviceInfoTracker
import app.zalleto.hilt.ZalleToInjector
import extensions.addGridSpacing
import extensions.setupGridLayout
import extensions.dpToPx
import app.util.extension.loadImage
import app.util.extension.viewLifecycle
import app.util.extension.viewLifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui2.ShapeDrawables
import javax.inject.Inject

@AndroidEntryPoint
class ZalleToFragment : BaseViewModelFragment(R.layout.account_portal_fragment) {

    @Inject
    lateinit var deviceManager: DeviceInfoTracker

    private val binding by viewBinding(ZalleToFragmentBinding::bind)

    internal val viewModel by viewModels<ZalleToViewModel>()

    override fun getBaseViewModel(): BaseViewModel = viewModel

    /** Injects deviceManager as well as the base fields, through the component's ZalleToInjector, at most once. */
    override fun inject() {
        // The cast throws ClassCastException if the generated component does not implement
        // ZalleToInjector.
        if (!injected) {
            injected = true
            (generatedComponent() as ZalleToInjector).injectFragment(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty view shows only for a loaded list with no items; a null list while loading or
        // on error keeps it hidden. A loaded list is shown; a tap on an enabled application opens
        // its page.
        viewModel.uiState.flowWithLifecycle(viewLifecycle)
            .onEach { result ->
                binding.emptyBlockView.isVisible = result.data?.isEmpty() == true
                // Each emission with a non-null list builds a new adapter; one with null data
                // leaves the previous adapter and its items in place.
                result.data?.let { binding.recyclerView.adapter = ZalleToAdapter(it) { url -> openUrl(url) } }
            }
            .launchIn(viewLifecycleScope)

        // loadingView comes from BaseViewModel rather than from uiState, so the progress bar
        // follows that flow alone.
        viewModel.loadingView.flowWithLifecycle(viewLifecycle)
            .onEach { isLoading ->
                binding.progressBar.isVisible = isLoading
            }
            .launchIn(viewLifecycleScope)

        viewModel.loadData()

        // The account is read once per view creation, so the header keeps these values until the
        // view is recreated.
        val currentAccount = viewModel.accountRepository.getAccount()
        // Set account photo
        binding.account.ivAvatar.loadImage(
            url = currentAccount.photo,
            placeholderDrawable = ShapeDrawables.createLetterAvatar(
                context = context,
                text = currentAccount.initials,
                avatarColor = R.color.grey_200,
                textColor = R.color.grey_600,
            )
        )
        binding.account.tvAccountName.text = currentAccount.fullName
        binding.account.tvAccountRole.text = currentAccount.role

        binding.account.clProfile.setOnClickListener {
            findNavController().navigate(R.id.profileFragment)
        }

        // Set up screen resolution details
        activity?.let { activity ->
            val defaultDisplay = activity.windowManager.defaultDisplay
            // getSize fills the Point with the display size in pixels, which the view model checks
            // against each application's minimum resolution when it maps a successful result.
            // Without an activity, both fields keep their earlier values, 0 at first.
            val size = Point()
            defaultDisplay.getSize(size)
            viewModel.screenWidth = size.x
            viewModel.screenHeight = size.y
        }

        // The tablet flag chooses both the grid layout and its spacing, with a 16dp gap converted
        // to pixels.
        binding.recyclerView.setupGridLayout(deviceManager.isTablet())
        binding.recyclerView.addGridSpacing(deviceManager.isTablet(), 16.dpToPx(), true)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }
}
