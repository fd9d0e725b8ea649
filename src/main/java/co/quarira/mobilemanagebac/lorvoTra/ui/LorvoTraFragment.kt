/*
 * Hosts a Compose screen in a fragment and turns the view model's UI events into navigation or
 * orientation changes. handleEvent opens the class or term dialog with a bundle. The dialog's pick
 * comes back through result listeners registered in onResume: a term updates state and refetches,
 * and a class opens this screen again. onViewCreated stores the current orientation in state and
 * adds a destination listener, which onDestroyView removes. Both handleEvent and that listener go
 * through lockOrientation.
 */
package co.quarira.mobilemanagebac.lorvoTra.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import app.lorvotra.LorvoTra
import fragments.BaseViewModelFragment
import app.calteno.LorvoTraUiState
import app.calteno.ClassListFilterState
import app.calteno.OrientationFilterState
import app.calteno.TermFilterState
import co.quarira.mobilemanagebac.MainActivityViewModel
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.lorvoTra.viewModel.LorvoTraViewModel
import co.quarira.mobilemanagebac.baseactivity.viewModel.BaseActivityViewModel
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem
import app.ui2.ArgumentsParcelable
import app.ui2.createComposeView
import dagger.hilt.android.AndroidEntryPoint
import app.network.DeviceInfoTracker
import javax.inject.Inject
import lorvotra.LorvoTraFragmentInjector
import kotlinx.coroutines.launch
import orientation.ScreenOrientation
import app.roster.classes.ClassEntity
import timber.log.Timber

@AndroidEntryPoint
class LorvoTraFragment : BaseViewModelFragment<LorvoTraViewModel, LorvoTraUiState>() {

    /**
     * Decides through isTablet whether the Compose screen shows its header, so it must be injected
     * before onCreateView runs.
     */
    @Inject lateinit var deviceManager: DeviceInfoTracker

    override fun inject() {
        // The injected flag makes repeated inject calls inject only once.
        if (!injected) {
            injected = true
            (generatedComponent() as LorvoTraFragmentInjector).injectLorvoTraFragment(this)
        }
    }

    /**
     * This view model is scoped to the fragment, while the two below are shared with the host
     * activity, so their writes reach the activity.
     */
    override val viewModel : LorvoTraViewModel by viewModels()
    private val baseActivityViewModel : BaseActivityViewModel by activityViewModels()
    private val mainActivityViewModel : MainActivityViewModel by activityViewModels()

    /**
     * Opening this screen or either of its two dialogs keeps the current orientation; any other
     * destination forces portrait.
     */
    private val destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (destination.id != R.id.LorvoTra &&
            destination.id != R.id.TalnoVio &&
            destination.id != R.id.ClassDialog) {

            // limiting screen orientation of rest of app
            lockOrientation(ScreenOrientation.PORTRAIT)
        }
    }

    override fun handleEvent(event: UiEvent) {
        super.handleEvent(event)

        when(event) {
            is ClassListFilterState -> {
                // The bundle keys must match what the class dialog reads; the current selectedId
                // lets it mark the chosen class.
                findNavController().navigate(
                    ArgumentsParcelable(
                        id = R.id.actionClassDialog,
                        arguments = bundleOf(
                            "ARG_CLASS_LIST" to event.classList,
                            "ARG_CHOSEN_CLASS_ID" to event.selectedId
                        )
                    )
                )
            }

            is TermFilterState -> {
                findNavController().navigate(
                    ArgumentsParcelable(
                        id = R.id.actionTalnoVio,
                        arguments = bundleOf(
                            "TERM_LIST" to event.termList,
                            "ARG_CHOSEN_TERM" to event.selectedTerm)
                    )
                )
            }

            is OrientationFilterState -> {
                // event.orientation holds an ordinal, the same form onViewCreated stores in state,
                // so indexing values() maps it back to a constant.
                lockOrientation(ScreenOrientation.values()[event.orientation])
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model methods are bound by reference, and back press pops the navigation back
        // stack.
        val callBacks = LorvoTraCallBacks(
            onClassClick = viewModel::onClassClick,
            onRotateClick = viewModel::onRotateClick,
            onCategoryClick = viewModel::onCategoryClick,
            onBackPress = { findNavController().popBackStack() },
            onFilterClick = viewModel::onFilterClick
        )

        return createComposeView(requireContext()) {
            LorvoTra(
                uiState = viewModel.state,
                showHeader = deviceManager.isTablet(),
                callBacks = callBacks
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // The listener is set again on every resume; one registered for the same key replaces the
        // previous one.
        setFragmentResultListener("TalnoVioDialogFragment") { _, bundle ->
            val termFromFilter: TermItem? =
                bundle.getParcelable("KEY_RESULT")

            // chosenTerm is replaced before fetchAssessments is launched in the view model's
            // scope, and a null result clears it.
            viewModel.setState(viewModel.state.copy(chosenTerm = termFromFilter))

            with(viewModel) {
                scope.launch {
                    fetchAssessments()
                }
            }
        }

        setFragmentResultListener("ClassDialogDialogFragment") { _, bundle ->
            val result : ClassEntity? = bundle.getParcelable("KEY_RESULT")

            // A null result is ignored. Otherwise this screen opens again with the same role and
            // union and the picked class id as a string.
            if (result != null) {
                val direction = Directions.toLorvoTraDirections(role = viewModel.role, union = viewModel.union, unionId = result.id.toString())
                findNavController().navigate(direction)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Matches the configuration's orientation against each constant's screenConfiguration and
        // falls back to PORTRAIT when none matches.
        val orientation  = ScreenOrientation.values().firstOrNull { it.screenConfiguration == this.resources.configuration.orientation }
        viewModel.setState(viewModel.state.copy(orientation = (orientation ?: ScreenOrientation.PORTRAIT).ordinal))

        // The listener is added on every onViewCreated and removed in onDestroyView; it forces
        // portrait whenever navigation leaves the chart and its two dialogs.
        findNavController().addOnDestinationChangedListener(destinationListener)
    }

    override fun onDestroyView() {
        // Removed before super so the listener cannot fire for a fragment whose view is gone.
        findNavController().removeOnDestinationChangedListener(destinationListener)
        super.onDestroyView()
    }

    fun lockOrientation(orientation: ScreenOrientation) {
        try {
            // The enum ordinal is used directly as the activity's requestedOrientation value. If
            // that orientation is already requested, nothing happens. With no activity the
            // comparison is false and the later assignment is skipped.
            val previousOrientation = (this@LorvoTraFragment.activity?.requestedOrientation == orientation.ordinal)

            if(!previousOrientation){
                // The flag is set before refreshData and the orientation request so both run while
                // it is true.
                baseActivityViewModel.isRentenixReady = true
                // true only for LANDSCAPE; every other constant passes false to refreshData.
                val newOrientation = orientation == ScreenOrientation.LANDSCAPE
                mainActivityViewModel.refreshData(newOrientation)

                this@LorvoTraFragment.activity?.requestedOrientation = orientation.ordinal

                // isRentenixReady stays true for one second after the orientation request, then
                // is reset on the main thread; this runs even if the fragment has been destroyed
                // by then.
                Handler(Looper.getMainLooper()).postDelayed({ baseActivityViewModel.isRentenixReady = false },1000)
            }
        }catch (ise : IllegalStateException){
            // An IllegalStateException, such as from reaching the activity-scoped view models
            // while detached, is logged and the orientation is left unchanged.
            Timber.e(ise)
        }
    }

    companion object Directions {
        /**
         * Builds the arguments for opening this screen, putting all three values as strings under
         * KEY_ROLE, KEY_UNION and KEY_UNION_ID.
         */
        fun toLorvoTraDirections(
            role: String,
            union: String,
            unionId: String
        ): ArgumentsParcelable {
            return ArgumentsParcelable(
                id = R.id.LorvoTra,
                arguments = bundleOf(
                    "KEY_ROLE" to role,
                    "KEY_UNION" to union,
                    "KEY_UNION_ID" to unionId
                )
            )
        }
    }
}
